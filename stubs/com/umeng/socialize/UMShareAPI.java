/*
 * Stand-in for the Umeng share SDK's UMShareAPI: asks the PackageManager whether a platform's app
 * is installed, and keeps the listener of the share that waits for the app's answer.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The request code with which a share is started for the platform app's result. */
    public static final int REQUEST_CODE = 0x554d;

    private static final UMShareAPI instance = new UMShareAPI();

    private SHARE_MEDIA waitingPlatform;
    private UMShareListener waitingListener;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    void waitForAnswer(SHARE_MEDIA platform, UMShareListener listener) {
        waitingPlatform = platform;
        waitingListener = listener;
    }

    /**
     * The answer of QQ, Qzone or Weibo: RESULT_OK shared, RESULT_CANCELED cancelled, else failed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && waitingPlatform != null && !waitingPlatform.isWeChat()) {
            answer(resultCode == Activity.RESULT_OK ? 0 : resultCode == Activity.RESULT_CANCELED ? -2 : -1);
        }
    }

    /**
     * WeChat's answer, as its errCode: 0 shared, -2 cancelled, else failed.
     */
    public void onWeChatResult(int errCode) {
        if (waitingPlatform != null && waitingPlatform.isWeChat()) {
            answer(errCode);
        }
    }

    private void answer(int errCode) {
        SHARE_MEDIA platform = waitingPlatform;
        UMShareListener listener = waitingListener;
        waitingPlatform = null;
        waitingListener = null;
        if (listener == null) {
            return;
        }
        if (errCode == 0) {
            listener.onResult(platform);
        } else if (errCode == -2) {
            listener.onCancel(platform);
        } else {
            listener.onError(platform, new Exception("share failed: " + errCode));
        }
    }
}
