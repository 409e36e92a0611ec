/*
 * Crops bitmaps to a circle for Glide: transform takes the largest centered square of the source
 * and paints it through a shader onto a square ARGB_8888 bitmap, reused from the pool when one is
 * available. The area outside the circle stays transparent.
 */
package com.dratetix.yjg.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

class GlideCircleTransform extends BitmapTransformation {
    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size is ignored; the result's side always equals the source's
        // shorter side.
        return cropCircle(pool, toTransform);
    }

    @Override
    public String getId() {
        return getClass().getName();
    }

    private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        // Centers the crop, e.g. a 300x200 source gives size 200 and offsets (50, 0).
        Bitmap squaredBitmap = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The radius is half the square's side, e.g. 100 for size 200, so the circle touches all
        // four edges.
        float r = ((float) size) / 2.0f;
        canvas.drawCircle(r, r, r, paint);
        return bitmap;
    }
}
