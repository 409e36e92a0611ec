package com.cyvelor.scanzxing.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a code from a picture file with zxing and tells the callback what it found.
 */
public class QrDecodeTask implements Runnable {
    final String path;
    final DecodeCallback callback;

    public QrDecodeTask(String path, DecodeCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        Result result;
        try {
            result = path == null ? null : decode(BitmapFactory.decodeFile(path));
        } catch (OutOfMemoryError e) {
            result = null;
        }
        if (result == null) {
            callback.onDecodeFailure();
        } else {
            callback.onDecodeSuccess(result);
        }
    }

    static Result decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            return null;
        }
    }
}
