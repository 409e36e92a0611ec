package com.cyvelor.scanzxing.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cyvelor.scanzxing.R;
import com.cyvelor.scanzxing.scan.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanCaptureTest {

    @Test
    public void scannerReadsACodeFromThePreviewAndTurnsAwayAForeignOne() throws Exception {
        CaptureActivity scanner = Robolectric.setupActivity(CaptureActivity.class);
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder());

        Camera camera = scanner.getCameraManager().camera;
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix matrix = new QRCodeWriter().encode("https://shop.example/item/7", BarcodeFormat.QR_CODE,
                size.width, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (i < size.width * size.height
                    ? (matrix.get(i % size.width, i / size.width) ? 0 : 255) : 128);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();

        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("该二维码非平台二维码，无法进行下一步操作", dialog.getContentText());
    }
}
