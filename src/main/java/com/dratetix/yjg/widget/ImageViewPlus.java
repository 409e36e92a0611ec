/*
 * ImageView that draws its picture clipped to a circle or a rounded rectangle with an optional
 * stroke border, and draws as a plain ImageView in normal mode. Mode, border and corner radius
 * come from XML attributes read once in the constructor. onDraw turns the drawable into a bitmap
 * and wraps it in a BitmapShader scaled to the area inside the border. It then strokes the border
 * and fills the shape with that shader. Drawables other than bitmap and solid-color ones fall back
 * to standard ImageView drawing.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dratetix.yjg.R;

/**
 * Title : ImageViewPlus</br>
 * desc  : 自定义ImageView,可修改形状(圆形/圆角)、边框宽度、边框颜色</br>
 */

public class ImageViewPlus extends AppCompatImageView {

    public static final int MODE_NORMAL = 0; //矩形
    public static final int MODE_CIRCLE = 1; //圆形
    public static final int MODE_ROUND = 2; //圆角

    private static final int DEFAULT_MODE = MODE_NORMAL;
    private static final int DEFAULT_BORDER_COLOR = Color.TRANSPARENT;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_CORNER_RADIUS = 0;

    private int mode; //图片模式,默认为矩形

    private int borderWidth; //边框宽度
    private int borderColor; //边框颜色
    private int cornerRadius; //圆角半径

    private Paint bitmapPaint; //图片画笔
    private Paint borderPaint; //边框画笔

    private RectF borderRect; //边框矩形
    private RectF bitmapRect; //图片显示区域矩形

    private Bitmap bitmap; //图片显示内容
    private BitmapShader shader; //图像渲染
    private Matrix shaderMatrix; //图像渲染矩阵


    /**
     * The only constructor, used for XML inflation; the paints, rects and matrix are allocated
     * once here and reused on every draw.
     */
    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderRect = new RectF();
        bitmapRect = new RectF();
        shaderMatrix = new Matrix();

        // 按 ImageViewPlus 样式属性的下标读取
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageViewPlus);
        // Indices 3, 0, 1 and 2 must match the attribute order in R.styleable.ImageViewPlus; when
        // attributes are missing, mode is normal and border width and corner radius are 0 px.
        mode = typedArray.getInt(3, DEFAULT_MODE);
        borderColor = typedArray.getColor(0, DEFAULT_BORDER_COLOR);
        borderWidth = typedArray.getDimensionPixelSize(1, dpToPx(DEFAULT_BORDER_WIDTH));
        cornerRadius = typedArray.getDimensionPixelSize(2, dpToPx(DEFAULT_CORNER_RADIUS));

        typedArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // A null bitmap or normal mode takes the else branch and draws like a plain ImageView.
        Bitmap bitmap = drawableToBitmap(getDrawable());
        if (bitmap != null && mode != MODE_NORMAL) {
            int viewWidth = getWidth(); //view宽度 px
            int viewHeight = getHeight(); //view高度 px
            // Circle mode draws in a square of the smaller side anchored at the top-left, so in a
            // non-square view the circle is not centered.
            int diameter = Math.min(viewWidth, viewHeight); //view直径/高度 px
            float drawWidth = mode == MODE_CIRCLE ? diameter : viewWidth; //绘制宽度 px
            float drawHeight = mode == MODE_CIRCLE ? diameter : viewHeight; //绘制高度 px
            float borderHalf = borderWidth / 2F; //border画笔一半的宽度
            // Twice the border width, because one border on each side is taken out of the image
            // area.
            float borderOffset = borderWidth * 2; //图片左右各下移一个border画笔宽度
            // The shader is rebuilt only on the first draw or when the drawable yields a different
            // bitmap; otherwise only its matrix is updated.
            boolean isInitTools = shader == null || !bitmap.equals(this.bitmap);
            if (isInitTools) {
                this.bitmap = bitmap;
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }

            if (shader != null) {
                // Each axis is scaled separately to fit inside the border, so the aspect ratio is
                // not kept. Example: a 100 px circle with a 4 px border and a 400x400 bitmap
                // scales both axes by 92/400 = 0.23.
                shaderMatrix.setScale((drawWidth - borderOffset) / bitmap.getWidth(),
                        (drawHeight - borderOffset) / bitmap.getHeight());
                shader.setLocalMatrix(shaderMatrix);
            }

            bitmapPaint.setShader(shader);

            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderWidth > 0 ? borderColor :
                    Color.TRANSPARENT);

            if (mode == MODE_CIRCLE) {
                float radius = diameter / 2f;
                // Continuing the example: the stroke is centered on radius 48 and covers 46 to 50.
                // After translating by 4, the image circle has center and radius 46, spanning 4 to
                // 96 in view coordinates.
                canvas.drawCircle(radius, radius, radius - borderHalf, borderPaint);
                canvas.translate(borderWidth, borderWidth);
                canvas.drawCircle(radius - borderWidth, radius - borderWidth, radius - borderWidth, bitmapPaint);
            } else if (mode == MODE_ROUND) {
                // The border rect is inset by half the stroke so the whole stroke stays inside the
                // view.
                borderRect.set(borderHalf, borderHalf, drawWidth - borderHalf, drawHeight - borderHalf);
                bitmapRect.set(0, 0, drawWidth - borderOffset, drawHeight - borderOffset);

                // Both radii shrink with their inset and stop at 0: a corner of 10 with a border
                // of 4 gives 8 for the stroke and 6 for the image.
                float bRadius = cornerRadius - borderHalf > 0 ? cornerRadius - borderHalf : 0;
                float sRadius = cornerRadius - borderWidth > 0 ? cornerRadius - borderWidth : 0;
                canvas.drawRoundRect(borderRect, bRadius, bRadius, borderPaint);
                canvas.translate(borderWidth, borderWidth);
                canvas.drawRoundRect(bitmapRect, sRadius, sRadius, bitmapPaint);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * dp转px
     *
     * @param dpValue dp值
     * @return px值
     */
    private int dpToPx(int dpValue) {
        // Adding 0.5 before truncation rounds to the nearest pixel; for example, density 2.75 and
        // 3 dp give 8.25 + 0.5, which truncates to 8.
        return (int) (getResources().getDisplayMetrics().density * dpValue + 0.5f);
    }

    /**
     * Drawable转bitamp
     *
     * @param drawable Drawable
     * @return bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        if (drawable instanceof ColorDrawable) {
            // The bitmap takes the drawable's bounds, which must be set and non-empty because
            // Bitmap.createBitmap rejects a zero width or height.
            Rect rect = drawable.getBounds();
            int w = rect.right - rect.left;
            int h = rect.bottom - rect.top;
            int color = ((ColorDrawable) drawable).getColor();
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
            return bitmap;
        }

        // Any other drawable type, or null, returns null, and onDraw then uses plain ImageView
        // drawing.
        return null;
    }
}
