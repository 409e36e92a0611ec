/*
 * Adapts an Android Bitmap to ZXing's LuminanceSource. The constructor converts every pixel once
 * to an 8-bit brightness and stores the results row by row in matrix. getMatrix hands out that
 * array itself, and getRow copies one row of it.
 */
package com.prisalia.base.zxing;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 描述：qr_code_scanner
 * <p/>
 */
@NBSInstrumented
public final class BitmapLuminanceSource extends LuminanceSource {
    private final byte[] matrix;
    
    public BitmapLuminanceSource(Bitmap bitmap) {        
       super(bitmap.getWidth(), bitmap.getHeight());

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        matrix = new byte[width * height];

        int r, g, b;
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x ++) {
                int colour = pixels[offset+x];
                r = (colour >> 16) & 0xff;
                g = (colour >> 8) & 0xff;
                b = colour & 0xff;
                // Grey pixels keep their channel value; all others use (r + 2g + b) / 4, since +
                // binds tighter than >>. For r=200, g=100, b=40 that gives 440 >> 2 = 110. Alpha
                // is ignored.
                if (r == g && g == b) {
                    matrix[offset+x] = (byte) r;
                }
                else {
                    matrix[offset+x] = (byte) (r + g + g + b >> 2);
                }
            }
        }
    }

    public BitmapLuminanceSource(final String path) {
        this(loadBitmap(path));
    }

    private static Bitmap loadBitmap(final String path) {
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
        return bitmap == null ? null : bitmap;
    }

    @Override
    public byte[] getMatrix() {
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        final int width = getWidth();
        // The caller's buffer is reused when it is long enough; otherwise a new array of exactly
        // the width is returned.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(matrix, y * width, row, 0, width);
        return row;
    }

}
