/*
 * Holds the small and large icon resources, fallback title and vibrate/ring switches read when a
 * notification is built; the constructor turns both switches on.
 */
package com.garrerex.notification;

import com.garrerex.R;

public class BuyerNotificationConfig {

    //小图标
    public int smallIconRes;

    //大图标
    public int largeIconRes;

    //通知的标题
    public String contentTitle;

    public boolean vibrate;  //震动

    public boolean ring;     //响铃


    public BuyerNotificationConfig() {
        smallIconRes = R.drawable.icon_notifiy_small;
        largeIconRes = R.mipmap.ic_launcher;
        contentTitle = "商陆好店";
        vibrate = true;
        ring = true;
    }

}
