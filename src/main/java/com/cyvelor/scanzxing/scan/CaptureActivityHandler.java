package com.cyvelor.scanzxing.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvelor.scanzxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the scan of {@link CaptureActivity}: starts the preview, decodes preview frames one at a
 * time with zxing (QR codes, and bar codes when the settings ask), and hands the first code read
 * to the activity.
 */
public final class CaptureActivityHandler extends Handler {
    static final int WHAT_FRAME = 1;

    final CaptureActivity activity;
    final CameraManager cameraManager;
    final MultiFormatReader reader = new MultiFormatReader();
    boolean running;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        formats.add(BarcodeFormat.QR_CODE);
        if (activity.config != null && activity.config.isDecodeBarCode()) {
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.EAN_13);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        cameraManager.startPreview();
        running = true;
        cameraManager.requestPreviewFrame(this, WHAT_FRAME);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != WHAT_FRAME || !running) {
            return;
        }
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    cameraManager.buildLuminanceSource((byte[]) message.obj, message.arg1, message.arg2))));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        if (result == null) {
            cameraManager.requestPreviewFrame(this, WHAT_FRAME);
        } else {
            running = false;
            activity.handleResult(result);
        }
    }

    public void quit() {
        running = false;
        cameraManager.stopPreview();
        removeMessages(WHAT_FRAME);
    }
}
