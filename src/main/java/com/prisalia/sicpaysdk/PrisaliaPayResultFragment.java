/*
 * Drives a payment result screen from the KEY_ORDER and KEY_DATA arguments parsed in onCreate.
 * onResume starts billRequest while no success has been seen and no unknown status has been shown
 * yet. Every billRequest outcome ends in showPayResult, which sets paySuccess and chooses between
 * finishing at once, waiting for the user, or a countdown, depending on showBack and autoReturn.
 * When the ad flag is set, adRequest loads an image and arms adTimer, which finishes the host
 * after its delay once paySuccess is true. The timers and the UI thread share paySuccess,
 * adTimerFired and countdownSeconds, and the chosen return type is saved for the next visit.
 */
package com.prisalia.sicpaysdk;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.prisalia.AppResources;
import com.prisalia.base.BaseDoFragment;
import com.prisalia.http.HttpResponse;
import com.prisalia.sicpaysdk.song.SongCallback;
import com.prisalia.sicpaysdk.song.SongConfig;
import com.prisalia.sicpaysdk.ticket.TicketCallback;
import com.prisalia.sicpaysdk.ticket.TicketConfig;
import com.prisalia.sicpaysdk.httpinterface.ad.ClickAdRequest;
import com.prisalia.sicpaysdk.httpinterface.ad.QueryAdRequest;
import com.prisalia.sicpaysdk.httpinterface.payment.QueryBillRequest;
import com.prisalia.utils.AppUtils;
import com.prisalia.utils.SdkRuntimeInfo;
import com.prisalia.utils.TextFormatUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a payment's outcome from orderInfo's PayStatus and closes the host with a result JSON.
 * Status 1 is success, 2 is failure, and any other value is unknown. Every exit first clears
 * PRISALIA_SDK_KEY_SHOW_AD.
 */
