package com.prisalia.base.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.prisalia.base.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan of a {@link DecodeActivity}: starts the preview, decodes preview frames one at a
 * time with zxing, and hands the first code read to the activity.
 */
public final class CaptureHandler extends Handler {
    static final int WHAT_FRAME = 1;

    final DecodeActivity activity;
    final MultiFormatReader reader = new MultiFormatReader();
    boolean running;

    public CaptureHandler(DecodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != WHAT_FRAME || !running) {
            return;
        }
        int width = message.arg1;
        int height = message.arg2;
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource((byte[]) message.obj, width, height);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        if (result == null) {
            CameraManager.get().requestPreviewFrame(this, WHAT_FRAME);
        } else {
            running = false;
            int[] pixels = source.renderThumbnail();
            Bitmap barcode = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(),
                    Bitmap.Config.ARGB_8888);
            activity.onRawResult(result, barcode);
        }
    }

    public void restartPreviewAndDecode() {
        running = true;
        CameraManager.get().requestPreviewFrame(this, WHAT_FRAME);
        activity.drawViewfinder();
    }

    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        removeMessages(WHAT_FRAME);
    }
}
