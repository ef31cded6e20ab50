/*
 * Stand-in for the Umeng share SDK's ShareAction: hands the text, image or link to the platform's
 * app in an ACTION_SEND intent started for a result; UMShareAPI passes the app's answer on.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        // This stub builds one ACTION_SEND intent aimed at the platform app's package. The real
        // Umeng SDK instead sends each share through that platform's own SDK handler, such as
        // WeChat's or QQ's.
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.getAppPackage());
        intent.setType(image == null ? "text/plain" : "image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (image != null) {
            intent.putExtra(Intent.EXTRA_STREAM, image.getUri());
        }
        if (web != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, web.getDescription() + "\n" + web.getUrl());
            intent.putExtra(Intent.EXTRA_STREAM, web.getThumb().getUri());
        }
        try {
            activity.startActivityForResult(intent, UMShareAPI.REQUEST_CODE);
            UMShareAPI.get(activity).waitForAnswer(platform, listener);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
        }
    }
}
