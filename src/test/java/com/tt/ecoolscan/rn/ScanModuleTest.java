/*
 * Checks that convertImageToQRCode of DLReactNativeQRScanner, called through JsHost with an image
 * URL, answers with the text of the QR code in that image. A blank image answers null, while an
 * empty URL or a file that cannot be read answers the empty string.
 */
package com.tt.ecoolscan.rn;

import static org.junit.Assert.assertArrayEquals;

import com.garrerex.JsHost;
import com.garrerex.ShadowImagesMedia;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImagesMedia.class)
public class ScanModuleTest {

    /** A PNG holding the text as a QR code, or a blank one for null. */
    private static String png(String text) throws Exception {
        // A new 200-by-200 BitMatrix has no bit set, so the null case draws an all-white image.
        BitMatrix matrix = text == null ? new BitMatrix(200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        // This file URI string is the URL the module is given.
        return file.toURI().toString();
    }

    private static Object[] decode(JsHost host, String url) throws Exception {
        return JsHost.firstAnswer(host.call("DLReactNativeQRScanner", "convertImageToQRCode", url));
    }

    @Test
    public void decodesTheQrCodeInAnImage() throws Exception {
        JsHost host = new JsHost();
        // The UTF-8 hint keeps the non-ASCII path intact through encoding and decoding.
        assertArrayEquals(new Object[]{"https://shop.example/商品/42"}, decode(host, png("https://shop.example/商品/42")));
        assertArrayEquals(new Object[]{null}, decode(host, png(null)));
    }

    @Test
    public void answersEmptyForNoUrlOrAnUnreadableFile() throws Exception {
        JsHost host = new JsHost();
        assertArrayEquals(new Object[]{""}, decode(host, ""));
        assertArrayEquals(new Object[]{""}, decode(host, "file:///no/such/image.png"));
    }
}