@NBSInstrumented
public class PrisaliaPayResultFragment extends BaseDoFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * onCreate reads this argument only when the host activity's intent carries an extra of the
     * same name; otherwise autoReturn stays true.
     */
    public static final String AUTO_RETURN_KEY = "PrisaliaPayResultFragment_AUTO_RETURN";

    /**
     * Holds the last chosen return type, "1", "2" or "3", in SdkRuntimeInfo so createContentView
     * can preselect it next time.
     */
    final String defaultReturnTypeKey = "PrisaliaPayResultFragment_DEFUAL_RETURN_TYPE";
    ImageView statusImage, adImage;
    TextView amountView, tipView;
    Button paidButton, returnButton;
    RadioGroup returnTypeGroup;

    /**
     * Stays true until the first unknown status is shown; while it is true and paySuccess is
     * false, each onResume queries the bill again.
     */
    Boolean firstUnknown = true;
    JSONObject dataJson, adData, orderInfo;

    TicketCallback payListener;
    SongCallback orderListener;

    /**
     * Ad timer delay in milliseconds when the ad response has no merchData.stopTime.
     */
    long adDelayMs = 5 * 1000;
    /**
     * Volatile because adTimer's thread sets adTimerFired and reads paySuccess, while the UI
     * thread does the reverse.
     */
    volatile boolean adTimerFired = false, paySuccess = false;
    Timer adTimer, countdownTimer;

    /**
     * Read from the KEY_VALUE argument; when true, success waits for a return control or the
     * countdown instead of finishing at once, and the back key finishes the host.
     */
    boolean showBack = false;

    final int defaultCountdown = 10;
    /**
     * Decremented on countdownTimer's thread and read by the label update posted to the UI thread.
     */
    int countdownSeconds;
    boolean autoReturn = true;
    /**
     * Filled in from adData when the ad is tapped, then sent by adClickRequest.
     */
    String adPutId;

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(AppResources.LayoutRes.prisalia_pay_result_fragment, null);
        // Kept invisible until billRequest's execute or setResponse makes it visible.
        contentView.setVisibility(View.INVISIBLE);
        this.statusImage = (ImageView) findView(AppResources.IdRes.prisalia_pay_result);
        amountView = (TextView) findView(AppResources.IdRes.prisalia_order_amount);
        tipView = (TextView) findView(AppResources.IdRes.prisalia_pay_result_tip);
        adImage = (ImageView) findView(AppResources.IdRes.prisalia_ad);
        adImage.setOnClickListener(this);

        this.returnButton = (Button) findView(AppResources.IdRes.return_btn);
        returnTypeGroup = (RadioGroup) findView(AppResources.IdRes.return_type);
        this.returnButton.setText(getString(AppResources.StringRes.prisalia_pay_result_return4));

        // An empty saved value becomes "1"; any value other than "2" or "3" selects return_1.
        String defaultReturnType = SdkRuntimeInfo.getOverallParam(this.activity, defaultReturnTypeKey);

        if (TextUtils.isEmpty(defaultReturnType)) {
            defaultReturnType = "1";
        }

        int id = AppResources.IdRes.return_1;
        if ("2".equals(defaultReturnType)) {
            id = AppResources.IdRes.return_2;
        } else if ("3".equals(defaultReturnType)) {
            id = AppResources.IdRes.return_3;
        }
        ((RadioButton) findView(id)).setChecked(true);

        findView(AppResources.IdRes.repay_btn).setOnClickListener(this);
        findView(AppResources.IdRes.paied_btn).setOnClickListener(this);
        this.returnButton.setOnClickListener(this);
        findView(AppResources.IdRes.return_btn2).setOnClickListener(this);
        findView(AppResources.IdRes.return_btn3).setOnClickListener(this);
        // The listener is attached only after the preselection above, so that programmatic check
        // does not reach onCheckedChanged, which would finish the host.
        returnTypeGroup.setOnCheckedChangeListener(this);

        // 是否展示广告参数
        String displayAd = SdkRuntimeInfo.getOverallParam(this.activity, "PRISALIA_SDK_KEY_SHOW_AD");
        if ("showAD".equals(displayAd)) {
            // The ad fills the screen width minus 15dp on each side, at a 700:280 ratio. For
            // example, a 1080px screen with 15dp = 45px gives 990 by 990*280/700 = 396.
            int rWidth = AppUtils.getScreenWidth(activity) - AppUtils.dpToPx(activity, 15.0F) * 2;
            int rHeight = rWidth * 280 / 700;
            setViewSize(this.adImage, rWidth, rHeight);
            loadImageExact(this.adImage, "", AppResources.DrawableRes.prisalia_icon_stub);

            // Its response decides whether the ad stays visible and arms adTimer.
            adRequest.start();
        } else {
            adImage.setVisibility(View.GONE);
        }
        paidButton = (Button) findView(AppResources.IdRes.paied_btn);

        // The title bar back button is shown only in showBack mode.
        this.titleBar.setShowBackButton(showBack);
    }

    /**
     * Each path (execute, a response body, an error) ends in showPayResult, so the screen always
     * reflects the current orderInfo.
     */
    QueryBillRequest billRequest = new QueryBillRequest(this) {
        @Override
        public void execute() {
            // Does not call super; shows the result from the orderInfo already held.
            PrisaliaPayResultFragment.this.contentView.setVisibility(View.VISIBLE);
            showPayResult();
        }

        @Override
        public void handleBody(JSONObject bodyJSON) {
            // Replaces the order taken from KEY_ORDER with the server's order object, if it sent one.
            if (bodyJSON.optJSONObject("order") != null) {
                orderInfo = bodyJSON.optJSONObject("order");
            }
            showPayResult();
        }

        @Override
        public void showErrorMessage() {
            super.showErrorMessage();
            // After an error, the status still comes from the existing orderInfo, so a KEY_ORDER
            // without PayStatus lands in the unknown branch.
            showPayResult();
        }

        @Override
        public void setResponse(HttpResponse response) {
            super.setResponse(response);
            PrisaliaPayResultFragment.this.contentView.setVisibility(View.VISIBLE);
        }

        @Override
        public ContentValues getParamValues() {
            // Copies six fields from KEY_DATA; org.json's optString sends "" for any that are
            // missing.
            ContentValues rv = new ContentValues();
            rv.put("token_id", dataJson.optString("token_id"));
            rv.put("busi_code", dataJson.optString("busi_code"));
            rv.put("merchant_no", dataJson.optString("merchant_no"));
            rv.put("terminal_no", dataJson.optString("terminal_no"));
            rv.put("child_merchant_no", dataJson.optString("child_merchant_no"));
            rv.put("access_type", dataJson.optString("access_type"));
            return rv;
        }
    };


    QueryAdRequest adRequest = new QueryAdRequest(this) {
        @Override
        public void onResponse(JSONObject bodyJSON) {
            // Reset to an empty object first, so a response without adData leaves the click
            // handler with no adUrl, and it returns early.
            adData = new JSONObject();
            if (bodyJSON != null && bodyJSON.has("adData")) {
                adImage.setVisibility(View.VISIBLE);
                adData = bodyJSON;
                JSONObject aData = adData.optJSONObject("adData");
                String url = "";
                if (aData != null) {
                    url = aData.optString("adContent");
                }

                BaseDoFragment.loadImageExact(adImage, url, AppResources.DrawableRes.prisalia_icon_stub);

                long delayMS = adDelayMs;
                JSONObject mData = adData.optJSONObject("merchData");
                // stopTime is in seconds, for example 3 becomes 3000 ms; a non-numeric value reads
                // as 0 and fires at once.
                if (mData != null && mData.has("stopTime")){
                    delayMS = mData.optInt("stopTime") * 1000;
                }

                // If the payment has not succeeded when this fires, only adTimerFired is set, and
                // a later successful showPayResult sees the flag and finishes.
                adTimer = new Timer();
                adTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        adTimerFired = true;
                        if (paySuccess && !showBack) {
                            SdkRuntimeInfo.putOverallParam(PrisaliaPayResultFragment.this.getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "");
                            JSONObject responseJSON = PayResponses.buildPayResult(orderInfo, activity);
                            try {
                                String return_id = "1";
                                // The return_id follows the radio selection at the moment the
                                // timer fires, "1" by default.
                                if (returnTypeGroup.getCheckedRadioButtonId() == AppResources.IdRes.return_2) {
                                    return_id = "2";
                                } else if (returnTypeGroup.getCheckedRadioButtonId() == AppResources.IdRes.return_3) {
                                    return_id = "3";
                                }
                                responseJSON.put("return_id", return_id);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            PayResponses.finishWithResult(activity, responseJSON);

                        }
                    }
                }, delayMS);
            } else {
                adImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void showErrorMessage() {
            adImage.setVisibility(View.GONE);
        }

        @Override
        public ContentValues getParamValues() {
            // Uses the same location and merchant number as the click report below.
            ContentValues rv = new ContentValues();
            rv.put("location", "3");
            rv.put("merchantNo", dataJson.optString("merchant_no"));
            rv.put("reqType", "1");
            return rv;
        }
    };

    /**
     * Only reports the tap; the response is ignored.
     */
    ClickAdRequest adClickRequest = new ClickAdRequest(this) {
        @Override
        public void onResponse(JSONObject bodyJSON) {

        }

        @Override
        public ContentValues getParamValues() {
            ContentValues rv = new ContentValues();
            rv.put("location", "3");
            rv.put("merchantNo", dataJson.optString("merchant_no"));
            rv.put("putId", adPutId);
            return rv;
        }
    };

    public void setPayListener(TicketCallback payListener) {
        this.payListener = payListener;
    }

    public void setOrderListener(SongCallback orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Any change finishes the host immediately with the picked return_id and saves it as the
     * default. An id outside the three radios finishes without return_id and saves nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SdkRuntimeInfo.putOverallParam(getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "");
        JSONObject responseJSON = PayResponses.buildPayResult(orderInfo, activity);
        try {
            if (checkedId == AppResources.IdRes.return_1) {
                responseJSON.put("return_id", "1");
                SdkRuntimeInfo.putOverallParam(this.activity, defaultReturnTypeKey, "1");
            } else if (checkedId == AppResources.IdRes.return_2) {
                responseJSON.put("return_id", "2");
                SdkRuntimeInfo.putOverallParam(this.activity, defaultReturnTypeKey, "2");
            } else if (checkedId == AppResources.IdRes.return_3) {
                responseJSON.put("return_id", "3");
                SdkRuntimeInfo.putOverallParam(this.activity, defaultReturnTypeKey, "3");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PayResponses.finishWithResult(activity, responseJSON);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.IdRes.repay_btn) {
            // Repay finishes with RESULT_REPAY, "99", whatever the current status is.
            JSONObject responseJSON = PayResponses.buildResponse(PayResultListener.RESULT_REPAY, getString(AppResources.StringRes.prisalia_cashier_payresult_inhand));
            PayResponses.finishWithResult(activity, responseJSON);
        } else if (id == AppResources.IdRes.paied_btn) {
            // Queries the bill again; a still-unknown result then shows the confirmation text,
            // because firstUnknown is already false.
            billRequest.start();
        } else if (id == AppResources.IdRes.return_btn) {
            SdkRuntimeInfo.putOverallParam(getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "");
            // On success it returns the selected return_id; otherwise it reports RESULT_IN_HAND,
            // "03".
            if (paySuccess) {
                JSONObject responseJSON = PayResponses.buildPayResult(orderInfo, activity);
                try {
                    String return_id = "1";
                    if (returnTypeGroup.getCheckedRadioButtonId() == AppResources.IdRes.return_2) {
                        return_id = "2";
                    } else if (returnTypeGroup.getCheckedRadioButtonId() == AppResources.IdRes.return_3) {
                        return_id = "3";
                    }
                    responseJSON.put("return_id", return_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PayResponses.finishWithResult(activity, responseJSON);
            } else {
                JSONObject responseJSON = PayResponses.buildResponse(PayResultListener.RESULT_IN_HAND, getString(AppResources.StringRes.prisalia_cashier_payresult_inhand));
                PayResponses.finishWithResult(activity, responseJSON);
            }
        } else if (id == AppResources.IdRes.return_btn2) {
            // Builds a pay result with a fixed return_id whether or not paySuccess is true;
            // return_btn3 below does the same with "3".
            SdkRuntimeInfo.putOverallParam(getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "");
            JSONObject responseJSON = PayResponses.buildPayResult(orderInfo, activity);
            try {
                responseJSON.put("return_id", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PayResponses.finishWithResult(activity, responseJSON);
        } else if (id == AppResources.IdRes.return_btn3) {
            SdkRuntimeInfo.putOverallParam(getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "");
            JSONObject responseJSON = PayResponses.buildPayResult(orderInfo, activity);
            try {
                responseJSON.put("return_id", "3");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PayResponses.finishWithResult(activity, responseJSON);

        } else if (id == AppResources.IdRes.prisalia_ad) {
            // A tap does nothing without a non-empty adUrl; otherwise it reports the click and
            // opens the URL with its title in SDKWebviewFragment.
            if (adData == null)
                return;
            String url = "";
            String title = "";
            JSONObject aData = adData.optJSONObject("adData");
            if (aData != null) {
                adPutId = aData.optString("adPutId");
                url = aData.optString("adUrl");
                title = aData.optString("title");
            }

            if (TextUtils.isEmpty(url))
                return;
            adClickRequest.start();
            Bundle data = new Bundle();
            data.putString("KEY_URL", url);
            data.putBoolean("KEY_SHOW_TITLE", true);
            data.putString("KEY_TITLE", title);
            startFragment(SDKWebviewFragment.class, data);
        } else
            super.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle(getString(AppResources.StringRes.prisalia_cashier_title_pay_result));
        titleBar.setShowTitleBar(true);
        titleBar.setBarBackgroudResource(AppResources.ColorRes.prisalia_sdk_action_bar_bg);
        titleBar.getBackButton().setImageResource(AppResources.DrawableRes.prisalia_sdk_back);

        showBack = getBooleanArg("KEY_VALUE");

        Intent intent = activity.getIntent();
        // The value itself comes from the fragment arguments, not from the intent extra that is
        // checked here.
        if (intent != null && intent.hasExtra(AUTO_RETURN_KEY)) {
            autoReturn = getBooleanArg(AUTO_RETURN_KEY);
        }

        try {
            // Malformed KEY_DATA becomes an empty object, so the requests send empty strings.
            this.dataJson = new JSONObject(getStringArgument("KEY_DATA"));
        } catch (JSONException e) {
            this.dataJson = new JSONObject();
        }

        try {
            // An empty or malformed KEY_ORDER gives an empty object, whose PayStatus reads as 0,
            // the unknown case.
            String s = getStringArgument("KEY_ORDER");
            if (!TextUtils.isEmpty(s)) {
                this.orderInfo = new JSONObject(s);
            } else {
                this.orderInfo = new JSONObject();
            }
        } catch (JSONException e) {
            this.orderInfo = new JSONObject();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops both pending auto-finishes; onResume does not recreate either timer, so
        // after success the return controls remain the way out.
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polls on every resume until a success, or until the first unknown status has been
        // displayed.
        if (firstUnknown && !paySuccess) {
            billRequest.start();
        }
    }

    @Override
    protected void onBackPressed() {
        // When showBack is false the key is consumed without calling super, so back does nothing.
        if (showBack) {
            if (paySuccess) {
                JSONObject responseJSON = PayResponses.buildPayResult(orderInfo, activity);
                try {
                    String return_id = "1";
                    if (returnTypeGroup.getCheckedRadioButtonId() == AppResources.IdRes.return_2) {
                        return_id = "2";
                    } else if (returnTypeGroup.getCheckedRadioButtonId() == AppResources.IdRes.return_3) {
                        return_id = "3";
                    }
                    responseJSON.put("return_id", return_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PayResponses.finishWithResult(activity, responseJSON);
            } else {
                JSONObject responseJSON = PayResponses.buildResponse(PayResultListener.RESULT_IN_HAND, getString(AppResources.StringRes.prisalia_cashier_payresult_inhand));
                PayResponses.finishWithResult(activity, responseJSON);
            }
        }
    }

    private void showPayResult() {
        // A missing PayStatus defaults to 0 and takes the unknown branch, as does any value other
        // than 1 or 2.
        int status = orderInfo.optInt("PayStatus", 0);
        if (status == 1) {
            // success
            paySuccess = true;
            statusImage.setImageResource(AppResources.DrawableRes.prisalia_pay_status_success);
            findView(AppResources.IdRes.repay_btn).setVisibility(View.GONE);
            paidButton.setVisibility(View.GONE);
            findView(AppResources.IdRes.return_ll).setVisibility(View.VISIBLE);
            returnButton.setVisibility(View.VISIBLE);

            // The print callback runs only when auto-print is on and a default printer MAC is set.
            if (TicketConfig.isAutoPreint(activity) && !TextUtils.isEmpty(TicketConfig.getDefaultPrinterMac(activity))) {
                if (payListener != null)
                    payListener.onResult(TicketConfig.getDefaultPrinterMac(activity), orderInfo);
            }

            // The order callback runs only when auto-play on receive is enabled.
            if (SongConfig.isAutoPlayOnReceive(activity)) {
                if (orderListener != null)
                    orderListener.onResult(orderInfo);
            }

            // Shows the currency symbol for currencyType followed by the formatted ConvertAmount.
            amountView.setText(String.format("%s%s", TextFormatUtils.getCurrencySymbol(orderInfo.optString("currencyType")), TextFormatUtils.optFormattedAmount(orderInfo, "ConvertAmount")));
            tipView.setText(AppResources.StringRes.prisalia_pay_result_success);

            JSONObject last = orderInfo;
            // Stores the successful order as JSON text under PRISALIA_RUNNINFINFO_KEY_LAST_ORDER.
            SdkRuntimeInfo.putOverallParam(activity, "PRISALIA_RUNNINFINFO_KEY_LAST_ORDER", last.toString());

//            如果广告显示完成
            if (adTimerFired || !"showAD".equals(SdkRuntimeInfo.getOverallParam(activity, "PRISALIA_SDK_KEY_SHOW_AD"))) {
                // 未设置自动返回按钮，直接返回
                if (!showBack) {

                    // Reached when adTimer has fired or the ad flag is not "showAD"; while the ad
                    // is still pending, adTimer does the finishing instead.
                    SdkRuntimeInfo.putOverallParam(getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "");

                    JSONObject responseJSON = PayResponses.buildPayResult(orderInfo, activity);
                    PayResponses.finishWithResult(activity, responseJSON);
                }
            }


            if (showBack) {
                // 自动返回处理
                if (autoReturn) {

                    // Ticks every second after a one-second delay; starting from 10, the tenth
                    // tick brings it to 0, about ten seconds in, and finishes with the selected
                    // return_id.
                    countdownSeconds = defaultCountdown;
                    returnButton.setText(getString(AppResources.StringRes.prisalia_pay_result_return, String.format("(%ds)", countdownSeconds)));
                    // The return-type radios are made visible only in this auto-return case.
                    findView(AppResources.IdRes.return_type).setVisibility(View.VISIBLE);

                    countdownTimer = new Timer();
                    countdownTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            countdownSeconds--;
                            if (countdownSeconds <= 0) {
                                SdkRuntimeInfo.putOverallParam(getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "");
                                JSONObject responseJSON = PayResponses.buildPayResult(orderInfo, activity);
                                try {
                                    String return_id = "1";
                                    if (returnTypeGroup.getCheckedRadioButtonId() == AppResources.IdRes.return_2) {
                                        return_id = "2";
                                    } else if (returnTypeGroup.getCheckedRadioButtonId() == AppResources.IdRes.return_3) {
                                        return_id = "3";
                                    }
                                    responseJSON.put("return_id", return_id);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                PayResponses.finishWithResult(activity, responseJSON);
                            } else {
                                // Label updates are posted to the UI thread because TimerTask runs
                                // on the timer's own thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        returnButton.setText(getString(AppResources.StringRes.prisalia_pay_result_return, String.format("(%ds)", countdownSeconds)));
                                    }
                                });
                            }
                        }
                    }, 1000, 1000);
                } else {
                    returnButton.setText(getString(AppResources.StringRes.prisalia_pay_result_return4));
                }

            }

        } else if (status == 2) {
            // failed
            paySuccess = false;
            // Failure finishes immediately, passing the order's ErrMsg.
            JSONObject responseJSON = PayResponses.buildResponse(false, orderInfo.optString("ErrMsg"));
            PayResponses.finishWithResult(activity, responseJSON);
        } else {
            paySuccess = false;
            // unknown
            if (firstUnknown) {
                // Only the first unknown result builds this layout; the repay button shows when
                // the cashier bank code is empty, CREDITQBY or ABCQBY.
                firstUnknown = false;
                amountView.setText(String.format("%s%s", TextFormatUtils.getCurrencySymbol(orderInfo.optString("currencyType")), TextFormatUtils.optFormattedAmount(orderInfo, "ConvertAmount")));
                tipView.setText(AppResources.StringRes.prisalia_pay_result_unknown);
                paidButton.setText(AppResources.StringRes.prisalia_pay_result_paied);

                String bankCode = SdkRuntimeInfo.getOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE");
                if (TextUtils.isEmpty(bankCode) || bankCode.equals("CREDITQBY") || bankCode.equals("ABCQBY")){
                    findView(AppResources.IdRes.repay_btn).setVisibility(View.VISIBLE);
                }else{
                    findView(AppResources.IdRes.repay_btn).setVisibility(View.GONE);
                }

                findView(AppResources.IdRes.return_type).setVisibility(View.GONE);
                findView(AppResources.IdRes.return_btn).setVisibility(View.VISIBLE);

                findView(AppResources.IdRes.return_ll).setVisibility(View.VISIBLE);

            } else {
                // Later unknown results, after the paid button re-queried, switch to the
                // confirmation texts.
                tipView.setText(AppResources.StringRes.prisalia_pay_result_paied_confirm);
                paidButton.setText(AppResources.StringRes.prisalia_pay_result_paied2);

                findView(AppResources.IdRes.return_ll).setVisibility(View.VISIBLE);
                findView(AppResources.IdRes.return_btn).setVisibility(View.VISIBLE);
            }

        }
    }
}
