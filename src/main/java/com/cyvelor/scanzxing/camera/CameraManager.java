package com.cyvelor.scanzxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;

import com.cyvelor.scanzxing.bean.ZxingConfig;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The back camera of the scanner: opens it on the preview surface, switches its torch, and hands
 * single preview frames (NV21) to the decoder.
 */
public final class CameraManager {
    final Context context;
    final ZxingConfig config;
    Camera camera;
    boolean previewing;
    boolean torchOn;

    public CameraManager(Context context, ZxingConfig config) {
        this.context = context;
        this.config = config;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to {@code handler} as message {@code what}: arg1/arg2 its size, obj the NV21 bytes. */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    Camera.Size size = cam.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }

    /**
     * Turns the torch on or off; the listener then gets a view when it is on and null when it is
     * off.
     */
    public synchronized void switchFlashLight(View.OnClickListener listener) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        torchOn = !torchOn;
        parameters.setFlashMode(torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        listener.onClick(torchOn ? new View(context) : null);
    }
}
