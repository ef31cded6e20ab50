/*
 * Stand-in for the Umeng share SDK's image: a local file, a web url or a resource of the app, as
 * the uri handed to the platform's app. The app gets the image as it is; compressStyle is kept
 * for the SDK's own compression, which this stand-in leaves out.
 */
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UMImage {

    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final Uri uri;

    public UMImage(Context context, File file) {
        uri = Uri.fromFile(file);
    }

    public UMImage(Context context, String url) {
        uri = Uri.parse(url);
    }

    public UMImage(Context context, int resId) {
        uri = new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName()).appendPath(String.valueOf(resId)).build();
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * The platform's app makes its own thumbnail from the image it is handed.
     */
    public void setThumb(UMImage thumb) {
    }
}
