/*
 * Exposes to React Native a method that loads an image from a URI string and decodes a QR code
 * from it, passing the text to a JavaScript callback.
 */
package com.tt.ecoolscan.rn;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tt.ecoolscan.zxing.QRCodeDecoder;

import java.io.IOException;

public class ScanModule extends ReactContextBaseJavaModule {


    public ScanModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript code reaches this module under this name.
        return "DLReactNativeQRScanner";
    }


    @ReactMethod
    public void convertImageToQRCode(final String imageUrl, final Callback callback) {
        // Empty or null input reports an empty string and skips loading.
        if (TextUtils.isEmpty(imageUrl)) {
            callback.invoke("");
            return;
        }
        Uri imageUri = Uri.parse(imageUrl);
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getCurrentActivity().getContentResolver(), imageUri);
            // The bitmap is loaded on the calling thread, but decoding runs on a new thread, which
            // invokes the callback.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    String result = QRCodeDecoder.syncDecodeQRCode(bitmap);
                    callback.invoke(result);
                }
            });
            thread.start();
        } catch (IOException e) {
            // A failed load reports the same empty string as empty input.
            callback.invoke("");
            e.printStackTrace();
        }

    }

}
