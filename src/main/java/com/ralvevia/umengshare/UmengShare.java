/*
 * Builds and starts Umeng ShareAction requests that send plain text, a network or local image, or
 * a web link to one platform. setShareCallback is meant to run first: it creates the listener that
 * turns success, error and cancel into (boolean, message) calls on a React Native callback, and
 * each share method attaches that listener when present. Local images go through getRealFilePath,
 * which turns a URI string into a file path, reading plain and file paths directly and querying
 * the content resolver for content URIs.
 */
package com.ralvevia.umengshare;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * 友盟分享
 */
public class UmengShare {

    /**
     * Null until setShareCallback runs; until then the share methods start without any listener
     * and nothing is reported back.
     */
    private UMShareListener mUmShareListener;


    public void setShareCallback(final Callback callback) {
        mUmShareListener = new UMShareListener() {
            // onStart is ignored, so the callback is invoked only with an outcome: true on
            // success, false on error or cancel.
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                callback.invoke(true, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                callback.invoke(false, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                callback.invoke(false, "取消分享");
            }
        };
    }


    /**
     * 分享纯文本
     */
    public void shareText(Activity activity, SHARE_MEDIA platform, String text) {
        ShareAction action = new ShareAction(activity).setPlatform(platform).withText(text);
        if (mUmShareListener != null) {
            action.setCallback(mUmShareListener);
        }
        action.share();
    }


    /**
     * 分享本地图片
     */
    public void shareLocalImage(Activity activity, SHARE_MEDIA platform, String urlPath, String text) {
        try {
            // An empty path returns without touching the listener, so no outcome is reported.
            if (urlPath == null || TextUtils.isEmpty(urlPath)) {
                return;
            }
            // An unrecognised scheme or an unresolved content URI yields null, and new File(null)
            // then throws a NullPointerException, which is caught and reported below.
            String path = getRealFilePath(Uri.parse(urlPath), activity);
            File imagePath = new File(path);
            UMImage image = new UMImage(activity, imagePath);//本地文件
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            // The image is also used as its own thumbnail.
            image.setThumb(image);
            ShareAction action = new ShareAction(activity).setPlatform(platform).withMedia(image).withText(text);
            if (mUmShareListener != null) {
                action.setCallback(mUmShareListener);
            }
            action.share();
        } catch (Exception e) {
            // Failures are printed and reported to the JavaScript callback as a failed share.
            e.printStackTrace();
            if (mUmShareListener != null) {
                mUmShareListener.onError(platform, e);
            }
        }
    }

    /**
     * 分享网络图片
     */
    public void shareNetImage(Activity activity, SHARE_MEDIA platform, String urlPath, String text) {
        if (urlPath == null || TextUtils.isEmpty(urlPath)) {
            return;
        }
        UMImage image = new UMImage(activity, urlPath);//网络文件
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        image.setThumb(image);
        ShareAction action = new ShareAction(activity).setPlatform(platform).withMedia(image).withText(text);
        if (mUmShareListener != null) {
            action.setCallback(mUmShareListener);
        }
        action.share();
    }


    /**
     * 分享链接
     */
    public void shareUrlLink(Activity activity, SHARE_MEDIA platform, String url, String urlImage, String title, String text) {
        // url is passed to UMWeb as given; only urlImage is checked, and an empty one is replaced
        // by the bundled logo drawable.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        if (urlImage != null && !TextUtils.isEmpty(urlImage)) {
            web.setThumb(new UMImage(activity, urlImage));
        } else {
            web.setThumb(new UMImage(activity, R.drawable.goodshop_logo));
        }

        // Only the web media is attached, so the title and description travel inside it rather
        // than as separate text.
        ShareAction action = new ShareAction(activity).setPlatform(platform).withMedia(web);
        if (mUmShareListener != null) {
            action.setCallback(mUmShareListener);
        }
        action.share();
    }




    /**
     * 把URI转成文件路径
     */
    public static String getRealFilePath(final Uri uri, Context context) {
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // data stays null when the cursor is null, has no rows, or lacks the DATA column; the
            // cursor is closed after its first row has been read or found missing.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) data = cursor.getString(index);
                }
                cursor.close();
            }
        }
        return data;
    }

}
