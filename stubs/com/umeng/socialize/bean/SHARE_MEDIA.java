/*
 * Stand-in for the Umeng share SDK's platforms, each with the package of the app that shares to it.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA("com.sina.weibo"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }

    /**
     * WeChat answers through the app's WXEntryActivity, the others through onActivityResult.
     */
    public boolean isWeChat() {
        return this == WEIXIN || this == WEIXIN_CIRCLE;
    }
}
