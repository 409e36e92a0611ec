/*
 * Shows a payment QR code with the order's product name and amount, then polls the order status
 * until the payment succeeds or fails and passes the result on. onCreate parses the three JSON
 * string arguments that createContentView, the poll request and openPayResult all read, so it must
 * run before the view is built. onResume starts a Timer that fires the status query every
 * pollIntervalMillis and onPause cancels it, so polling runs only between the two. Subclasses set
 * the title, tip text and optional rows through four protected hooks.
 */
package com.prisalia.sicpaysdk.PayScan;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalia.AppResources;
import com.prisalia.base.BaseDoFragment;
import com.prisalia.base.LoadingHost;
import com.prisalia.base.PrisaliaActivity;
import com.prisalia.sicpaysdk.PayResponses;
import com.prisalia.sicpaysdk.PrisaliaPayResultFragment;
import com.prisalia.sicpaysdk.httpinterface.request.QueryOrderRequest;
import com.prisalia.utils.QrCodeUtils;
import com.prisalia.utils.FileUtils;
import com.prisalia.utils.TextFormatUtils;
import com.prisalia.utils.UiHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class BasePayScanFragment extends BaseDoFragment implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Argument keys whose values are JSON object strings; text that fails to parse in onCreate
     * becomes an empty object, so later optString lookups return empty strings.
     */
    public static final String ORDER_KEY = "PRISALIA_CASHIER_ORDER_KEY";

    public static final String PAYINFO_KEY = "PRISALIA_CASHIER_PAYINFO_KEY";

    public static final String PAYDATA_KEY = "PRISALIA_CASHIER_PAYDATA_KEY";

    ImageView qrCodeImage;
    TextView goodsNameView;
    TextView amountView;
    TextView tipView;
    View oneCodeLayout;

    JSONObject orderJson;
    JSONObject payInfoJson;
    JSONObject payDataJson;

    /**
     * Request code for the storage permission request, matched again in
     * onRequestPermissionsResult.
     */
    final int storagePermissionRequestCode = 0xff01;
    /**
     * Delay before the first status query and the period between later ones; with 3000 the queries
     * start about 3 s, 6 s, 9 s after resume.
     */
    int pollIntervalMillis = 3000;

    /**
     * Live only between onResume and onPause; a cancelled Timer cannot be scheduled again, so each
     * resume builds a new one.
     */
    Timer pollTimer;

    /**
     * Subclass hooks; the defaults hide the order-number row and the tip line and leave the title
     * and tip text empty.
     */
    protected boolean showOrderNo() {
        return false;
    }

    protected boolean showQrTip() {
        return false;
    }

    protected String getScanTip() {
        return "";
    }

    protected String getTitle() {
        return "";
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(AppResources.LayoutRes.prisalia_cashier_scan_fragment, null);

        qrCodeImage = (ImageView) findView(AppResources.IdRes.prisalia_qrcode);
        // With no qrCode field in payInfo, optString gives an empty string and that is what gets
        // encoded.
        qrCodeImage.setImageBitmap(QrCodeUtils.createQrBitmapDp(activity, payInfoJson.optString("qrCode"), 300, 300));
        contentView.setVisibility(View.VISIBLE);

        if (showOrderNo()) {
            ((TextView) findView(AppResources.IdRes.prisalia_order_no)).setText(orderJson.optString("OrderNo"));
        } else {
            // Hiding the row layout removes the label together with the number.
            findView(AppResources.IdRes.prisalia_order_no_ll).setVisibility(View.GONE);
        }

        goodsNameView = (TextView) findView(AppResources.IdRes.prisalia_goods_name);
        amountView = (TextView) findView(AppResources.IdRes.prisalia_order_amount);
        tipView = (TextView) findView(AppResources.IdRes.prisalia_qrcode_tip);
        tipView.setText(getScanTip());

        goodsNameView.setText(orderJson.optString("ProductName"));
        // Symbol and formatted amount are joined with no space: symbol "$" and amount "10.00" give
        // "$10.00".
        amountView.setText(String.format("%s%s", TextFormatUtils.getCurrencySymbol(orderJson.optString("currencyType")),
                TextFormatUtils.optFormattedAmount(orderJson, "ConvertAmount")));

        // This layout is the area saveScreenshot captures.
        oneCodeLayout = findView(AppResources.IdRes.onecode_ll);

        findView(AppResources.IdRes.submit_btn).setOnClickListener(this);
        // The save button gets its listener but starts hidden, so onClick's save path runs only
        // once something makes it visible.
        findView(AppResources.IdRes.submit_btn).setVisibility(View.GONE);

        tipView.setVisibility(showQrTip() ? View.VISIBLE : View.GONE);
    }

    void saveScreenshot() {
        Bitmap pic = FileUtils.captureView(oneCodeLayout);
        FileUtils.saveImageToGallery(activity, pic);
        // Recycling frees the pixel memory after the gallery copy is written; the bitmap cannot be
        // used afterwards.
        pic.recycle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the child activity's result code and data straight to the host activity and
        // closes it, whatever the request code.
        activity.setResult(resultCode, data);
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.submit_btn) {
            // Marshmallow and later use the platform check; older versions go through
            // PermissionChecker.
            int permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) :
                    PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                saveScreenshot();
            } else {
                // The answer arrives later in onRequestPermissionsResult, which saves the
                // screenshot if granted.
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String orderStr = getStringArgument(ORDER_KEY);
        String payInfoStr = getStringArgument(PAYINFO_KEY);
        String payDataStr = getStringArgument(PAYDATA_KEY);

        try {
            orderJson = new JSONObject(orderStr);
        } catch (JSONException e) {
            orderJson = new JSONObject();
        }

        try {
            payInfoJson = new JSONObject(payInfoStr);
        } catch (JSONException e) {
            payInfoJson = new JSONObject();
        }

        try {
            payDataJson = new JSONObject(payDataStr);
        } catch (JSONException e) {
            payDataJson = new JSONObject();
        }

        // Applies the subclass title along with the SDK's bar colour and back icon.
        titleBar.setTitle(getTitle());
        titleBar.setBarBackgroudResource(AppResources.ColorRes.prisalia_sdk_action_bar_bg);
        titleBar.getBackButton().setImageResource(AppResources.DrawableRes.prisalia_sdk_back);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (pollTimer != null) {
            // Stops polling while the screen is not in front; the null drops the dead Timer, which
            // cannot be reused.
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == storagePermissionRequestCode) {
            // An empty grantResults, as when the request is interrupted, counts as a denial and
            // shows the error toast.
            if (grantResults.length > 0 &&
                    permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveScreenshot();
            } else {
                UiHelper.showErrorToast(activity, getString(AppResources.StringRes.prisalia_msg_base_payscan_1));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Poll the order status periodically while the fragment is visible
        pollTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not the main thread.
                orderQuery.start();
            }
        };
        // The first query goes out after one interval, not at once.
        pollTimer.schedule(timerTask, pollIntervalMillis, pollIntervalMillis);
    }

    /**
     * Every hook but getContext is empty, so polling shows no loading indicator and drops any
     * message text.
     */
    LoadingHost callback = new LoadingHost() {
        @Override
        public Context getContext() {
            return BasePayScanFragment.this.activity;
        }

        public void onRequestFinish() {
        }

        public void onRequestStart() {

        }

        @Override
        public void onMessageText(String str) {

        }

        @Override
        public void dismissLoading() {

        }

        @Override
        public void showLoadingCancelable(DialogInterface.OnCancelListener onCancelListener) {

        }
    };

    QueryOrderRequest orderQuery = new QueryOrderRequest(callback) {
        @Override
        public void onResponse(JSONObject object) {
            // This local shadows the orderJson field; it holds the freshly queried order, not the
            // one passed in as an argument.
            JSONObject orderJson = object.optJSONObject("order");
            if (orderJson == null) {
                return;
            }
            // A missing PayStatus reads as 0 and, like any value other than 1 or 2, does nothing,
            // so polling goes on.
            int payStatus = orderJson.optInt("PayStatus", 0);

            if (payStatus == 1) {
                // Status 1 builds a success result from the queried order; status 2 builds a
                // failure carrying ErrMsg; both go to finishWithResult.
                JSONObject resultObj = PayResponses.buildPayResult(orderJson, activity);
                PayResponses.finishWithResult(activity, resultObj);
            } else if (payStatus == 2) {
                JSONObject resultObj = PayResponses.buildResponse(false, orderJson.optString("ErrMsg"));
                PayResponses.finishWithResult(activity, resultObj);
            }
        }

        @Override
        public ContentValues getParamValues() {
            // Any key absent from the pay data is sent as an empty string.
            ContentValues params = new ContentValues();
            params.put("token_id", payDataJson.optString("token_id"));
            params.put("busi_code", payDataJson.optString("busi_code"));
            params.put("merchant_no", payDataJson.optString("merchant_no"));
            params.put("terminal_no", payDataJson.optString("terminal_no"));
            params.put("child_merchant_no", payDataJson.optString("child_merchant_no"));
            params.put("access_type", payDataJson.optString("access_type"));
            return params;
        }
    };

    protected void openPayResult() {
        Bundle bundle = new Bundle();
        // The result screen receives the pay data and order as JSON strings under KEY_DATA and
        // KEY_ORDER.
        bundle.putString("KEY_DATA", payDataJson.toString());
        bundle.putString("KEY_ORDER", orderJson.toString());
        Intent intent = PrisaliaActivity.createIntent(activity, PrisaliaPayResultFragment.class);
        intent.putExtras(bundle);
        // REQUEST_CODE_PAY is 0xff02, next to the storage request code 0xff01.
        activity.startActivityForResult(intent, PayResponses.REQUEST_CODE_PAY);
    }
}
