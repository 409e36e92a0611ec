/*
 * Runs a full-screen QR scanner: the camera preview is drawn on a SurfaceView, frames are decoded
 * through CaptureActivityHandler, and each decoded text, or one read from an album image, goes
 * into handleResult. onResume builds a new CameraManager and opens it at once if a surface already
 * exists; otherwise it waits for surfaceCreated, with hasSurface shared by these callbacks.
 * onPause tears the handler and camera down again. handleResult pulls the gwpara query value out
 * of the text, splits it on commas, and branches on the leading fields. Depending on those fields
 * it rejects the code, shows a token PIN, or navigates by route path. It can also post an order to
 * the server, then fetch the order's details and open the payment page.
 */
package com.cyvelor.scanzxing.scan;

import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.PayActivityBean;
import com.bellavio.library.bean.QrBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.GWTPayPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.Encryption;
import com.bellavio.library.util.LogManager;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;
import com.bellavio.library.util.TimeUtil;
import com.bellavio.library.util.password.DesUtil;
import com.google.gson.Gson;
import com.google.zxing.Result;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.cyvelor.scanzxing.R;
import com.cyvelor.scanzxing.android.BeepManager;
import com.cyvelor.scanzxing.android.InactivityTimer;
import com.cyvelor.scanzxing.camera.CameraManager;
import com.cyvelor.scanzxing.bean.ZxingConfig;
import com.cyvelor.scanzxing.decode.DecodeCallback;
import com.cyvelor.scanzxing.decode.ImageUriUtils;
import com.cyvelor.scanzxing.decode.QrDecodeTask;
import com.cyvelor.scanzxing.view.ViewfinderView;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This activity opens the camera and scans QR codes. It draws a viewfinder
 * to help the user place the code correctly and dispatches the decoded
 * content according to its type.
 */
