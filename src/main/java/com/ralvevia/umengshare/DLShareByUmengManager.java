/*
 * Exposes to JavaScript, as the native module DLShareByUmengManager, four share methods: plain
 * text, network image, local image and web link. Each maps an integer platform code to a
 * SHARE_MEDIA target and checks that the matching client is installed; if it is not, it calls back
 * (false, message) without sharing. Otherwise it hands the content to a new UmengShare whose
 * listener reports the outcome to the same callback. Codes 1 and 2 both check the WEIXIN client, 4
 * and 5 both check QQ, and 0 checks SINA; any other code keeps the WEIXIN default with no install
 * check.
 */
package com.ralvevia.umengshare;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class DLShareByUmengManager extends ReactContextBaseJavaModule {

    private ReactContext mReactContext;

    public DLShareByUmengManager(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
    }

    @Override
    public String getName() {
        return "DLShareByUmengManager";
    }


    /**
     * Shares plain text; the platform mapping here is repeated verbatim in the three methods
     * below, so a new code must be added to all four.
     */
    @ReactMethod
    public void shareTextByUmeng(int platform, String text, final Callback callback) {
        SHARE_MEDIA platformType = SHARE_MEDIA.WEIXIN;
        if (platform == 1) {  //微信好友
            platformType = SHARE_MEDIA.WEIXIN;
            if (!isInstall(SHARE_MEDIA.WEIXIN)) {
                callback.invoke(false, "请先安装微信");
                return;
            }
        } else if (platform == 2) { //微信朋友圈
            platformType = SHARE_MEDIA.WEIXIN_CIRCLE;
            // The WEIXIN_CIRCLE target is served by the WEIXIN client, so that client is the one
            // checked.
            if (!isInstall(SHARE_MEDIA.WEIXIN)) {
                callback.invoke(false, "请先安装微信");
                return;
            }
        } else if (platform == 0) { //新浪微博
            platformType = SHARE_MEDIA.SINA;
            if (!isInstall(SHARE_MEDIA.SINA)) {
                callback.invoke(false, "请先安装新浪微博");
                return;
            }
        } else if (platform == 4) {
            platformType = SHARE_MEDIA.QQ;  //QQ好友
            if (!isInstall(SHARE_MEDIA.QQ)) {
                callback.invoke(false, "请先安装手机QQ");
                return;
            }
        } else if (platform == 5) {
            platformType = SHARE_MEDIA.QZONE;  //QQ空间
            // Likewise, QZONE is reached through the QQ client.
            if (!isInstall(SHARE_MEDIA.QQ)) {
                callback.invoke(false, "请先安装手机QQ");
                return;
            }
        }
        // A fresh UmengShare per call ties each request's callback to its own listener rather than
        // to shared state.
        UmengShare share = new UmengShare();
        share.setShareCallback(callback);
        // The share runs against whatever activity is in the foreground at call time.
        share.shareText(getCurrentActivity(), platformType, text);
    }

    /**
     * Shares an image given by URL, together with accompanying text.
     */
    @ReactMethod
    public void shareNetImageByUmeng(int platform, String imageUrl, String text, final Callback callback) {
        SHARE_MEDIA platformType = SHARE_MEDIA.WEIXIN;
        if (platform == 1) {  //微信好友
            platformType = SHARE_MEDIA.WEIXIN;
            if (!isInstall(SHARE_MEDIA.WEIXIN)) {
                callback.invoke(false, "请先安装微信");
                return;
            }
        } else if (platform == 2) { //微信朋友圈
            platformType = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (!isInstall(SHARE_MEDIA.WEIXIN)) {
                callback.invoke(false, "请先安装微信");
                return;
            }
        } else if (platform == 0) { //新浪微博
            platformType = SHARE_MEDIA.SINA;
            if (!isInstall(SHARE_MEDIA.SINA)) {
                callback.invoke(false, "请先安装新浪微博");
                return;
            }
        } else if (platform == 4) {
            platformType = SHARE_MEDIA.QQ;  //QQ好友
            if (!isInstall(SHARE_MEDIA.QQ)) {
                callback.invoke(false, "请先安装手机QQ");
                return;
            }
        } else if (platform == 5) {
            platformType = SHARE_MEDIA.QZONE;  //QQ空间
            if (!isInstall(SHARE_MEDIA.QQ)) {
                callback.invoke(false, "请先安装手机QQ");
                return;
            }
        }
        // A null or empty imageUrl makes UmengShare return early without calling the listener, so
        // the callback is not invoked at all.
        UmengShare share = new UmengShare();
        share.setShareCallback(callback);
        share.shareNetImage(getCurrentActivity(), platformType, imageUrl, text);
    }

    /**
     * Shares an image stored on the device; despite the parameter name, imageUrl is read as a
     * plain path, a file URI or a content URI.
     */
    @ReactMethod
    public void shareLocalImageByUmeng(int platform, String imageUrl, String text, final Callback callback) {
        SHARE_MEDIA platformType = SHARE_MEDIA.WEIXIN;
        if (platform == 1) {  //微信好友
            platformType = SHARE_MEDIA.WEIXIN;
            if (!isInstall(SHARE_MEDIA.WEIXIN)) {
                callback.invoke(false, "请先安装微信");
                return;
            }
        } else if (platform == 2) { //微信朋友圈
            platformType = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (!isInstall(SHARE_MEDIA.WEIXIN)) {
                callback.invoke(false, "请先安装微信");
                return;
            }
        } else if (platform == 0) { //新浪微博
            platformType = SHARE_MEDIA.SINA;
            if (!isInstall(SHARE_MEDIA.SINA)) {
                callback.invoke(false, "请先安装新浪微博");
                return;
            }
        } else if (platform == 4) {
            platformType = SHARE_MEDIA.QQ;  //QQ好友
            if (!isInstall(SHARE_MEDIA.QQ)) {
                callback.invoke(false, "请先安装手机QQ");
                return;
            }
        } else if (platform == 5) {
            platformType = SHARE_MEDIA.QZONE;  //QQ空间
            if (!isInstall(SHARE_MEDIA.QQ)) {
                callback.invoke(false, "请先安装手机QQ");
                return;
            }
        }
        // A location that cannot be resolved to a file is reported to the callback as a failed
        // share, while an empty one gets no callback.
        UmengShare share = new UmengShare();
        share.setShareCallback(callback);
        share.shareLocalImage(getCurrentActivity(), platformType, imageUrl, text);
    }

    /**
     * Shares a web link card with a title, a description and a thumbnail.
     */
    @ReactMethod
    public void shareUrlLinkByUmeng(int platform, String webUrl, String imageUrl, String title, String description, final Callback callback) {
        SHARE_MEDIA platformType = SHARE_MEDIA.WEIXIN;
        if (platform == 1) {  //微信好友
            platformType = SHARE_MEDIA.WEIXIN;
            if (!isInstall(SHARE_MEDIA.WEIXIN)) {
                callback.invoke(false, "请先安装微信");
                return;
            }
        } else if (platform == 2) { //微信朋友圈
            platformType = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (!isInstall(SHARE_MEDIA.WEIXIN)) {
                callback.invoke(false, "请先安装微信");
                return;
            }
        } else if (platform == 0) { //新浪微博
            platformType = SHARE_MEDIA.SINA;
            if (!isInstall(SHARE_MEDIA.SINA)) {
                callback.invoke(false, "请先安装新浪微博");
                return;
            }
        } else if (platform == 4) {
            platformType = SHARE_MEDIA.QQ;  //QQ好友
            if (!isInstall(SHARE_MEDIA.QQ)) {
                callback.invoke(false, "请先安装手机QQ");
                return;
            }
        } else if (platform == 5) {
            platformType = SHARE_MEDIA.QZONE;  //QQ空间
            if (!isInstall(SHARE_MEDIA.QQ)) {
                callback.invoke(false, "请先安装手机QQ");
                return;
            }
        }
        // An empty imageUrl makes UmengShare use a bundled logo as the thumbnail; webUrl, title
        // and description are passed through unchecked.
        UmengShare share = new UmengShare();
        share.setShareCallback(callback);
        share.shareUrlLink(getCurrentActivity(), platformType, webUrl, imageUrl, title, description);
    }


    private boolean isInstall(SHARE_MEDIA media) {
        // Asks UMShareAPI, through the current activity, whether the client for the given media is
        // installed; each mapped code calls this before any share starts.
        return UMShareAPI.get(this.getCurrentActivity()).isInstall(getCurrentActivity(), media);
    }

}
