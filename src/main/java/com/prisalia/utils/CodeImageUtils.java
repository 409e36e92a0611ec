/*
 * Draws a string as an Android bitmap of a CODE_128 barcode or a QR code using ZXing's
 * MultiFormatWriter. Sizes given in dp are first turned into pixels with AppUtils.dpToPx. The
 * encoded BitMatrix is then copied row by row into an int array that backs an ARGB_8888 bitmap, so
 * set modules are drawn black. Empty input returns null. A WriterException is printed and also
 * returns null.
 */
package com.prisalia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class CodeImageUtils {

    public static Bitmap createCode128Bitmap(Context context, String str) {
        // The default barcode size is 250 by 50 dp, which is wide and short to suit a
        // one-dimensional code.
        return createCode128BitmapSized(context, str, 250, 50);
    }

    /**
     * 用于生成CODE_128条形码，宽高单位为dp
     */
    public static Bitmap createCode128BitmapSized(Context context, String str, int widthDp, int heightDp) {
        Bitmap bmp = null;
        // Null or empty text skips the encoder entirely, so bmp stays null.
        if (!TextUtils.isEmpty(str)) {
            int w = widthDp;
            int h = heightDp;
            int widthPx = AppUtils.dpToPx(context, (float) w);
            int heightPx = AppUtils.dpToPx(context, (float) h);


            try {
                MultiFormatWriter m = new MultiFormatWriter();
                // ZXing can return a matrix of a different size than the one asked for, so the
                // next lines read its own width and height and size both the pixel array and the
                // bitmap from them.
                BitMatrix bm = m.encode(str, BarcodeFormat.CODE_128, widthPx, heightPx);
                int width = bm.getWidth();
                int height = bm.getHeight();

                // Java zero-fills the array, and 0 in ARGB_8888 is fully transparent, so only set
                // modules are written and the background stays see-through.
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    int offset = y * width;
                    for (int x = 0; x < width; x++) {
                        if (bm.get(x, y)) {
                            pixels[offset + x] = Color.BLACK;
                        }
                    }
                }

                bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The stride equals width because the array holds exactly one matrix row per
                // bitmap row.
                bmp.setPixels(pixels, 0, width, 0, 0, width, height);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }


    /**
     * 用于生成QR_CODE，宽单位为dp，高度同宽度
     */
    public static Bitmap createQrBitmapDp(Context context, String str, int widthDp, int heightDp) {
        int w = widthDp;
        int widthPx = AppUtils.dpToPx(context, (float) w);
        // heightDp is never read, because the height is also converted from widthDp; the result is
        // therefore always square.
        int heightPx = AppUtils.dpToPx(context, (float) w);
        return createQrBitmap(context, str, widthPx, heightPx);
    }

    /**
     * 用于生成QR_CODE，宽高单位为像素，小于100时取200
     */
    public static Bitmap createQrBitmap(Context context, String str, int widthPx, int heightPx) {
        Bitmap bmp = null;

        try {
            // Each dimension is clamped on its own, so a request of 80 by 150 px becomes 200 by
            // 150.
            if (widthPx < 100) {
                widthPx = 200;
            }

            if (heightPx < 100) {
                heightPx = 200;
            }

            // The emptiness check comes after the clamping but before any encoding, so empty text
            // returns null without calling ZXing.
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            //边距设为1，默认为4
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // Setting UTF-8 lets non-ASCII text, such as Chinese characters, be encoded in the QR
            // code.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);

            MultiFormatWriter m = new MultiFormatWriter();
            BitMatrix bm = m.encode(str, BarcodeFormat.QR_CODE, widthPx, heightPx, hints);
            int width = bm.getWidth();
            int height = bm.getHeight();

            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    if (bm.get(x, y)) {
                        pixels[offset + x] = Color.BLACK;
                    }
                }
            }

            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bmp.setPixels(pixels, 0, width, 0, 0, width, height);
            return bmp;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


}
