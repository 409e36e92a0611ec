package com.cyvelor.scanzxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cyvelor.scanzxing.bean.ZxingConfig;
import com.cyvelor.scanzxing.camera.CameraManager;

/**
 * Darkens the preview outside the scan square and marks its corners in the configured colour.
 */
public final class ViewfinderView extends View {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ZxingConfig config;
    CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZxingConfig(ZxingConfig config) {
        this.config = config;
        invalidate();
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int side = Math.min(getWidth(), getHeight()) * 7 / 10;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        Rect frame = new Rect(left, top, left + side, top + side);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        int color = 0xFF2D6FD6;
        if (config != null && config.getReactColor() != 0) {
            color = getResources().getColor(config.getReactColor());
        }
        paint.setColor(color);
        int corner = side / 10;
        int w = 6;
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + w, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + w, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + w, paint);
        canvas.drawRect(frame.right - w, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - w, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + w, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - w, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - w, frame.bottom - corner, frame.right, frame.bottom, paint);
    }
}
