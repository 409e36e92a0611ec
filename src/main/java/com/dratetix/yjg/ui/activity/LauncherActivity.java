/*
 * Launch and advert screen that decides where the app opens first. A deep-link intent is copied
 * into a SchemeBean and sent straight to YJGMainActivity. Otherwise, a launch that is not its
 * task's root just finishes, and the root launch starts YJGServices and asks for storage
 * permission. Once storage is granted it fetches the public key and compares the stored version
 * code and name with the installed ones. A mismatch opens GuideActivity, and a match shows the
 * cached start-page advert with a countdown that ends in navigateToMain.
 */
package com.dratetix.yjg.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.service.YJGServices;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.util.AppInfoUtil;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.bean.PublicKeybean;
import com.bellavio.library.bean.SchemeBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.YJGAdvertBean;
import com.bellavio.library.bean.YJGMainConfigureBean;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.Objects;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 启动页，广告页
 */
@NBSInstrumented
public class LauncherActivity extends YJGBaseActivity implements View.OnClickListener {

    public static final String TAG = "LauncherActivity";
    /**
     * True when the activity was paused without storage permission; onResume reads it to decide
     * whether to ask again, and a grant clears it.
     */
    private boolean paused = false;
    private Timer timer;
    /**
     * Carries the deep-link data or the tapped advert to YJGMainActivity as the
     * "yjgMainConfigureBean" extra.
     */
    private YJGMainConfigureBean mainConfigureBean;
    private TextView countTimeText;
    private ImageView advertImage;
    /**
     * Milliseconds left on the advert countdown. startCountdown shows it in whole seconds and
     * lowers it by 1000 per tick, and a click sets it to -1 to stop the loop.
     */
    private int countdown = 3000;
    /**
     * Null until showAdvert parses it, so the image click reads it inside a try.
     */
    private YJGAdvertBean advertBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yjg_ad;
    }

    @Override
    protected void initView() {
        countTimeText = (TextView) findViewById(R.id.tvCountTime);
        advertImage = (ImageView) findViewById(R.id.ivAdvert);
        countTimeText.setVisibility(View.GONE);
        countTimeText.setOnClickListener(this);
        advertImage.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // A fresh bean is made before either branch, so navigateToMain has one to send whichever
        // way the launch goes.
        mainConfigureBean = new YJGMainConfigureBean();
        Uri uri = getIntent().getData();
        if (uri != null) {
            //处理deepLink
            SchemeBean schemeBean = new SchemeBean();
            String salesOutletUid = uri.getQueryParameter("salesOutletUID");
            String productUid = uri.getQueryParameter("productUID");
            schemeBean.setSalesOutletUID(salesOutletUid);
            schemeBean.setProductUID(productUid);
            schemeBean.setScheme(uri.getScheme());
            schemeBean.setHost(uri.getHost());
            // Uri.getPort returns -1 when the link has no port, so the stored string is then "-1".
            schemeBean.setPort(uri.getPort() + "");
            schemeBean.setPath(uri.getPath());
            schemeBean.setQuery(uri.getQuery());
            schemeBean.setSource(1);
            mainConfigureBean.setSchemeBean(schemeBean);
            CommonUtils.log("SchemeBean:", CommonUtils.gson.toJson(schemeBean));
            // Deep links skip the permission request, the version check and the advert.
            navigateToMain();
        } else {
            // When other activities sit below this one in its task, this copy finishes without
            // starting the service or the permission flow.
            if (!isTaskRoot()) {
                finish();
            } else {
                startService(new Intent(this, YJGServices.class));
                // The permission request is posted 500 ms later on a Handler bound to the current
                // thread's looper.
                new Handler().postDelayed(() -> requestStoragePermission(), 500);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // paused is set in onPause while storage is not yet granted, so the request runs again only
        // after the activity has been in the background, such as on return from the app settings
        // opened by the dialog below.
        if (paused && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestStoragePermission();
        }
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE and handles each result. A grant moves on. A denial that can
     * still be explained shows a dialog whose second button asks again. A permanent denial's
     * second button opens the app settings, and onResume picks up the return. In both dialogs the
     * first button ends the process with System.exit(0).
     */
    private void requestStoragePermission() {
        final String appName = CommonUtils.getAppName(getActivity());
        disposable = rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) { //同意权限
                        paused = false;
                        TipDialogHelper.dismissDialog();
                        // The key fetch and the version check start together, so navigation does
                        // not wait for the key to arrive.
                        fetchPublicKey();
                        checkVersionAndNavigate();
                    } else if (permission.shouldShowRequestPermissionRationale) { //拒绝
                        String message = "由于" + appName + "需要获取存储空间，为你存储个人信息"
                                + "\n否则，您将无法正常使用" + appName;
                        TipDialogHelper.getInstance().showTwoButtonTip(getActivity(), "存储权限不可用", message,
                                "退出", "立即开启",
                                v -> System.exit(0),
                                v -> {
                                    TipDialogHelper.dismissDialog();
                                    requestStoragePermission();
                                });
                    } else { //总是拒绝
                        String message = "由于" + appName + "需要获取存储空间，为你存储个人信息"
                                + "\n否则，您将无法正常使用" + CommonUtils.getAppName(LauncherActivity.this.getActivity())
                                + "\n\n" + "请在-应用设置-权限-中，允许" + appName + "使用存储权限来保存用户数据";
                        TipDialogHelper.getInstance().showTwoButtonTip(getActivity(), "存储权限不可用", message,
                                "退出", "立即开启",
                                v -> System.exit(0),
                                v -> CommonUtils.openAppSettings(getActivity()));
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Both the stored code and the stored name must equal the installed ones to show the advert.
     * For example, a stored code "5" against an installed 6 opens GuideActivity after 2000 ms.
     * Stored values are passed through decodeValue before the comparison.
     */
    private void checkVersionAndNavigate() {
        String preVersionCode = decodeValue(PreferenceUtils.getPrefString(getActivity(), "GwkeyPref", "versionCode", ""));
        String preVersionName = decodeValue(PreferenceUtils.getPrefString(getActivity(), "GwkeyPref", "versionName", ""));
        String currentVersionCode = String.valueOf(AppInfoUtil.getVersionCode(getActivity()));
        String currentVersionName = AppInfoUtil.getVersionName(getActivity());
        if (TextUtils.equals(preVersionCode, currentVersionCode) && TextUtils.equals(preVersionName, currentVersionName)) {
            showAdvert();
        } else {
            startActivityDelayed(GuideActivity.class, 2000);
        }
    }

    /**
     * Fetches the server public key, removes the PEM BEGIN and END marker text and stores the
     * rest, passed through encodeValue, under "publickey". A network failure, or an exception
     * while reading the body such as a missing resData, schedules the whole call again after 3000
     * ms, with no limit on retries.
     */
    public void fetchPublicKey() {
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getPublicKey(),
                new SkuRetrofitManage.RequestCallback<PublicKeybean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<PublicKeybean>> call, Response<SkuBaseResponse<PublicKeybean>> response) {
                        String Key = null;
                        try {
                            if (response.body() != null) {
                                Key = response.body().getResData().getPublicKey();
                            }
                            CommonUtils.log("KEY:", Key);
                            assert Key != null;
                            String withoutHeader = Key.replace("-----BEGIN PUBLIC KEY-----", "");
                            // Only the marker strings are removed; any line breaks inside the key
                            // body stay in the stored value.
                            String keyBody = withoutHeader.replace("-----END PUBLIC KEY-----", "");
                            PreferenceUtils.setPrefString(LauncherActivity.this.getActivity(), "GwkeyPref", "publickey", encodeValue(keyBody));
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                        } catch (Exception e) {
                            new Handler().postDelayed(() -> fetchPublicKey(), 3000);
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<PublicKeybean>> call, Throwable t) {
                        new Handler().postDelayed(() -> fetchPublicKey(), 3000);
                    }
                });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Recomputed on every pause, so a pause after the grant leaves onResume with nothing to
        // do.
        paused = !rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Starts the target with FLAG_ACTIVITY_NEW_TASK after millis on the base class handler, then
     * finishes so back does not return to the launcher.
     */
    private void startActivityDelayed(final Class<?> homeActivityClass, long millis) {
        getHandler().postDelayed(() -> {
            Intent intent = new Intent(getActivity(), homeActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }, millis);
    }

    /**
     * Reads the advert JSON stored under "Start-page-ads" and resolves its picture under the app's
     * external files directory. A missing preference gives a null bean, and that, a null content
     * or picture, or an absent file all throw. The catch then goes straight to the main screen
     * instead of showing the advert.
     */
    public void showAdvert() {
        try {
            advertBean = CommonUtils.gson.fromJson(
                    PreferenceUtils.getPrefString(getActivity(), "GwkeyPref", "Start-page-ads", null),
                    YJGAdvertBean.class);
            File advertImgFile = new File(Objects.requireNonNull(getActivity().getExternalFilesDir(null)).getAbsolutePath(), advertBean.getContent().getPictures());
            /**
             * 无图
             */
            if (!advertImgFile.isFile() || !advertImgFile.exists()) {
                throw new Exception();
            }
            Uri uri = Uri.fromFile(advertImgFile);
            advertImage.setImageURI(uri);
            countTimeText.setVisibility(View.VISIBLE);
            // The first tick runs with no delay, so the label is filled before the first second
            // passes.
            startCountdown(0);
        } catch (Exception e) {
            e.printStackTrace();
            navigateToMain();
        }
    }

    /**
     * 启动倒计时
     */
    private void startCountdown(long millis) {
        // Each tick reposts itself one second later on the main looper. Starting from 3000, the
        // label shows 3, 2 and 1 at 0, 1 and 2 seconds, and the tick at 3 seconds sees 0 and
        // navigates. After a click sets -1, the next tick matches neither branch and the loop
        // stops.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (countdown > 0) {
                    countTimeText.setText(String.format("跳过广告 (%s)", countdown / 1000));
                    countdown -= 1000;
                    startCountdown(1000);
                } else if (countdown == 0) {
                    navigateToMain();
                }
            }
        }, millis);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tvCountTime:
                // Setting -1 keeps the pending countdown tick from navigating a second time.
                countdown = -1;
                navigateToMain();
                break;
            case R.id.ivAdvert:
                try {
                    // An advert whose target type is "0" ignores taps. If the advert or its
                    // content cannot be read, the tap falls through and still opens the main
                    // screen.
                    if ("0".equals(advertBean.getContent().getTargetType())) {
                        // The return skips the exit call at the end of the method, so it is made
                        // here.
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                } catch (Exception e) {
                    // 广告信息读取失败时仍进入主页
                }
                countdown = -1;
                // The tapped advert goes in the configuration bean, so the main screen receives it
                // along with the rest.
                mainConfigureBean.setYjgAdvertBean(advertBean);
                navigateToMain();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Every path out of the launcher except GuideActivity ends here, with the current
     * configuration bean as an extra.
     */
    public void navigateToMain() {
        Intent intent = new Intent(getActivity(), YJGMainActivity.class);
        intent.putExtra("yjgMainConfigureBean", this.mainConfigureBean);
        startActivity(intent);
        finish();
    }
}
