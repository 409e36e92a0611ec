/*
 * Full-screen camera scanner. It sizes a square scan area with an animated scan line and opens the
 * camera once the preview surface exists. When a decode result arrives through onRawResult, it
 * beeps, vibrates and returns the text to the caller as KEY_VALUE with RESULT_OK. onResume and
 * onPause pair up to open and release the camera, decode handler and beep player, and the
 * hasSurface flag decides whether the camera opens at once or waits for surfaceCreated. Back
 * closes the screen while scanning and restarts the scan after a result.
 */
package com.prisalia.base.zxing;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.prisalia.R;
import com.prisalia.base.BaseDoFragment;
import com.prisalia.base.zxing.camera.CameraManager;
import com.prisalia.base.zxing.decoding.CaptureHandler;
import com.prisalia.base.zxing.decoding.DecodeActivity;
import com.prisalia.base.zxing.decoding.InactivityTimer;
import com.prisalia.base.zxing.view.ViewfinderView;
import com.prisalia.utils.AppUtils;

import java.io.IOException;
import java.util.Vector;

/**
 * 描述：qr_code_scanner
 * <p/>
 */
@NBSInstrumented
public class CaptureActivity extends DecodeActivity implements SurfaceHolder.Callback, View.OnClickListener {

    private CaptureHandler captureHandler;

    private Vector<BarcodeFormat> decodeFormats;

    private InactivityTimer inactivityTimer;

    private MediaPlayer mediaPlayer;
    private boolean playBeep;

    private String characterSet;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to open the camera
     * directly instead of waiting for the callback.
     */
    private boolean hasSurface;
    private boolean vibrate;
    private final float BEEP_VOLUME = 0.1f;

    RelativeLayout relativeLayout;

    View lineView;

    /**
     * Cleared when a result arrives. handleBack uses it to choose between leaving and scanning
     * again.
     */
    boolean isScanning = true;

    /**
     * While true, each result is returned to the caller and the screen finishes.
     */
    boolean isContinuously = true;

    /**
     * 震动时间
     */
    private final long VIBRATOR_DURATION = 200L;


    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the driver fails to open, no handler is created and getHandler keeps returning null.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException ioe) {
            return;
        }
        // The handler is made once per camera session. onPause nulls it, so the next open builds
        // one for the new session.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }


    private ViewfinderView viewfinderView;

    TranslateAnimation animation;

    private TextView tv;

    TextView tv2_tip;

    View fl;

    protected void onInitViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.prisalia_other_capture);
        onInitViews();
        CameraManager.init(getApplication());
        tv = (TextView) findViewById(R.id.title);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        findViewById(R.id.scanner_back).setOnClickListener(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.scan_area);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            String value = "";
            if (bundle != null) {
                value = bundle.getString("KEY_DISPLAY");
            }
            if (!TextUtils.isEmpty(value)) {
                tv2_tip = (TextView) findViewById(R.id.capture_tip);
                tv2_tip.setText(value);
            }
            // Missing extras leave the layout's own tip and title text in place, since
            // TextUtils.isEmpty treats null and empty alike.
            String title = bundle != null ? bundle.getString("KEY_TITLE") : "";
            if (!TextUtils.isEmpty(title)) {
                tv.setText(title);
            }
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The scan area is a square 80% of the screen width, centred horizontally and placed a
        // third of the free height down. On a 1080x1920 screen the side is 864, the left margin is
        // 108 and the top margin is (1920 - 864) / 3 = 352.
        int side_ = (int) (dm.widthPixels * 0.8);
        RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        ps.height = side_;
        ps.width = side_;
        ps.leftMargin = (dm.widthPixels - side_) / 2;
        ps.topMargin = (dm.heightPixels - side_) / 3;

        lineView = findViewById(R.id.scan_line);
        BaseDoFragment.setScanLineSize(lineView, side_, AppUtils.dpToPx(CaptureActivity.this, 1.0F));
        // The line slides from the top edge of the square to its bottom edge every 3 seconds, then
        // restarts, for up to 10000 repeats.
        animation = new TranslateAnimation(0, 0, 0, side_);
        animation.setDuration(3000);
        animation.setRepeatMode(Animation.RESTART);//重新开始
        animation.setRepeatCount(10000);
        lineView.setAnimation(animation);
        fl = findViewById(R.id.title_fl);
        // With a translucent status bar the content extends under the bar, so the title bar is
        // padded down by the bar's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusHeight = getStatusBarHeight(this);
            fl.setPadding(0, statusHeight, 0, 0);
        }
    }

    /**
     * 获得状态栏的高度
     *
     * @param context
     *            上下文
     * @return 状态栏高度
     */

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // The height comes from the platform's status_bar_height dimension, looked up by name; 0
        // is returned if no such resource exists.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onDestroy() {

        inactivityTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Decoding is stopped before the preview is stopped and the camera released. The handler is
        // nulled so onResume opens the camera again and builds a fresh one.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        animation.cancel();
        // initBeepSound in onResume creates the player again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        // If the surface survived the pause, its creation callback will not fire again, so the
        // camera is opened here; otherwise surfaceCreated opens it.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is skipped in silent or vibrate ringer modes; vibration stays on regardless.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
        animation.startNow();
        relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every back press is consumed here, so the system default of finishing the activity never
        // runs and handleBack decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps the camera from being opened twice if the callback repeats while the
        // surface already exists.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    protected void handleResultText(Result rawResult) {
        String resultString = rawResult.getText();


        if (isContinuously) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("KEY_VALUE", resultString);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void onRawResult(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        viewfinderView.drawResultBitmap(barcode);
        playBeepAndVibrate();
        handleResultText(result);
        // These steps still run after handleResultText has called finish, because finish only
        // schedules the end of the activity.
        isScanning = false;
        animation.cancel();
        relativeLayout.setVisibility(View.GONE);
    }


    void handleBack() {
        if (isScanning) {
            finish();
        } else {
            restartScan();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.scanner_back) {
            handleBack();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    protected void restartScan() {
        isScanning = true;
        // This needs the decode handler, which exists only if the camera opened.
        captureHandler.restartPreviewAndDecode();
        animation.startNow();
        relativeLayout.setVisibility(View.VISIBLE);

    }

    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Volume keys on this screen then adjust the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The descriptor can be closed once the player has taken the data source.
                file.close();
                // A volume of 0.1 scales the beep against the music stream's current level.
                // prepare loads the sound synchronously, so start can play it at once.
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // A failed setup leaves no player, so playBeepAndVibrate plays no sound but still
                // vibrates.
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATOR_DURATION);
        }
    }

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding after each play lets the same prepared player beep again on the next
            // result.
            mediaPlayer.seekTo(0);
        }
    };


}
