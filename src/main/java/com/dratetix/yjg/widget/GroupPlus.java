/*
 * Draws a FrameLayout whose background is clipped to a circle or rounded rectangle with an
 * optional stroked border, then draws its children on top. The constructor reads shape, border
 * color, border width and corner radius from XML attributes. draw turns the background drawable
 * into a bitmap, scales it through a BitmapShader into the area inside the border, and paints the
 * border and the shaped image. The shader is kept between draws and rebuilt only when the
 * background bitmap object changes.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dratetix.yjg.R;

public class GroupPlus extends FrameLayout {
    public static final int SHAPE_NONE = 0;
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_ROUND_RECT = 2;


    private static final int DEFAULT_SHAPE = SHAPE_NONE;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.TRANSPARENT;
    private static final int DEFAULT_RADIUS = 0;
    private int borderWidth;
    private int borderColor;
    private int shape;
    private int radius;

    private Paint imagePaint;
    private Paint borderPaint;
    private RectF borderRect;
    private RectF imageRect;
    private Bitmap cachedBitmap;
    private BitmapShader shader;
    private Matrix shaderMatrix;

    public GroupPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderRect=new RectF();
        imageRect=new RectF();
        shaderMatrix=new Matrix();

        // Attributes are read by index within the ImageViewPlus styleable: 0 border color, 1
        // border width, 2 radius, 3 shape; reordering that styleable changes what each index
        // returns.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageViewPlus);
        shape = a.getInt(3, DEFAULT_SHAPE);
        borderColor = a.getColor(0, DEFAULT_BORDER_COLOR);
        borderWidth = a.getDimensionPixelSize(1,dpToPx(DEFAULT_BORDER_WIDTH));
        radius = a.getDimensionPixelSize(2, dpToPx(DEFAULT_RADIUS));
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // Only BitmapDrawable and ColorDrawable backgrounds give a bitmap; any other background,
        // like SHAPE_NONE, uses the normal drawing. The shape replaces the framework's full
        // rectangle background, so it is drawn here rather than in onDraw.
        Bitmap bitmap = drawableToBitmap(getBackground());
        if(bitmap==null||shape == SHAPE_NONE){
            super.draw(canvas);
            return;
        }

        int totalWidth = getWidth();
        int totalHeight = getHeight();
        // The circle uses the shorter side, so a 200x100 view gets a circle 100 px across anchored
        // at the top-left.
        int width = Math.min(totalWidth, totalHeight);
        int height = width;

        float maxWidth = shape == SHAPE_CIRCLE ? width : totalWidth;
        float maxHeight = shape == SHAPE_CIRCLE ? height : totalHeight;
        float halfBorderWidth = borderWidth /2f;
        // The border takes borderWidth on each side, so the image area is the full size minus
        // twice the width.
        float shaderMargin = borderWidth *2;

        /*此处防止重复创建原型图形BitmapShader, 仅在background改变时重建*/
        if (shader==null||!bitmap.equals(cachedBitmap)) {
            cachedBitmap = bitmap;
            shader = new BitmapShader(cachedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }

        if (shader != null) {
            // Stretches the bitmap to fill the inner area without keeping its aspect ratio; e.g. a
            // 100 px circle with a 4 px border scales it to 92x92 px.
            shaderMatrix.setScale((maxWidth-shaderMargin)/bitmap.getWidth(),(maxHeight-shaderMargin)/ bitmap.getHeight());

            shader.setLocalMatrix(shaderMatrix);
        }
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        // A zero width paints the stroke transparent, so no border shows at all.
        borderPaint.setColor(borderWidth > 0 ? borderColor : Color.TRANSPARENT);

        canvas.save();

        if (shape == SHAPE_CIRCLE) {
            float radius = width / 2f;
            //border
            canvas.drawCircle(radius, radius, radius - halfBorderWidth, borderPaint);
            canvas.translate(borderWidth, borderWidth);
            // After the translate, center (46,46) with radius 46 lands at (50,50) in view space,
            // just inside the border and matching the 92 px scaled bitmap.
            canvas.drawCircle(radius - borderWidth, radius - borderWidth, radius - borderWidth, imagePaint);

        } else if (shape == SHAPE_ROUND_RECT) {
            // For 200x100 with a 4 px border and 10 px radius: borderRect is (2,2,198,98),
            // imageRect (0,0,192,92) becomes (4,4,196,96) after the translate, and the corner
            // radii are 8 and 6, each clamped at 0.
            borderRect.set(halfBorderWidth, halfBorderWidth, maxWidth - halfBorderWidth, maxHeight - halfBorderWidth);
            imageRect.set(0, 0, maxWidth - shaderMargin, maxHeight - shaderMargin);
            float borderR = radius - halfBorderWidth>0 ? radius - halfBorderWidth:0f;
            float imageR = radius - borderWidth>0 ? radius - borderWidth:0f;

            canvas.drawRoundRect(borderRect, borderR, borderR, borderPaint);

            canvas.translate(borderWidth, borderWidth);
            canvas.drawRoundRect(imageRect, imageR, imageR, imagePaint);
        }
        canvas.restore();
        // The children are drawn over the shape, as the framework's draw does.
        dispatchDraw(canvas);
    }


    private int dpToPx(int dp) {
        Resources r = getResources();
        int  px  =  (int) (r.getDisplayMetrics().density  * dp  +  0.5f);
        return px;
    }

    /**
     * Returns the bitmap of a BitmapDrawable, a view-sized bitmap filled with a ColorDrawable's
     * color, or null for any other drawable, including a null background.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            // The color fills the view's size; Bitmap.createBitmap rejects a zero width or height,
            // so the view must already be laid out here.
            int w = getWidth();
            int h = getHeight();
            int color = ((ColorDrawable) drawable).getColor();
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        }
        return bitmap;
    }

}
