package com.prisalia.base.zxing.decoding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.prisalia.base.zxing.view.ViewfinderView;

/**
 * A screen that scans with {@link CaptureHandler}: it shows the viewfinder and gets each decoded code.
 */
public abstract class DecodeActivity extends Activity {

    public abstract ViewfinderView getViewfinderView();

    public abstract Handler getHandler();

    public abstract void drawViewfinder();

    /** A code was read; {@code barcode} is the frame it was read from. */
    public abstract void onRawResult(Result result, Bitmap barcode);
}