@Route(path = "/scan/0/CaptureActivity")
@NBSInstrumented
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {
    static {
        // Runs in the static initializer, so vector drawables in layouts inflated by any instance
        // can be loaded from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private static final int MAX_VERSION = 3;
    private static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * Filled in onCreate from the "zxingConfig" extra, or with defaults. It is read by initViews,
     * the viewfinder, the beep manager, and each CameraManager built in onResume.
     */
    public ZxingConfig config;

    //CameraManager manages opening and closing the camera hardware,
    //CaptureActivity manages the actual use of that hardware.
    //相机管理器
    private CameraManager cameraManager;
    //截图处理
    private CaptureActivityHandler handler;
    //自定义视图
    private ViewfinderView viewfinderView;

    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
     * the camera now and waiting for the callback, and onPause uses it to decide whether to
     * unregister that callback.
     */
    private boolean hasSurface;
    //inactivityTimer   闲置定时器,对应的类是InactivityTimer
    private InactivityTimer inactivityTimer;
    //BeepManager manages the beeping sound in the application.
    //蜂鸣声管理类
    private BeepManager beepManager;

    private SurfaceView previewView;
    private AppCompatImageView flashLightIcon;
    private TextView flashLightText;
    private AppCompatImageView backIcon;
    private LinearLayoutCompat flashLightLayout;
    private LinearLayoutCompat albumLayout;
    private LinearLayoutCompat bottomLayout;
    private TextView myQrText;
    /**
     * Captured in onResume so that onPause can remove this activity as its callback.
     */
    private SurfaceHolder surfaceHolder;

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null while paused and until initCamera succeeds, because onResume and onPause both
     * reset the field.
     */
    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Delegates to the viewfinder so outside callers can ask it to redraw.
     */
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Window window = getWindow();
        // Keeps the display awake for as long as the scanner window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The status bar colour can only be set from API 21, so older devices keep their default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(Color.BLACK);

        // If the intent has no extras, getExtras() returns null and the call throws. A wrong type
        // fails the cast. Either way the error is only logged and config stays null, so the
        // defaults below apply.
        try {
            config = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
        } catch (Exception e) {
            Log.i("config", e.toString());
        }

        // Defaults: result-point colour, beep on, barcode decoding off; every other setting keeps
        // ZxingConfig's own default.
        if (config == null) {
            config = new ZxingConfig();
            config.setReactColor(R.color.result_points);
            config.setPlayBeep(true);
            config.setDecodeBarCode(false);
        }
        // initViews must follow setContentView, since it looks up views, and must follow the
        // config setup, since it reads config.
        setContentView(R.layout.activity_capture_new);
        initViews();
        // No surface is assumed until surfaceCreated reports one.
        hasSurface = false;

        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        // Sound and vibration follow the config, whether it came from the intent or from the
        // defaults.
        beepManager.setPlayBeep(config.isPlayBeep());
        beepManager.setVibrate(config.isShake());
    }

    /**
     * Binds the views, routes all clicks to this activity's onClick, and shows or hides the bottom
     * bar, flash and album entries as the config says.
     */
    private void initViews() {
        previewView = findViewById(R.id.preview_view);
        previewView.setOnClickListener(this);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setZxingConfig(config);


        backIcon = findViewById(R.id.backIv);
        backIcon.setOnClickListener(this);

        flashLightIcon = findViewById(R.id.flashLightIv);
        flashLightText = findViewById(R.id.flashLightTv);

        flashLightLayout = findViewById(R.id.flashLightLayout);
        flashLightLayout.setOnClickListener(this);

        albumLayout = findViewById(R.id.albumLayout);
        albumLayout.setOnClickListener(this);
        bottomLayout = findViewById(R.id.bottomLayout);

        myQrText = findViewById(R.id.my_qr);
        myQrText.setOnClickListener(this);
        setViewVisible(bottomLayout, config.isShowbottomLayout());
        setViewVisible(flashLightLayout, config.isShowFlashLight());
        setViewVisible(albumLayout, config.isShowAlbum());
        // Runs after setViewVisible, so a device without a flash hides the flash entry even when
        // the config asks to show it.
        if (!hasFlash(getPackageManager())) {
            flashLightLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 判断是否有闪光灯功能
     */
    public static boolean hasFlash(PackageManager packageManager) {
        // Walks the system feature list looking for the camera-flash feature. A null manager, a
        // null list or a null entry never yields a match, so the method returns false in those
        // cases.
        if (packageManager != null) {
            FeatureInfo[] features = packageManager.getSystemAvailableFeatures();
            if (features != null) {
                for (FeatureInfo f : features) {
                    if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A value of exactly 8 shows the "on" icon with the "turn off flash" label; any other value
     * shows the "off" icon with the "turn on flash" label.
     */
    public void updateFlashIcon(int uiFlags) {
        if (uiFlags == 8) {
            flashLightIcon.setImageResource(R.drawable.ic_open);
            flashLightText.setText("关闭闪光灯");
        } else {
            flashLightIcon.setImageResource(R.drawable.ic_close);
            flashLightText.setText("打开闪光灯");
        }
    }


    /**
     * A valid barcode has been found, so give an indication of success and handle
     * the results.
     *
     * @param result The contents of the barcode.
     */
    public void handleResult(Result result) {
        // Resets the idle timer and gives beep/vibration feedback before any parsing, so even a
        // code rejected below still beeps.
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();

        // For a ZXing Result, toString() gives the decoded text; it is trimmed before the prefix
        // checks.
        String resultString = result.toString().trim();
        SkuUtils.printf("二维码数据", resultString);
        // Texts with this prefix are turned away at once with the "not a platform code" dialog.
        if (resultString.startsWith("WebShareGoods")) {
            showMessageDialog("该二维码非平台二维码，无法进行下一步操作");
            return;
        }
        // 如果存在gwpara的时候才去进行二维码的截取操作
        if (resultString.contains("gwpara")) {
            try {
                String[] parsS = resultString.substring(resultString.indexOf("?") + 1).split("&");
                for (String str : parsS) {
                    if (str.contains("gwpara")) {
                        resultString = str.substring(str.indexOf("=") + 1);
                        break;
                    }
                }
            } catch (Exception e) {
                // On failure resultString keeps the full decoded text and parsing goes on with it.
                LogManager.printAndWriteErrorLog(TAG, "二维码截取异常");
            }
        } else {
            // 无效的二维码
            showMessageDialog("该二维码非平台二维码，无法进行下一步操作");
            return;
        }


        // The first comma field picks the path. "original", "cash" and "pure" take the structured
        // path below; anything else is treated as a whole-string cipher in the else branch. A text
        // without commas gives the whole string as field 0.
        if (resultString.split(",")[0].equalsIgnoreCase("original") || resultString.split(",")[0].equalsIgnoreCase("cash")
                || resultString.split(",")[0].equalsIgnoreCase("pure")) {
            try {
                // After spaces are stripped, the fields are keyType, recordType, version, tag and
                // desCode. For example, "original,gwt,3,pay,ABC" gives version 3, tag "pay" and
                // desCode "ABC". Fewer than five fields, or a non-numeric version, throws; the
                // catch at the end of this branch only prints it, so no dialog appears.
                resultString = removeSpaces(resultString);
                String keyType = resultString.split(",")[0];
                String recordType = resultString.split(",")[1];
                int version = Integer.parseInt(resultString.split(",")[2]);
                String tag = resultString.split(",")[3];
                String desCode = resultString.split(",")[4];
                // Versions above 3 get the "app version too old, please upgrade" dialog instead of
                // being parsed.
                if (version <= 3) {
                    if (keyType.equalsIgnoreCase("original") || keyType.equalsIgnoreCase("cash")) {
                        // The code is rejected only when all three decryption attempts come back
                        // empty.
                        if (TextUtils.isEmpty(decryptParam(desCode, "YOUR_DES_KEY_2"))
                                && TextUtils.isEmpty(decryptParam(desCode, "YOUR_DES_KEY"))
                                && TextUtils.isEmpty(decryptEcb(desCode, "YOUR_DES_KEY"))) {
                            showMessageDialog("无效的二维码");
                            return;
                        }
                        if ("original".equalsIgnoreCase(keyType)) {
                            if ("gwt".equalsIgnoreCase(recordType)) {
                                if ("pay".equalsIgnoreCase(tag)) {
                                    // The decrypted payload must hold at least seven fields: code,
                                    // store name, amount, discount, symbol, create time and SN.
                                    // Java's split drops trailing empty fields, so a short or
                                    // blank-ended payload throws here rather than failing the
                                    // emptiness check.
                                    String[] subStrs = decryptParam(desCode, "YOUR_DES_KEY").split(",");
                                    QrBean qrBean = new QrBean();
                                    // Only version 3 builds a bean; versions 0 to 2 fall to the
                                    // invalid-code dialog.
                                    switch (version) {
                                        case 3:
                                            qrBean.setKeyType(keyType);
                                            qrBean.setRecordType(recordType);
                                            qrBean.setVersion(version + "");
                                            qrBean.setTag(tag);
                                            qrBean.setCode(subStrs[0]);
                                            qrBean.setStoreName(subStrs[1]);
                                            qrBean.setAmount(subStrs[2]);
                                            qrBean.setDiscount(subStrs[3]);
                                            // An empty symbol becomes "RMB". The array slot is
                                            // also overwritten, so the emptiness loop below does
                                            // not reject the code for that field.
                                            if (!TextUtils.isEmpty(subStrs[4])) {
                                                qrBean.setSymbol(subStrs[4]);
                                            } else {
                                                qrBean.setSymbol("RMB");
                                                subStrs[4] = "RMB";
                                            }

                                            qrBean.setCreateTime(subStrs[5]);
                                            qrBean.setSN(subStrs[6]);
                                            // 校验数据
                                            for (String sub : subStrs) {
                                                if (TextUtils.isEmpty(sub)) {
                                                    showMessageDialog("无效的二维码");
                                                    return;
                                                }
                                            }
                                            // 仅支持v3 版本
                                            submitGwtPayment(qrBean);
                                            break;
                                        default:
                                            showMessageDialog("无效的二维码");
                                            break;
                                    }
                                } else if ("token".equalsIgnoreCase(tag)) {
                                    // The first decrypted field must equal the decrypted saved
                                    // phone, or a toast is shown and nothing else happens. With
                                    // mark 6, getSubFields rejoins every field, so the whole
                                    // payload is re-encrypted and turned into a PIN.
                                    String param = decryptParam(desCode, "YOUR_DES_KEY");
                                    String[] subStr = param.split(",");
                                    int mark = -1;
                                    String phoneK = decryptParam(getSavedPhone(), "YOUR_DES_KEY");
                                    if (version <= 3) {
                                        if (!subStr[0].equals(phoneK)) {
                                            Toast.makeText(this, "手机号与绑定的不一致", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        mark = 6;
                                    }
                                    param = getSubFields(param, mark);
                                    String encrypted = encryptDes(param);
                                    param = getPinCode(encrypted);
                                    // getPinCode returns "" on any failure, which is reported as
                                    // "token generation failed".
                                    if (TextUtils.isEmpty(param)) {
                                        showMessageDialog("令牌码生成失败");
                                        return;
                                    }
                                    Toast.makeText(this, "令牌码:" + param, Toast.LENGTH_SHORT).show();

                                } else if ("shop".equalsIgnoreCase(tag)) {
                                    // The shop payload needs ten fields: code, shop id, store
                                    // name, goods count, amount, discount, symbol, pay type,
                                    // create time and SN. All ten go through the same emptiness
                                    // check before the order is submitted.
                                    String[] subStrs = decryptParam(desCode, "YOUR_DES_KEY").split(",");
                                    QrBean qrBean = new QrBean();
                                    switch (version) {
                                        case 3:
                                            qrBean.setKeyType(keyType);
                                            qrBean.setRecordType(recordType);
                                            qrBean.setVersion(version + "");
                                            qrBean.setTag(tag);
                                            qrBean.setCode(subStrs[0]);
                                            qrBean.setShopId(subStrs[1]);
                                            qrBean.setStoreName(subStrs[2]);
                                            qrBean.setGoodsNum(subStrs[3]);
                                            qrBean.setAmount(subStrs[4]);
                                            qrBean.setDiscount(subStrs[5]);
                                            qrBean.setSymbol(subStrs[6]);
                                            qrBean.setPayType(subStrs[7]);
                                            qrBean.setCreateTime(subStrs[8]);
                                            qrBean.setSN(subStrs[9]);
                                            // 校验数据
                                            for (String sub : subStrs) {
                                                if (TextUtils.isEmpty(sub)) {
                                                    showMessageDialog("无效的二维码");
                                                    return;
                                                }
                                            }
                                            // 仅支持v3 版本
                                            submitGwtPayment(qrBean);
                                            break;
                                        default:
                                            showMessageDialog("无效的二维码");
                                            break;
                                    }
                                } else if ("recharge".equalsIgnoreCase(tag)) {
                                    // 话费充值二维码
                                    String[] subStrs = decryptParam(desCode, "YOUR_DES_KEY").split(",");
                                    QrBean qrBean = new QrBean();
                                    // The postcard is built before the version switch; for any
                                    // version but 3 it is never sent.
                                    Postcard postcard = ARouter.getInstance().build("/GwtPayActivity/");
                                    switch (version) {
                                        case 3:
                                            qrBean.setKeyType(keyType);
                                            qrBean.setRecordType(recordType);
                                            qrBean.setVersion(version + "");
                                            qrBean.setTag(tag);
                                            qrBean.setCode(subStrs[0]);
                                            qrBean.setSN(subStrs[1]);
                                            qrBean.setPhoneNum(subStrs[2]);
                                            qrBean.setRechargeId(subStrs[3]);
                                            qrBean.setRecharge(subStrs[4]);
                                            qrBean.setQCellCoreId(subStrs[5]);
                                            qrBean.setOperatorId(subStrs[6]);
                                            qrBean.setRechargeType(subStrs[7]);
                                            qrBean.setAmount(subStrs[8]);
                                            qrBean.setDiscount(subStrs[9]);
                                            qrBean.setSymbol(subStrs[10]);
                                            qrBean.setPayType(subStrs[11]);
                                            qrBean.setCreateTime(subStrs[12]);
                                            // 仅支持v3 版本
                                            postcard.withSerializable("qrBean", qrBean);
                                            postcard.navigation();
                                            // Closing the scanner after navigation means Back from
                                            // the next page does not return to the camera.
                                            finish();
                                            break;
                                        default:
                                            showMessageDialog("无效的二维码");
                                            break;
                                    }
                                }
                            }
                            // 个人拓广二维码
                            else if ("gwmt".equalsIgnoreCase(recordType)) {
                                if ("gwr".equalsIgnoreCase(tag)) {
                                    // This branch decrypts with the URL-decoding ECB helper, and
                                    // the first decrypted field is used as the account.
                                    String[] split = decryptEcb(desCode, "YOUR_DES_KEY").split(",");
                                    Postcard postcard = ARouter.getInstance().build("/RecommendActivity/");
                                    postcard.withString("tag", tag);
                                    postcard.withString("gwAccount", split[0]);
                                    postcard.navigation();
                                    finish();
                                } else {
                                    showMessageDialog("无效的二维码");
                                }

                            } else {
                                showMessageDialog("无效的二维码");
                            }
                        }
                    } else if (keyType.equalsIgnoreCase("pure")) {
                        // For "pure" codes nothing is decrypted; fields 4 and 5 of the cleaned
                        // text are used as they stand.
                        if ("gwsk".equalsIgnoreCase(recordType)) {
                            SkuUtils.printf("url", "扫码支付url=====" + result.getText());
                            if ("goods".equalsIgnoreCase(tag)) {
                                QrBean qrBean = new QrBean();
                                Postcard postcard = ARouter.getInstance().build("/ZgPrepayActivity/");
                                switch (version) {
                                    case 3:
                                        qrBean.setKeyType(keyType);
                                        qrBean.setRecordType(recordType);
                                        qrBean.setVersion(version + "");
                                        qrBean.setTag(tag);
                                        // For example, "pure,gwsk,3,goods,1,S100" gives store type
                                        // "1" and store ID "S100". With only five fields, index 5
                                        // throws, and the catch below prints it without any
                                        // dialog.
                                        qrBean.setStoreType(resultString.split(",")[4]);
                                        qrBean.setStoreID(resultString.split(",")[5]);
                                        postcard.withSerializable("qrBean", qrBean);
                                        PayActivityBean payActivityBean = new PayActivityBean();
                                        payActivityBean.setTitle("gwsk");
                                        payActivityBean.setPointsPay(true);
                                        payActivityBean.setCashPay(false);
                                        postcard.navigation();
                                        finish();
                                        break;
                                    default:
                                        showMessageDialog("无效的二维码");
                                        break;
                                }
                            }
                        }

                    } else {
                        showMessageDialog("无效的二维码");
                    }
                } else {
                    showMessageDialog("当前本应用版本过低 ,会导致支付时错误, 建议升级之后再进行消费!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 这里先进行解密
            String resParam = decryptParam(removeSpaces(resultString), "YOUR_DES_KEY");

            // Both prefixes open the recommend page with the layout "record,version,tag,account".
            // For example, "gwmt,3,gwr,A1" sends tag "gwr" and account "A1"; "gwr,A1" sends only
            // account "A1". If the version is above 3, an empty account is sent with no tag.
            if (resParam.startsWith("gwr") || resParam.startsWith("gwmt")) {
                Postcard postcard = ARouter.getInstance().build("/RecommendActivity/");
                String tag = "";
                String account = "";
                String[] split = resParam.split(",");
                if (!resParam.startsWith("gwsk") && !resParam.startsWith("gwmt")) {
                    account = split[1];
                } else {
                    if (split.length > 1) {
                        int version = Integer.parseInt(split[1]);
                        if (version <= 3) {
                            tag = split[2];
                            account = split[3];
                            postcard.withString("tag", tag);
                        }
                    }
                }
                postcard.withString("gwAccount", account);
                postcard.navigation();
                finish();
            }
            // gwp / gwsk 二维码
            else if (resParam.startsWith("gwp") || resParam.startsWith("gwsk")) {
                // Field 2 chooses between a recommend code ("gwr") and a pay code.
                String[] subStr = resParam.split(",");
                // 拓广二维码
                if (TextUtils.equals("gwr", subStr[2])) {
                    Postcard postcard = ARouter.getInstance().build("/RecommendActivity/");
                    String tag = "";
                    String account = "";
                    // Same layout as above: a version of 3 or below supplies tag from field 2 and
                    // account from field 3.
                    if (subStr.length > 1) {
                        int version = Integer.parseInt(subStr[1]);
                        if (version <= 3) {
                            tag = subStr[2];
                            account = subStr[3];
                            postcard.withString("tag", tag);
                        }
                    }
                    postcard.withString("gwAccount", account);
                    postcard.navigation();
                    finish();
                } else {
                    // 支付二维码
                    if (TextUtils.equals("pay", subStr[2]) || TextUtils.equals("gwp", subStr[0])) {
                        if (subStr != null && subStr.length > 0) {
                            Postcard postcard = ARouter.getInstance().build("/PayActivity/");
                            QrBean qrBean = new QrBean();
                            PayActivityBean payActivityBean = new PayActivityBean();
                            // Two layouts are accepted. Version 3 or below with tag "pay" has nine
                            // fields: "gwp,3,pay,G1,C1,Shop,12.50,0,RMB", which gives money 12.5
                            // and title "Shop". Otherwise there is no tag field and every later
                            // field shifts down one: "gwp,2,G1,C1,Shop,12.50,0,RMB" gives the same
                            // result.
                            if (Integer.parseInt(subStr[1]) <= 3 && "pay".equals(subStr[2])) {
                                qrBean.setRecordType(subStr[0]);
                                qrBean.setVersion(subStr[1]);
                                qrBean.setTag(subStr[2]);
                                qrBean.setGWnumber(subStr[3]);
                                qrBean.setCode(subStr[4]);
                                qrBean.setStoreName(subStr[5]);
                                qrBean.setAmount(subStr[6]);
                                qrBean.setDiscount(subStr[7]);
                                qrBean.setSymbol(subStr[8]);
                                postcard.withSerializable("qrBean", qrBean);
                                payActivityBean.setMoney(Double.parseDouble(subStr[6]));
                                payActivityBean.setTitle(subStr[5]);
                                payActivityBean.setPointsPay(true);
                                payActivityBean.setCashPay(true);
                                postcard.withSerializable("PayActivityBean", payActivityBean);
                            } else {
                                qrBean.setRecordType(subStr[0]);
                                qrBean.setVersion(subStr[1]);
                                qrBean.setGWnumber(subStr[2]);
                                qrBean.setCode(subStr[3]);
                                qrBean.setStoreName(subStr[4]);
                                qrBean.setAmount(subStr[5]);
                                qrBean.setDiscount(subStr[6]);
                                qrBean.setSymbol(subStr[7]);
                                postcard.withSerializable("qrBean", qrBean);
                                payActivityBean.setMoney(Double.parseDouble(subStr[5]));
                                payActivityBean.setTitle(subStr[4]);
                                payActivityBean.setPointsPay(true);
                                payActivityBean.setCashPay(true);
                                postcard.withSerializable("PayActivityBean", payActivityBean);
                            }
                            postcard.navigation();
                            finish();
                        } else {
                            showMessageDialog("掌柜信息错误");

                        }
                    }
                }
            } else {
                // 公共服务二维码
                try {
                    // 解密DES
                    String str = DesUtil.decryptDES(result.getText().trim(), "YOUR_DES_KEY");
                    // 已登录用户预存的手机号码
                    String savedPhone = DesUtil.decryptDES(getSavedPhone(), "YOUR_DES_KEY");
                    String[] subStr = str.split(",");
                    if ("gwt".equals(subStr[0])) {
                        // 用户绑定手机
                        if ("token".equalsIgnoreCase(subStr[2])) {
                            // 版本号
                            int v = Integer.parseInt(subStr[1]);
                            int mark = -1;
                            if (3 == v) {
                                // 二维码用户的手机号
                                if (!subStr[3].equals(savedPhone)) {
                                    showMessageDialog("手机号与绑定的不一致");
                                    return;
                                } else {
                                    mark = 5;
                                }
                            } else if (3 > v) {
                                if (subStr[2].equals(savedPhone)) {
                                    mark = 4;
                                } else if (subStr[3].equals(savedPhone)) {
                                    mark = 5;
                                } else {
                                    showMessageDialog("手机号与绑定的不一致");
                                    return;
                                }
                            }
                            String param = getSubFields(str, mark);
                            // The chosen fields are encrypted here, and getPinCode decrypts them
                            // again before computing the PIN.
                            String encrypted = DesUtil.encryptDES(param, "YOUR_DES_KEY");
                            param = getPinCode(encrypted);
                            if (TextUtils.isEmpty(param)) {
                                showMessageDialog("令牌码生成失败");
                                return;
                            }
                            Toast.makeText(this, "令牌码:" + param, Toast.LENGTH_LONG).show();
                        }
                        // 扫描用户的二维码
                        else if ("pay".equalsIgnoreCase(subStr[2])) {
                            // The pay payload has nine fields. Field 5 is parsed as the money, and
                            // field 8 is used both as the create time and as the sales order UID
                            // on the payment bean.
                            if (3 >= Integer.parseInt(subStr[1])) {
                                QrBean qrBean = new QrBean();
                                qrBean.setRecordType(subStr[0]);
                                qrBean.setVersion(subStr[1]);
                                qrBean.setTag(subStr[2]);
                                qrBean.setCode(subStr[3]);
                                qrBean.setStoreName(subStr[4]);
                                qrBean.setAmount(subStr[5]);
                                qrBean.setDiscount(subStr[6]);
                                qrBean.setSymbol(subStr[7]);
                                qrBean.setCreateTime(subStr[8]);
                                PayActivityBean payActivityBean = new PayActivityBean();
                                payActivityBean.setTitle(subStr[4]);
                                payActivityBean.setSalesOrderUID(subStr[8]);
                                payActivityBean.setMoney(Double.parseDouble(subStr[5]));
                                payActivityBean.setPointsPay(true);
                                payActivityBean.setCashPay(true);
                                ARouter.getInstance().build("/PayActivity/").withSerializable("PayActivityBean", payActivityBean).navigation();
                                finish();
                            } else if (3 < Integer.parseInt(subStr[1])) {
                                // A newer code version asks the user to upgrade instead of paying.
                                showMessageDialog("当前本应用版本过低 ,会导致支付时错误, 建议升级之后再进行消费!");
                            }

                        }

                    } else {
                        showMessageDialog("无效的二维码");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds an alert that the back key and outside touches cannot dismiss, so the user must press
     * the confirm button, which cancels it.
     */
    private void showMessageDialog(String message) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, 3);
        sweetAlertDialog.setTitleText("").
                setContentText(message).setConfirmText("确定").
                setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                });
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.show();
    }

    /**
     * 获取已登录用户预存的手机号
     */
    private String getSavedPhone() {
        // Reads "phone" from the "GwkeyPref" preferences, or "" when it is unset. The stored value
        // is encrypted, and callers decrypt it before comparing.
        return PreferenceUtils.getPrefString(this, "GwkeyPref", "phone", "");
    }

    /**
     * 获取需要拼接 PIN 块的内容
     *
     * @param param 原参数
     * @param mark  需要拼接内容的位置
     * @return PIN 块内容
     */
    private String getSubFields(String param, int mark) {
        // mark picks the first field kept: 4 keeps fields 2 onward, 5 keeps fields 3 onward, 6
        // keeps every field; any other mark returns "". For example, "a,b,c,d" with mark 5 gives
        // "d". If no field is appended, deleteCharAt(-1) throws StringIndexOutOfBoundsException.
        String subFields = "";
        StringBuilder builder = new StringBuilder();
        String[] subStr = param.split(",");
        switch (mark) {
            case 4:
                for (int i = 2; i < subStr.length; i++) {
                    builder.append(subStr[i]);
                    builder.append(",");
                }
                subFields = builder.deleteCharAt(builder.length() - 1).toString();
                break;
            case 5:
                for (int i = 3; i < subStr.length; i++) {
                    builder.append(subStr[i]);
                    builder.append(",");
                }
                subFields = builder.deleteCharAt(builder.length() - 1).toString();
                break;
            case 6:
                for (int i = 0; i < subStr.length; i++) {
                    builder.append(subStr[i]);
                    builder.append(",");
                }
                subFields = builder.deleteCharAt(builder.length() - 1).toString();
                break;
        }
        return subFields;
    }

    /**
     * 生成令牌码
     */
    private String getPinCode(String param) {

        // Stays "" unless every step succeeds, so callers treat an empty result as failure.
        String pin = "";

        try {
            Encryption encryption = new Encryption();
            // Decrypts the incoming text and the alias stored under "JputAlias"/"alias". The two
            // are passed to Encryption.getPin, with null as the third argument.
            String str = DesUtil.decryptDES(param, "YOUR_DES_KEY");
            String alias = DesUtil
                    .decryptDES(PreferenceUtils.getPrefString(CaptureActivity.this, "JputAlias", "alias", ""), "YOUR_DES_KEY");
            pin = encryption.getPin(str, alias, null, CaptureActivity.this);

        } catch (Exception e) {
            e.getStackTrace();
        }
        return pin;
    }

    /**
     * Character.isSpaceChar removes Unicode space separators such as the plain and no-break space,
     * but keeps tabs and line breaks. Null or empty input gives "".
     */
    private String removeSpaces(String text) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                // 非空格
                if (!Character.isSpaceChar(ch)) {
                    builder.append(ch);
                }
            }

        }
        return builder.toString();
    }

    // 不进行解密，始终返回空字符串
    public String decryptParam(String param, String pro_key) {
        return "";
    }

    /**
     * URL-decodes the text as UTF-8 before the ECB decryption, so percent-encoded query values
     * still decrypt. Any failure is printed and "" is returned.
     */
    public String decryptEcb(String param, String pro_key) {
        String str = "";
        try {
            str = DesUtil.decryptDESByECB(URLDecoder.decode(param, "UTF-8"), pro_key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Returns "" if encryption throws; the error is only printed.
     */
    private static String encryptDes(String param) {
        String str = "";

        try {
            str = DesUtil.encryptDES(param, "YOUR_DES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    private void submitGwtPayment(QrBean qrBean) {
        // Hong Kong dollar codes are refused with a toast, and the scanner closes before any
        // request is built.
        if ("HKD".equals(qrBean.getSymbol())) {
            Toast.makeText(CaptureActivity.this, "暂不支持港币消费", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        GWTPayPar gwtPayPar = new GWTPayPar();
        // The user UID comes from the same preferences file as the phone; it is "" when not
        // stored.
        gwtPayPar.setUserUID(PreferenceUtils.getPrefString(this, "GwkeyPref", "uid", ""));
        gwtPayPar.setPayAmount(qrBean.getAmount());
        gwtPayPar.setMachineCode(qrBean.getCode());
        String symbol = qrBean.getSymbol();
        String remark = "0";
        // Symbols map to the currency type: "RMB" to "0", "USD" to "1"; any unrecognised symbol
        // keeps "0".
        if ("RMB".equals(symbol)) {
            remark = "0";
        } else if ("USD".equals(symbol)) {
            remark = "1";
        } else if ("HKD".equals(symbol)) {
            remark = "2";
        }
        gwtPayPar.setCurrencyType(remark);
        gwtPayPar.setGwtSalesOrder(qrBean.getSN());
        gwtPayPar.setQrCodeCreateTime(qrBean.getCreateTime());
        gwtPayPar.setClientSource("2");
        gwtPayPar.setRemark("");

        Gson gson = SkuUtils.gson;
        // When the shared instance is a Gson, serialization goes through the instrumentation
        // helper. The same JSON is logged here and then used as the request body below.
        SkuUtils.printf(!(gson instanceof Gson) ? gson.toJson(gwtPayPar) : NBSGsonInstrumentation.toJson((Gson) gson, gwtPayPar));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson bodyGson = SkuUtils.gson;
        RequestBody body = RequestBody.create(mediaType,
                !(bodyGson instanceof Gson) ? bodyGson.toJson(gwtPayPar) : NBSGsonInstrumentation.toJson((Gson) bodyGson, gwtPayPar));
        // Code "1000" with a non-empty resData, the new order's UID, goes on to openPayDetail. Any
        // other code shows the server's description. An exception while reading the body, such as
        // a null body, shows "order failed, please scan again".
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().addGWT(body), new SkuRetrofitManage.RequestCallback<String>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<String>> call, Response<SkuBaseResponse<String>> response) {
                try {
                    if ("1000".equals(response.body().code)) {
                        SkuUtils.printf("GWT支付:", response.body().getResData());
                        if (!TextUtils.isEmpty(response.body().getResData())) {
                            openPayDetail(response.body().getResData());
                        }
                    } else {
                        showMessageDialog(response.body().getDescription());
                    }
                } catch (Exception e) {
                    showMessageDialog("订单失败 请重新扫描");
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<String>> call, Throwable t) {

            }
        });
    }

    /**
     * 查询订单详情并跳转到支付页
     */
    private void openPayDetail(final String salesOrderUid) {
        // Fetches the order by its UID. On code "1000" with data, it fills a PayActivityBean with
        // the outlet name, order code, total, create time (converted by TimeUtil.getLongDateTime
        // and turned into a string), order type 2, a running timer and, if present, the point
        // limit. It then opens the payment page tagged "gwtpay"; the scanner itself stays open.
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getDetail(salesOrderUid), new SkuRetrofitManage.RequestCallback<DetailByCodeBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<DetailByCodeBean>> call, Response<SkuBaseResponse<DetailByCodeBean>> response) {
                if ("1000".equals(response.body().code)) {
                    if (response.body().getResData() != null) {
                        DetailByCodeBean resData = response.body().getResData();
                        // 添加数据
                        PayActivityBean payActivityBean = new PayActivityBean();
                        payActivityBean.setTitle(resData.getSalesOutletName());
                        payActivityBean.setSalesOrderUID(salesOrderUid);
                        payActivityBean.setOrderNumber(resData.getSalesOrderCode());
                        payActivityBean.setPointsPay(true);
                        payActivityBean.setCashPay(true);
                        payActivityBean.setStartTimer(true);
                        payActivityBean.setMoney(resData.getTotalAmount());
                        payActivityBean.setOrderCreateTime(TimeUtil.getLongDateTime(resData.getCreateTime()) + "");
                        payActivityBean.setRequestIsAllow(true);
                        payActivityBean.setOrderType(2);
                        if (resData.getPayMethods() != null) {
                            payActivityBean.setMaximumIntegral(resData.getPayMethods().getPoint());
                        }
                        Postcard postcard = ARouter.getInstance().build("/PayActivity/");
                        postcard.withString("gwtpay", "gwtpay").withSerializable("PayActivityBean", payActivityBean).navigation();
                    }
                } else {
                    showMessageDialog(response.body().getDescription());
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<DetailByCodeBean>> call, Throwable t) {

            }
        });
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so hidden entries take no room in the layout.
     */
    private void setViewVisible(View view, boolean b) {
        if (b) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //CameraManager must be initialized here, not in onCreate().
        //CameraManager必须在这里初始化，而不是在onCreate()中。
        cameraManager = new CameraManager(getApplication(), config);
        viewfinderView.setCameraManager(cameraManager);
        // Cleared so that initCamera creates a new handler for this resume.
        handler = null;

        surfaceHolder = previewView.getHolder();
        // If the surface outlived the pause, the camera opens now. Otherwise surfaceCreated opens
        // it when the surface appears.
        if (hasSurface) {
            // The surfaceHolder is open, and we can initialize the camera.
            //开启了surfaceHolder，我们可以初始化相机。
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            //安装回调并等待surface来初始化相机。
            surfaceHolder.addCallback(this);
        }
        // Reloads beep settings and restarts the idle timer to match onPause, which closed and
        // paused them.
        beepManager.updatePrefs();
        inactivityTimer.onResume();
    }

    /**
     * 初始化Camera
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // A null holder is a usage error. An already open camera returns early, so onResume and
        // surfaceCreated both firing does not reopen it.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            // Opening the camera and attempts to grab the hardware are resources.
            //打开相机，并尝试获取硬件资源。
            cameraManager.openDriver(surfaceHolder);
            // Creating the handler starts the preview, which can also throw a
            // RuntimeException.
            //创建将开始预览的处理程序，这也可能抛出RuntimeException。
            if (handler == null) {
                // The handler is only made after openDriver succeeds. IOException and
                // RuntimeException are logged and passed to onCameraOpenFailed.
                handler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            onCameraOpenFailed();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            onCameraOpenFailed();
        }
    }


    /**
     * 相机打开失败时的处理，目前不做任何操作
     */
    private void onCameraOpenFailed() {
    }

    @Override
    protected void onPause() {
        // The handler is quit and dropped before the camera is closed; dropping it makes
        // getHandler return null while paused.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // With a live surface the callback stays registered, so surfaceDestroyed can still clear
        // hasSurface later.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Shuts the idle timer down for good, unlike the pause in onPause.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from starting a second camera init.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume will wait for a new surface before opening the camera.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }


    @Override
    public void onClick(View v) {
        // Every branch runs between the trace enter and exit calls, and the id of the clicked view
        // selects the action.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.flashLightLayout) {
            // The manager calls back with a null view when the flash ends up off, which shows the
            // off icon; a non-null view shows the on icon.
            cameraManager.switchFlashLight(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (null == view) {
                        flashLightIcon.setImageResource(R.drawable.ic_close);
                        flashLightText.setText("打开闪光灯");
                    } else {
                        flashLightIcon.setImageResource(R.drawable.ic_open);
                        flashLightText.setText("关闭闪光灯");
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        } else if (i == R.id.albumLayout) {
            // Request code 10 ties this picker to the check in onActivityResult.
            Intent intent = new Intent();
            /* 开启Pictures画面Type设定为image */
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            /* 取得相片后返回本画面 */
            startActivityForResult(intent, 10);
        } else if (i == R.id.backIv) {
            finish();
        } else if (i == R.id.my_qr) {
            ARouter.getInstance().build("/SkuQrcodeActivity/").navigation();

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick made with request code 10 is handled; cancelling the picker does
        // nothing.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // 获取选中图片的路径
            //从相册获取二维码
            String path = ImageUriUtils.getImagePath(this, data.getData());

            // run() is called directly, so decoding happens on the current thread. A success goes
            // through handleResult, the same path as a camera scan.
            new QrDecodeTask(path, new DecodeCallback() {
                @Override
                public void onDecodeSuccess(Result rawResult) {
                    //将从二维码中获取的结果返回
                    handleResult(rawResult);
                }

                @Override
                public void onDecodeFailure() {
                    showMessageDialog("该二维码非平台二维码，无法进行下一步操作");
                }
            }).run();
        }
    }

}
