/*
 * Runs a payment cashier web page and turns its outcome into a result for the host activity.
 * onCreate reads the fragment arguments; when raw JSON data is present, onWebViewReady registers
 * the JavaScript bridge and prepareRequest validates the data and builds the URL that getUrl
 * returns. The page reports success, failure, cancel or pending through the bridge, and each of
 * these finishes the screen through PayResponses. WeChat payments go through the SDK reached by
 * reflection, and app-switch links leave as intents. The payPending and launchedExternal flags
 * carry these launches over to onResume, which reports the startup when the user comes back.
 */
package com.prisalia.sicpaysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.prisalia.AppResources;
import com.prisalia.base.BaseWebviewFragment;
import com.prisalia.base.PrisaliaActivity;
import com.prisalia.http.net.RequestBuilder;
import com.prisalia.utils.FileUtils;
import com.prisalia.utils.SdkRuntimeInfo;
import com.prisalia.utils.UiHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PayCashierFragment extends BaseWebviewFragment {
    /**
     * Starts as the KEY_URL argument and is replaced by the URL that prepareRequest builds; getUrl
     * returns whichever is current.
     */
    String url;
    String orderString;
    String merchantNo;
    String terminalNo;
    JSONObject params;
    /**
     * True when KEY_DATA was non-empty in onCreate; decides whether onWebViewReady builds the
     * request.
     */
    boolean hasData = false;
    /**
     * Set when a WeChat payment has been handed off, or by onResume for payType 3; the next
     * onResume clears it and reports the startup.
     */
    boolean payPending = false;


    boolean showTitle = true;


    /**
     * Read from KEY_TYPE; 3 together with a non-empty payId makes onResume set payPending, and
     * prepareRequest resets it to 0.
     */
    int payType;
    String payId;

    private JSONObject orderObject;
    /**
     * Set only after openIntentUrl has started an external activity; onResume clears it and
     * reports, unless payPending is handled first.
     */
    boolean launchedExternal = false;
    String rawData;
    /**
     * Cleared by the first onBack, so the result page opens at most once.
     */
    boolean backEnabled = true;

    /**
     * True only when the KEY_VALUE argument equals "SMALL_QBY"; prepareRequest then uses another
     * path and adds the order's userId.
     */
    private boolean isSmallQby() {
        String key = getStringArgument("KEY_VALUE");
        if (!TextUtils.isEmpty(key) && "SMALL_QBY".equals(key)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onWebViewReady() {
        // Registered before the request is built, so the page can call back as soon as it loads;
        // shouldOverrideUrlLoading adds it again before each page load.
        webView.addJavascriptInterface(jsBridge, "nativeObject");
        if (hasData) {
            prepareRequest();
        }
    }

    /**
     * Shows the text as an error toast and also finishes with a failure response carrying the same
     * text, so every validation error ends the screen.
     */
    void showMessage(String msg) {
        UiHelper.showErrorToast(activity, msg);
        JSONObject jsonObject = PayResponses.buildResponse(false, msg);
        PayResponses.finishWithResult(activity, jsonObject);
    }

    void notifyPayInProcess() {
        // Code "03" is what payInHand sends; the two startup reports below send "01" and "02".
        JSONObject jsonObject = PayResponses.buildResponse("03", "支付结果处理中，请稍后");
        PayResponses.finishWithResult(activity, jsonObject);
    }

    void notifyWechatStartup() {
        JSONObject jsonObject = PayResponses.buildResponse("01", getString(AppResources.StringRes.prisalia_cashier_wechat_startup));
        PayResponses.finishWithResult(activity, jsonObject);
    }

    void notifyAlipayStartup() {
        JSONObject jsonObject = PayResponses.buildResponse("02", getString(AppResources.StringRes.prisalia_cashier_alipay_startup));
        PayResponses.finishWithResult(activity, jsonObject);
    }

    /**
     * Each check stops at the first problem through showMessage, which ends the screen, so url
     * then stays the KEY_URL argument. isNull is true for a missing key and for an explicit JSON
     * null, so {"busi_code":null} fails the first key check.
     */
    void prepareRequest() {
        if (TextUtils.isEmpty(rawData)) {
            showMessage(getString(AppResources.StringRes.prisalia_cashier_no_params));
            return;
        }
        try {
            params = NBSJSONObjectInstrumentation.init(rawData);
        } catch (JSONException e) {
            showMessage(String.format(getString(AppResources.StringRes.prisalia_cashier_params_invalid), rawData));
            return;
        }

        if (params == null) {
            showMessage(getString(AppResources.StringRes.prisalia_cashier_no_params));
            return;
        }
        if (params.isNull("busi_code")) {
            showMessage(getString(AppResources.StringRes.prisalia_cashier_param_busi_code_empty));
            return;
        }
        if (params.isNull("merchant_no")) {
            showMessage(getString(AppResources.StringRes.prisalia_cashier_param_merch_code_empty));
            return;
        }
        if (params.isNull("terminal_no")) {
            showMessage(getString(AppResources.StringRes.prisalia_cashier_param_terminal_no_empty));
            return;
        }
        if (params.isNull("token_id")) {
            showMessage(getString(AppResources.StringRes.prisalia_cashier_param_tokenid_empty));
            return;
        }
        merchantNo = params.optString("merchant_no");
        terminalNo = params.optString("terminal_no");
        RequestBuilder builder = new RequestBuilder("", "preEntry.do");
        // The userId goes into params before the loop below, so it is sent like any other
        // parameter; a missing userId becomes an empty string.
        if (isSmallQby()) {
            builder.setPath("comm/wechatId.do");
            try {
                params.put("userId", orderObject.optString("userId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        builder.setUrl(SdkRuntimeInfo.getOverallParam(activity, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER"));
        // Every top-level value is sent in its string form, so a nested object is sent as JSON
        // text.
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            String key = it.next();
            builder.addParam(key, params.optString(key));
        }
        builder.addParam("version", "2.0.0");
        this.url = builder.toString();
        UiHelper.logIfEnabled(activity, url);
        // Resetting payType keeps onResume's payType 3 branch from firing for a cashier built from
        // raw data.
        payType = 0;
    }

    PayResultListener jsBridge = new PayResultListener() {
        @JavascriptInterface
        @Override
        public void paySuccess(String str) {
            // For "x?success=ok&orderNo=9&sign=ab" the response is built with "ok" and gets
            // success and orderNo as keys, while sign is dropped.
            Map<String, String> map = parseQuery(str);
            JSONObject jsonObject = PayResponses.buildResponse(true, map.get("success"));
            try {
                for (String key : map.keySet()) {
                    // Any key containing "sign", such as sign or sign_type, is left out.
                    if (key.contains("sign")) {
                        //skip sign
                    } else {
                        jsonObject.put(key, map.get(key));
                    }
                }
            } catch (JSONException e) {

            }
            PayResponses.finishWithResult(activity, jsonObject);
        }

        @JavascriptInterface
        @Override
        public void payFail(String str) {
            // The page's string is not used; the failure text comes from resources.
            showMessage(getString(AppResources.StringRes.prisalia_pay_fail));
        }

        @JavascriptInterface
        @Override
        public void payCancel() {
            showMessage(getString(AppResources.StringRes.prisalia_pay_canceled));
        }

        @JavascriptInterface
        @Override
        public void payInHand() {
            notifyPayInProcess();
        }

        @JavascriptInterface
        @Override
        public void saveImage() {
            // From API 23 the activity checks the runtime permission itself; earlier versions use
            // the support library's PermissionChecker.
            int writeCheckPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M?activity.checkSelfPermission(
                    "android.permission.WRITE_EXTERNAL_STORAGE"):
                    PermissionChecker.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (writeCheckPermission != PackageManager.PERMISSION_GRANTED) {
                // Nothing is saved here; onRequestPermissionsResult captures and saves once access
                // is granted.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
            } else {
                Bitmap bitmap = FileUtils.captureView(contentView);
                FileUtils.saveImageToGallery(activity, bitmap);
                bitmap.recycle();
            }

        }

        @JavascriptInterface
        @Override
        public void startWxPay(String payInfo, String extra) {
            // Starts nothing itself; it only sets payPending so the next onResume reports the
            // WeChat startup.
            payPending = true;
        }

        @JavascriptInterface
        @Override
        public void startWxPay(String payInfo, String extra, String wxParams) {
            // Invalid wxParams JSON shows the parse error and leaves payPending as it was; empty
            // wxParams only sets payPending.
            if (!TextUtils.isEmpty(wxParams)) {
                try {
                    invokeWxPay(NBSJSONObjectInstrumentation.init(wxParams));
                    payPending = true;
                } catch (JSONException e) {
                    UiHelper.showErrorToast(activity, e.getMessage());
                }
            } else {
                payPending = true;
            }
        }

        // The WeChat SDK is optional, so it is reached through reflection
        void invokeWxPay(JSONObject jsonObject){
            // Classes and members are looked up by name, so the SDK is needed only at run time;
            // any lookup or call failure is caught below and shows the missing-SDK toast.
            ClassLoader loader = getClass().getClassLoader();
            try {
                Class wxClass = loader.loadClass("com.tencent.mm.opensdk.openapi.WXAPIFactory");
                Method createMethod = wxClass.getMethod("createWXAPI", Context.class, String.class, boolean.class);
                // createWXAPI is static, hence the null receiver.
                Object api = createMethod.invoke(null, activity, jsonObject.optString("appid"), true);
                Class reqClass = loader.loadClass("com.tencent.mm.opensdk.modelpay.PayReq");
                Object req = reqClass.newInstance();

                // JSON keys map to PayReq fields: appid to appId, partnerid to partnerId, prepayid
                // to prepayId, package to packageValue, noncestr to nonceStr, timestamp to
                // timeStamp, paySign to sign; a missing key becomes an empty string.
                Field appId = reqClass.getField("appId");
                appId.set(req, jsonObject.optString("appid"));

                Field partnerId = reqClass.getField("partnerId");
                partnerId.set(req, jsonObject.optString("partnerid"));

                Field prepayId = reqClass.getField("prepayId");
                prepayId.set(req, jsonObject.optString("prepayid"));

                Field packageValue = reqClass.getField("packageValue");
                packageValue.set(req, jsonObject.optString("package"));

                Field nonceStr = reqClass.getField("nonceStr");
                nonceStr.set(req, jsonObject.optString("noncestr"));

                Field timeStamp = reqClass.getField("timeStamp");
                timeStamp.set(req, jsonObject.optString("timestamp"));

                Field sign = reqClass.getField("sign");
                sign.set(req, jsonObject.optString("paySign"));

                Class wxApiClass = loader.loadClass("com.tencent.mm.opensdk.openapi.IWXAPI");
                Method registerApp = wxApiClass.getMethod("registerApp", String.class);
                registerApp.invoke(api, jsonObject.optString("appid"));
                // getMethod needs the declared parameter type, so sendReq is looked up with
                // BaseReq rather than PayReq.
                Method send = wxApiClass.getMethod("sendReq", loader.loadClass("com.tencent.mm.opensdk.modelbase.BaseReq"));
                send.invoke(api, req);
                payPending = true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                UiHelper.showToast(activity, AppResources.StringRes.prisalia_cashier_home_no_wx_sdk);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                UiHelper.showToast(activity, AppResources.StringRes.prisalia_cashier_home_no_wx_sdk);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                UiHelper.showToast(activity, AppResources.StringRes.prisalia_cashier_home_no_wx_sdk);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                UiHelper.showToast(activity, AppResources.StringRes.prisalia_cashier_home_no_wx_sdk);
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
                UiHelper.showToast(activity, AppResources.StringRes.prisalia_cashier_home_no_wx_sdk);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                UiHelper.showToast(activity, AppResources.StringRes.prisalia_cashier_home_no_wx_sdk);
            }
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request returning RESULT_OK, such as the result page opened by onBack, passes its
        // data to the host activity and closes it.
        if (resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Completes a save deferred by saveImage; an empty result, as on an interrupted request,
        // or a denial saves nothing.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Bitmap bitmap = FileUtils.captureView(contentView);
        FileUtils.saveImageToGallery(activity, bitmap);
        bitmap.recycle();
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Links containing "platformapi/startapp" open another app and are not loaded; from API 23
        // the two parts may also appear apart in the URL.
        if (url.contains("platformapi/startapp")) {
            openIntentUrl(url);
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startapp")) {
            openIntentUrl(url);
            return true;
        }
        // Other URLs load in the WebView, and the bridge is added again for the new page.
        webview.addJavascriptInterface(jsBridge, "nativeObject");
        return false;
    }

    private void openIntentUrl(String url) {
        try {
            // Adding BROWSABLE and clearing the component keep the intent from naming a specific
            // component; a parse or launch failure shows a toast and leaves launchedExternal
            // false.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            startActivity(intent);
            launchedExternal = true;
        } catch (Exception e) {
            UiHelper.showErrorToast(activity, e.getMessage());
        }
    }

    /**
     * Keeps the text after the first '?', splits on '&' and cuts each pair at its first '='. For
     * "pay?a=1&b=&c&d=x=y" the map is a "1", b "", d "x=y", and c is skipped. Values are not
     * URL-decoded; a repeated key keeps its last value.
     */
    public Map<String, String> parseQuery(String str) {
        Map<String, String> queryUrl = new HashMap<>();
        if (TextUtils.isEmpty(str))
            return queryUrl;
        int n = str.indexOf('?');
        if (n >= 0) {
            str = str.substring(n + 1);
        }
        String[] items = str.split("&");
        for (int i = 0; i < items.length; i++) {
            n = items[i].indexOf('=');
            if (n < 0) {
                continue;
            }
            queryUrl.put(items[i].substring(0, n), items[i].substring(n + 1, items[i].length()));
        }
        return queryUrl;
    }

    @Override
    protected void hideLoading() {
        // Skips hiding once the activity is gone or finishing; isDestroyed exists only from API
        // 17.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
        } else {
            super.hideLoading();
        }
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    protected void onBack() {
        // The result page gets the raw data and order, and its result comes back to
        // onActivityResult.
        if (backEnabled) {
            backEnabled = false;
            Bundle data = new Bundle();
            data.putString("KEY_DATA", rawData);
            data.putString("KEY_ORDER", !(orderObject instanceof JSONObject) ? orderObject.toString() : NBSJSONObjectInstrumentation.toString(orderObject));
            activity.startActivityForResult(PrisaliaActivity.createIntent(activity, PrisaliaPayResultFragment.class).putExtras(data), PayResponses.REQUEST_CODE_PAY);
        } else {
            super.onBack();
        }
    }

    // Back walks the web history first, then opens the result page once
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so the host never sees them; once backEnabled is cleared
        // this does nothing.
        if (backEnabled && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
        } else if(backEnabled){
            onBack();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getStringArgument("KEY_URL");
        titleBar.setBarBackgroudResource(AppResources.ColorRes.prisalia_sdk_action_bar_bg);
        titleBar.getBackButton().setImageResource(AppResources.DrawableRes.prisalia_sdk_back);
        showProgressDialog = false;
        merchantNo = getStringArgument("KEY_MERCHANT");
        terminalNo = getStringArgument("KEY_TERMINAL");
        orderString = getStringArgument("KEY_ORDER");
        payType = getInt("KEY_TYPE");
        payId = getStringArgument("KEY_ID");
        rawData = getStringArgument("KEY_DATA");
        showTitle = getBooleanArg("KEY_SHOW_TITLE");
        // Only non-empty raw data makes onWebViewReady call prepareRequest.
        if (!TextUtils.isEmpty(rawData)) {
            hasData = true;
        }
        titleBar.setShowTitleBar(showTitle);
        titleBar.setTitle(getStringArgument("KEY_TITLE"));
        try {
            // Order text that fails to parse falls back to an empty object.
            orderObject = NBSJSONObjectInstrumentation.init(getStringArgument("KEY_ORDER"));
        } catch (JSONException e) {
            orderObject = new JSONObject();
        }
    }

    // Coming back from the WeChat or Alipay app reports that the payment was started
    @Override
    public void onResume() {
        super.onResume();
        // At most one branch runs per resume. For payType 3 with a payId, the first resume only
        // sets payPending and the next one reports the WeChat startup.
        if (payPending) {
            payPending = false;
            notifyWechatStartup();
        } else if (payType == 3 && !TextUtils.isEmpty(payId)) {
            payPending = true;
        } else if (launchedExternal) {
            launchedExternal = false;
            notifyAlipayStartup();
        }
    }
}
