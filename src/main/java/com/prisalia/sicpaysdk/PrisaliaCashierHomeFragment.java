/*
 * Runs the cashier home screen of the payment SDK. It parses the merchant's JSON parameters, loads
 * the payment channels offered for the order and shows them under an order header. A payment
 * starts from a tapped row, or directly when the caller names a channel or only one channel
 * exists. startPaymentByCode routes each channel code to a server request, a QR scan, a child pay
 * page or an app SDK reached by reflection. The shared runtime key PRISALIA_SDK_CASHIER_BANK_CODE
 * holds the direct-pay channel and is empty while the list is shown; the result handlers read it
 * to choose between finishing the activity and keeping the user on the list. After a reported
 * success, the order status is polled through delayed handler messages until a final status
 * arrives or the poll count runs out.
 */
package com.prisalia.sicpaysdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.prisalia.R;
import com.prisalia.base.BaseListNopageFragment;
import com.prisalia.base.PrisaliaActivity;
import com.prisalia.base.adapter.ItemTypes;
import com.prisalia.base.adapter.ViewHolder;
import com.prisalia.base.zxing.CaptureActivity;
import com.prisalia.http.HttpResponse;
import com.prisalia.http.RequestParams;
import com.prisalia.http.net.RequestBuilder;
import com.prisalia.sicpaysdk.PayQuick.PayQuickBankNumberFragment;
import com.prisalia.sicpaysdk.PayQuick.WithholeBankProtocolFragment;
import com.prisalia.sicpaysdk.PayScan.PayAlipayScanFragment;
import com.prisalia.sicpaysdk.PayScan.PayINWebScanFragment;
import com.prisalia.sicpaysdk.PayScan.PayJDScanFragment;
import com.prisalia.sicpaysdk.PayScan.PayTNGScanFragment;
import com.prisalia.sicpaysdk.PayScan.PayUnionScanFragment;
import com.prisalia.sicpaysdk.PayScan.PayWechatScanFragment;
import com.prisalia.sicpaysdk.httpinterface.payment.PaySubmitRequest;
import com.prisalia.sicpaysdk.httpinterface.payment.QueryBillRequest;
import com.prisalia.sicpaysdk.httpinterface.ad.QueryAdRequest;
import com.prisalia.sicpaysdk.httpinterface.merchant.ChannelCodes;
import com.prisalia.sicpaysdk.httpinterface.request.ResponseParser;
import com.prisalia.sicpaysdk.httpinterface.request.SecureXmlRequest;
import com.prisalia.sicpaysdk.upop.UPOPMidFragment;
import com.prisalia.utils.AppUtils;
import com.prisalia.utils.JsonListUtil;
import com.prisalia.utils.SdkRuntimeInfo;
import com.prisalia.utils.TextFormatUtils;
import com.prisalia.utils.UiHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：收银台主页，负责显示、选择发起支付<br/>
 */
@NBSInstrumented
public class PrisaliaCashierHomeFragment extends BaseListNopageFragment {

    /**
     * Merchant parameters parsed from payData by parseParams. It is never assigned when payData is
     * empty or is not valid JSON. Every request's parameters and the direct-pay channel are read
     * from it.
     */
    JSONObject params;
    String merchantNo;
    String terminalNo;
    public static final int STATUS_INIT = 0;
    public static final int NO_RESULT = -1;
    public static final int STATUS_FAILED = 2;
    TextView orderNoView;
    TextView goodsNameView;
    TextView orderAmountView;
    String tradeParam;
    String payParam;
    /**
     * Raw JSON string from the KEY_DATA argument, read in onCreate and parsed into params. It is
     * also forwarded to the quick-pay and result pages.
     */
    String payData;
    Map<String, Integer> iconResMap;
    Map<String, Integer> subIconResMap;
    /**
     * Backstage channel chosen in startPaymentByCode. It is kept because the scan result and the
     * camera-permission callback arrive later and must know which channel to submit.
     */
    String selectedBankCode;
    /**
     * Order object from the payments response body. It fills the header and is passed to every pay
     * page, so those pages can only be opened after parseJson has stored it.
     */
    JSONObject order;

    /**
     * Message type posted to the fragment's own handler; handleMessage answers it by starting
     * pollRequest.
     */
    private final int queryWhat = 0xFFA2;
    /**
     * handlePayResult resets pollCount to maxPollCount, and each pending or failed status query
     * lowers it by one and retries after pollIntervalMs. With 10 and 3000 ms, the first query runs
     * at once and up to nine more follow 3 s apart, so there are about 27 s of waiting before
     * showPendingResult.
     */
    private final int pollIntervalMs = 3000;
    private final int maxPollCount = 10;
    private int pollCount = 0;

    final String CODE_DEFAULT = "00";
    final String CODE_ALT = "01";
    final String BUSI_APP_PAY = "APP_PAY";
    final String BUSI_BACKSTAGE_PAY = "BACKSTAGE_PAY";
    /**
     * The QR scanner is started from the fragment, so this request code comes back to this
     * fragment's onActivityResult.
     */
    final int REQUEST_CAPTURE = 1000;
    final int REQUEST_CAMERA_PERMISSION = 1001;
    /**
     * Timestamp of the latest createRequest call, used as the request's message id and handed to
     * ResponseParser.
     */
    String requestTime;
    /**
     * Set only after the WeChat request has been sent. onResume reads and clears it to finish when
     * the user comes back.
     */
    boolean wxPayLaunched = false;
    /**
     * Set by parseJson whenever a CREDITQBY channel is offered, even when its row is merged into
     * the ABCQBY row. bindPaymentItem and the single-channel path both read it.
     */
    boolean hasCreditQuick = false;
    /**
     * Set when a B00137 payment is offered; only the row merging in parseJson reads it.
     */
    boolean hasDebitQuick = false;
    /**
     * Business code sent by paymentRequest. startPaymentByCode resets it to APP_PAY on each call
     * and switches it to BACKSTAGE_PAY only for the scan-to-pay channels.
     */
    String busiCode = BUSI_APP_PAY;
    String qrUrl;
    /**
     * Becomes true the first time parseJson runs. queryRequest's failure handler checks it so that
     * the loading view is shown only while the payment list has not yet arrived.
     */
    AtomicBoolean dataLoaded = new AtomicBoolean(false);

    @Override
    protected int getItemViewTypeOf(Object data) {
        return getItemType((JSONObject) data);
    }

    @Override
    public ViewHolder getItemView(int position, View convertView, ViewGroup parent) {
        JSONObject jsonObject = (JSONObject) pageAdapter.getItem(position);
        switch (getItemType(jsonObject)) {
            // TYPE_LINE_LEFT rows use the left-line layout. Every other type falls back to the base
            // layout.
            case ItemTypes.TYPE_LINE_LEFT:
                // item with line left
                return ViewHolder.obtain(getContext(), convertView, parent, R.layout.prisalia_sdk_item_line_left, position);
            default:
                return super.getItemView(position, convertView, parent);
        }
    }

    @Override
    protected List<JSONObject> parseJson(JSONObject json) {
        // The list is marked as received before anything else, so a later ad-query failure no
        // longer brings back the loading view.
        dataLoaded.compareAndSet(false, true);

        List<JSONObject> list = new ArrayList<>();
        // Clears the direct-pay marker. It is set again below only when a payment starts without
        // the list, so handlers that find it empty keep the user on the list.
        SdkRuntimeInfo.putOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE", "");
        JSONObject body = json.optJSONObject("body");
        // One failure result is prepared here and reused by every exit where the body or its
        // channels are unusable.
        final JSONObject orderErrorResult = PayResponses.buildResponse(false, getString(R.string.prisalia_cashier_order_abnormal));
        if (body != null && body.length() > 0) {
            // order is read without a null check once body is non-empty. The header views it fills
            // are created in setListHeader.
            order = body.optJSONObject("order");
            orderNoView.setText(order.optString("OrderNo"));
            goodsNameView.setText(order.optString("ProductName"));
            orderAmountView.setText(String.format("%s%s",
                    TextFormatUtils.getCurrencySymbol(order.optString("currencyType")), TextFormatUtils.optFormattedAmount(order, "ConvertAmount")));
            // A payment entry is kept only when ChannelCodes maps its BusiCode to a bank code.
            // That code is stored on the entry as BankCode for click handling and direct matching.
            List<JSONObject> jsonList = JsonListUtil.getJsonList(body, "payments");

            String bankCode;
            // This local shadows the busiCode field. Code that sends the field to the server names
            // it as PrisaliaCashierHomeFragment.this.busiCode.
            String busiCode;
            List<JSONObject> sortedJsonList = new ArrayList<>();
            boolean hasAbcQby = false;
            JSONObject creditQby = null;
            JSONObject debitQby = null;
            boolean hasWithholeBank = false;


            // Two pairs of channels are merged into one row each: ABCQBY takes the place of
            // CREDITQBY, and B00136 takes the place of B00137, whichever comes first. Example:
            // CREDITQBY, WECHAT, ABCQBY build [C], then [C, W]; ABCQBY is inserted at index 0
            // giving [A, C, W], and C is removed, leaving [A, W]. If ABCQBY came first, the later
            // CREDITQBY only sets hasCreditQuick and is skipped.
            for (JSONObject jsonObject : jsonList) {
                busiCode = jsonObject.optString("BusiCode");
                bankCode = ChannelCodes.getChannel(busiCode);
                if (!TextUtils.isEmpty(bankCode)) {
                    try {
                        jsonObject.put("BankCode", bankCode);

                        // Each continue skips the add at the bottom of the loop. An entry that is
                        // neither merged nor skipped falls through both checks and is appended.
                        if ("CREDITQBY".equals(bankCode)) {
                            hasCreditQuick = true;
                            if (hasAbcQby) {
                                creditQby = jsonObject;
                                continue;
                            } else {
                                creditQby = jsonObject;
                            }
                        } else if ("ABCQBY".equals(bankCode)) {
                            hasAbcQby = true;
                            if (hasCreditQuick) {
                                // indexOf finds the earlier credit row, so the new row takes its
                                // position before that row is removed.
                                sortedJsonList.add(sortedJsonList.indexOf(creditQby), jsonObject);
                                sortedJsonList.remove(creditQby);
                                continue;
                            }
                        }

                        // This second pair is matched on BusiCode rather than on the mapped bank
                        // code.
                        if ("B00137".equals(busiCode)) {
                            hasDebitQuick = true;
                            if (hasWithholeBank) {
                                debitQby = jsonObject;
                                continue;
                            } else {
                                debitQby = jsonObject;
                            }
                        } else if ("B00136".equals(busiCode)) {
                            hasWithholeBank = true;
                            if (hasDebitQuick) {
                                sortedJsonList.add(sortedJsonList.indexOf(debitQby), jsonObject);
                                sortedJsonList.remove(debitQby);
                                continue;
                            }
                        }
                    } catch (JSONException e) {
                    }
                    // Also reached after a swallowed JSONException, so the entry is still appended
                    // even if the BankCode put failed.
                    sortedJsonList.add(jsonObject);
                }
            }

            // The checks below work on the list returned here. A three-row result is handled as a
            // single channel, which is read from index 1.
            sortedJsonList = addDividerLines(sortedJsonList);

            // A bank_code from the caller picks a channel to pay with directly, skipping the list.
            String directBankCode = params.optString("bank_code");
            boolean foundPayInfo = false;
            if (sortedJsonList.size() <= 0) {
                // error message
                PayResponses.finishWithResult(activity, orderErrorResult);
            } else if ("IN_WAP".equals(directBankCode)) {
                // IN_WAP starts at once, but the rows are still returned for display.
                SdkRuntimeInfo.putOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE", directBankCode);
                startPaymentByCode(directBankCode);
                list.addAll(sortedJsonList);
            } else if (sortedJsonList.size() == 3) {
                // Single channel: payment starts without the list being shown. If the caller asked
                // for CREDITQBY and a credit channel was merged into this row, CREDITQBY is paid
                // instead of the row's own code, so the credit entry stays reachable.
                JSONObject singleChannel = sortedJsonList.get(1);
                String singleBankCode = singleChannel.optString("BankCode");
                if (!TextUtils.isEmpty(singleBankCode)) {

                    // 只有一个可用支付通道,直接发起支付,跳过收银台
                    if ("CREDITQBY".equals(directBankCode)) {
                        if (hasCreditQuick) {
                            SdkRuntimeInfo.putOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE", directBankCode);
                            startPaymentByCode(directBankCode);
                        } else {
                            SdkRuntimeInfo.putOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE", singleBankCode);
                            startPaymentByCode(singleBankCode);
                        }
                    } else {
                        SdkRuntimeInfo.putOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE", singleBankCode);
                        startPaymentByCode(singleBankCode);
                    }
                    foundPayInfo = true;
                } else {
                    // error message
                    PayResponses.finishWithResult(activity, orderErrorResult);
                    foundPayInfo = true;
                }
            } else if (!TextUtils.isEmpty(directBankCode)) {
                // The two quick-pay codes stand in for each other. The requested code is kept when
                // both channels exist; otherwise the one present is used, and with neither the
                // list is shown.
                if ("CREDITQBY".equals(directBankCode) || "ABCQBY".equals(directBankCode)) {

                    if (hasAbcQby && hasCreditQuick) {
                        foundPayInfo = true;
                    } else if (hasAbcQby && !hasCreditQuick) {
                        directBankCode = "ABCQBY";
                        foundPayInfo = true;
                    } else if (!hasAbcQby && hasCreditQuick) {
                        directBankCode = "CREDITQBY";
                        foundPayInfo = true;
                    } else {
                        directBankCode = "";
                        foundPayInfo = false;
                    }
                } else {
                    // Any other requested code must match the BankCode of a channel row. An
                    // unknown code falls back to showing the list.
                    for (JSONObject jsonObject : sortedJsonList) {
                        // Only TYPE_ITEM rows are payment channels. Other types carry no BankCode to
                        // match.
                        if (ItemTypes.getItemType(jsonObject) == ItemTypes.TYPE_ITEM) {
                            if (directBankCode.equals(jsonObject.optString("BankCode"))) {
                                foundPayInfo = true;
                                break;
                            }
                        }
                    }
                }
                // Only a matched or substituted code is stored as the direct-pay marker before the
                // payment starts.
                if (foundPayInfo) {
                    SdkRuntimeInfo.putOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE", directBankCode);
                    startPaymentByCode(directBankCode);
                } else {
                    list.addAll(sortedJsonList);
                }
            } else {
                // show all available payment channels
                list.addAll(sortedJsonList);
            }
        } else {
            PayResponses.finishWithResult(activity, orderErrorResult);
        }
        // Empty after an error exit or a direct start other than IN_WAP, so no rows are shown in
        // those cases.
        return list;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Maps bank codes to channel icons for bindPaymentItem. Each code that can reach a row
        // needs an entry, because the Integer is unboxed for setImageResource.
        iconResMap = new HashMap<>();
        iconResMap.put("ALIPAY", R.drawable.prisalia_payment_alipay);
        iconResMap.put("WECHAT", R.drawable.prisalia_payment_wechat);
        iconResMap.put("ALIPAY", R.drawable.prisalia_payment_alipay);
        iconResMap.put("APPWECHAT", R.drawable.prisalia_payment_wechat_app);
        iconResMap.put("APPALIPAY", R.drawable.prisalia_payment_alipay_app);
        iconResMap.put("JD_FRONT", R.drawable.prisalia_payment_icon_jd);
        iconResMap.put("UNIONZS", R.drawable.prisalia_payment_union_zs);
        iconResMap.put("BACKSTAGEWECHAT", R.drawable.prisalia_payment_wechat_by);
        iconResMap.put("BACKSTAGEALIPAY", R.drawable.prisalia_payment_alipay_by);
        iconResMap.put("BACKSTAGEUNION", R.drawable.prisalia_payment_union_by);
        iconResMap.put("UPOP", R.drawable.prisalia_payment_icon_union);

        iconResMap.put("WITHHOLE_BANK", R.drawable.prisalia_payment_icon_withhole_bank);
        iconResMap.put("UNION_APP", R.drawable.prisalia_union_pay);
        iconResMap.put("SMALL_QBY", R.drawable.prisalia_payment_icon_union_quick);
        iconResMap.put("TNGZS", R.drawable.prisalia_payment_tng);

        // Only codes in this map get the small secondary icon; the icon is hidden for all others.
        subIconResMap = new HashMap<>();
        subIconResMap.put("UNION_APP", R.drawable.prisalia_payment_sdk);

        // When isAbroad is true, the quick-pay codes use the union icon plus the SDK badge.
        // Otherwise they use the quick-pay icon with no badge.
        if (PrisaliaSdk.isAbroad(getContext())) {
            subIconResMap.put("ABCQBY", R.drawable.prisalia_payment_sdk);
            subIconResMap.put("CREDITQBY", R.drawable.prisalia_payment_sdk);
            iconResMap.put("ABCQBY", R.drawable.prisalia_union_pay);
            iconResMap.put("CREDITQBY", R.drawable.prisalia_union_pay);
        } else {
            iconResMap.put("ABCQBY", R.drawable.prisalia_payment_icon_union_quick);
            iconResMap.put("CREDITQBY", R.drawable.prisalia_payment_icon_union_quick);
        }


        // Parsing must run before the ad query, because queryRequest reads merchant_no from
        // params.
        parseParams();
        if (params != null) {
            queryRequest.start();
        } else {
            // parseParams has already ended the payment; the list query needs params too.
            setNeedRefresh(false);
        }
    }

    @Override
    public void handleMessage(int msgType, Message msg) {
        switch (msgType) {
            case queryWhat:
                // Retrying is driven only by the pollCount countdown in pollRequest.
                pollRequest.start();
                break;

            default:
                break;
        }
        // The base handler also receives every message, including queryWhat.
        super.handleMessage(msgType, msg);
    }

    @Override
    protected void bindItemView(ViewHolder holder, Object item) {
        bindPaymentItem(holder, (JSONObject) item);
    }

    protected void bindPaymentItem(ViewHolder holder, JSONObject paymentJson) {
        // The label and icons are worked out again from BusiCode rather than read from the stored
        // BankCode.
        String busiCode = paymentJson.optString("BusiCode");
        String bankCode = ChannelCodes.getChannel(busiCode);
        if (!TextUtils.isEmpty(bankCode)) {
            String text = getString(ChannelCodes.getDisplayCode(bankCode));

            // The merged quick-pay row uses the debit-and-credit wording when a credit channel was
            // folded into it in parseJson. A lone ABCQBY uses the debit wording.
            if ("ABCQBY".equals(bankCode)) {
                if (hasCreditQuick) {
                    text = String.format(getString(R.string.prisalia_cashier_payment_debit_credit), text);
                } else {
                    text = String.format(getString(R.string.prisalia_cashier_payment_debit), text);
                }
            } else if ("CREDITQBY".equals(bankCode)) {
                text = String.format(getString(R.string.prisalia_cashier_payment_credit), text);
            }

            holder.setText(R.id.title, text);

            // A resource id of zero or less means the channel has no subtitle. The text is cleared
            // as well because rows are obtained from convertView and may be reused.
            int subTextRes = ChannelCodes.getSubdisplayCode(bankCode);
            if (subTextRes > 0) {
                holder.setVisibility(R.id.subTitle, View.VISIBLE);
                holder.setText(R.id.subTitle, getString(subTextRes));
            } else {
                holder.setVisibility(R.id.subTitle, View.GONE);
                holder.setText(R.id.subTitle, "");
            }
            ImageView imageView = (ImageView) holder.findView(R.id.icon);
            imageView.setImageResource(iconResMap.get(bankCode));

            ImageView subImageView = (ImageView) holder.findView(R.id.subIcon);
            if (subIconResMap.containsKey(bankCode)) {
                subImageView.setImageResource(this.subIconResMap.get(bankCode));
                subImageView.setVisibility(View.VISIBLE);
            } else {
                // Clearing the image stops a reused row from showing another channel's badge.
                subImageView.setImageBitmap(null);
                subImageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onLoadError(HttpResponse response) {
        // The message is resolved from both the raw body and the parsed content. Every load
        // failure ends the cashier with a failed result.
        String errMsg = resolveMessage(response.getRawBody(), response.getContent());
        onMessageText2(response.getRawBody());

        JSONObject json = PayResponses.buildResponse(false, errMsg);
        PayResponses.finishWithResult(activity, json);
    }

    /**
     * Opens a pay page as a new activity and passes it the order, the raw merchant data and the
     * server's pay info, each as a JSON string.
     */
    void launchPayPage(JSONObject payInfo, Class cls) {
        Bundle bundle = new Bundle();
        bundle.putString("PRISALIA_CASHIER_ORDER_KEY", NBSJSONObjectInstrumentation.toString(order));
        bundle.putString("PRISALIA_CASHIER_PAYDATA_KEY", payData.toString());
        bundle.putString("PRISALIA_CASHIER_PAYINFO_KEY", NBSJSONObjectInstrumentation.toString(payInfo));
        // REQUEST_CODE_PAY brings the page's result back to onActivityResult.
        activity.startActivityForResult(
                PrisaliaActivity.createIntent(activity, cls).putExtras(bundle),
                PayResponses.REQUEST_CODE_PAY
        );
    }

    /**
     * Returns false when there is no data or no pay_result extra, so onActivityResult passes the
     * result on to the base class.
     */
    boolean handlePayResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        if (data == null) {
            return handled;
        }
        JSONObject result = PayResponses.buildResponse(false, "");
        String payRetDesc = "";
        String payResult = data.getExtras().getString("pay_result");
        if (TextUtils.isEmpty(payResult)) {
            return handled;
        } else if ("success".equalsIgnoreCase(payResult)) {
            // On success no result is returned yet. Polling starts with a full count and zero
            // delay, and the status query decides the final outcome.
            PayResponses.setRespCode(result, true);
            if (data.hasExtra("result_data")) {
                String strData = data.getExtras().getString("result_data");
                try {
                    JSONObject jsondata = NBSJSONObjectInstrumentation.init(strData);
                    jsondata.getString("sign");
                    jsondata.getString("data");
                } catch (JSONException e) {
                }
            }
            handled = true;
            pollCount = maxPollCount;
            showLoading();
            sendDelayed(queryWhat, 0);
            return handled;
        } else if ("fail".equalsIgnoreCase(payResult)) {
            payRetDesc = "支付失败！";

            // With no direct-pay marker, the user stays on the channel list to try another
            // channel, and the result counts as handled.
            if (TextUtils.isEmpty(SdkRuntimeInfo.getOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE"))) {
                return true;
            }

            PayResponses.setRespCode(result, false);
        } else if ("cancel".equalsIgnoreCase(payResult)) {
            payRetDesc = "用户取消了支付";

            if (TextUtils.isEmpty(SdkRuntimeInfo.getOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE"))) {
                return true;
            }

            PayResponses.setRespCode(result, false);
        }

        // A pay_result other than success, fail or cancel also reaches this point, with an empty
        // description and the failure code from buildResponse.
        PayResponses.setRespDesc(result, payRetDesc);
        activity.setResult(Activity.RESULT_OK, data);
        PayResponses.finishWithResult(activity, result);

        handled = true;
        return handled;
    }


    @Override
    protected int getItemLayoutRes(Object item) {
        return getItemLayout((JSONObject) item);
    }

    /**
     * Every row uses the same payment layout; a subclass can override this to vary it per item.
     */
    protected int getItemLayout(JSONObject jsonObject) {
        return R.layout.prisalia_payment_item;
    }

    @Override
    protected void setListHeader(ListView lv) {
        // The header shows the order number, product name and amount. These views must exist
        // before parseJson writes to them.
        View headerView = View.inflate(activity, R.layout.prisalia_cashier_home_header, null);
        lv.addHeaderView(headerView);
        orderNoView = (TextView) headerView.findViewById(R.id.prisalia_order_no);
        goodsNameView = (TextView) headerView.findViewById(R.id.prisalia_goods_name);
        orderAmountView = (TextView) headerView.findViewById(R.id.prisalia_order_amount);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every return path calls onItemClickExit to pair with this enter call.
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // getItemAtPosition accounts for the header row. The header has no JSONObject
                // item, so a tap on it is ignored.
                Object obj = parent.getItemAtPosition(position);
                if (!(obj instanceof JSONObject)) {
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }

                JSONObject payment = (JSONObject) obj;
                // Only channel rows that carry a BankCode start a payment.
                if (getItemType(payment) != ItemTypes.TYPE_ITEM) {
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }

                String bankCode = payment.optString("BankCode");
                if (TextUtils.isEmpty(bankCode)) {
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }

                startPaymentByCode(bankCode);
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        // An empty view replaces the error view, since load failures end the activity through
        // onLoadError.
        setErrorView(new View(activity));

        lv.setDividerHeight(0);
    }

    protected int getItemType(JSONObject payment) {
        return ItemTypes.getItemType(payment);
    }

    @Override
    protected ContentValues buildParams() {
        // Merchant fields for the payments query. Here busi_code comes from the caller, unlike
        // paymentRequest, which sends the busiCode field.
        ContentValues values = new ContentValues();
        values.put("token_id", params.optString("token_id"));
        values.put("busi_code", params.optString("busi_code"));
        values.put("merchant_no", params.optString("merchant_no"));
        values.put("terminal_no", params.optString("terminal_no"));
        values.put("child_merchant_no", params.optString("child_merchant_no"));
        values.put("reserved1", params.optString("reserved1"));
        values.put("reserved2", params.optString("reserved2"));
        values.put("reserved3", params.optString("reserved3"));
        values.put("access_type", params.optString("access_type"));
        return values;
    }

    /**
     * Routes the server's pay info by its bank_code. Scan channels open a QR page, the app
     * channels hand off to an app or SDK, and unknown codes finish with an unsupported-channel
     * message. An empty body ends the payment with a failure.
     */
    void dispatchPayment(JSONObject payInfo) {
        if (payInfo == null || payInfo.length() <= 0) {
            JSONObject errorResult = PayResponses.buildResponse(false, getString(R.string.prisalia_cashier_no_payinfo));
            PayResponses.finishWithResult(activity, errorResult);
        } else {
            String respBankCode = payInfo.optString("bank_code");
            if (respBankCode.equals("WECHAT")) {
                launchPayPage(payInfo, PayWechatScanFragment.class);
            } else if (respBankCode.equals("ALIPAY")) {
                launchPayPage(payInfo, PayAlipayScanFragment.class);
            } else if (respBankCode.equals("UNIONZS")) {
                launchPayPage(payInfo, PayUnionScanFragment.class);
            } else if (respBankCode.equals("JD_FRONT")) {
                launchPayPage(payInfo, PayJDScanFragment.class);
            } else if (respBankCode.equals("TNGZS")) {
                launchPayPage(payInfo, PayTNGScanFragment.class);
            } else if (respBankCode.equals("APPALIPAY")) {
                openAlipayAppPay(payInfo.optString("qrCode"));
            } else if (respBankCode.equals("UNION_APP")) {
                startUnionPayPlugin(payInfo.optString("payInfo"));
            } else if (respBankCode.equals("APPWECHAT")) {
                try {
                    // For APPWECHAT, payInfo is itself a JSON string holding the WeChat request
                    // fields. This local shadows the params field. A parse failure is only logged,
                    // and nothing is launched.
                    JSONObject params = NBSJSONObjectInstrumentation.init(payInfo.optString("payInfo"));
                    launchWechatPay(params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                JSONObject result = PayResponses.buildResponse(false, String.format(getString(R.string.prisalia_cashier_not_support_payment), respBankCode));
                PayResponses.finishWithResult(activity, result);
            }
        }
    }

    /**
     * Launches WeChat Pay through reflection on the WeChat open SDK.
     */
    void launchWechatPay(JSONObject payParams) {
        // Each class is looked up at run time, so the host app needs the WeChat open SDK only for
        // this channel. Any missing class, method or field, or a failed call, shows the no-SDK
        // toast and leaves the cashier open.
        ClassLoader classLoader = getClass().getClassLoader();
        try {
            Class apiFactoryClass = classLoader.loadClass("com.tencent.mm.opensdk.openapi.WXAPIFactory");
            Method createApi = apiFactoryClass.getMethod("createWXAPI", Context.class, String.class, boolean.class);
            Object wxPayApi = createApi.invoke(null, activity, payParams.optString("appid"), true);

            Class payReqClass = classLoader.loadClass("com.tencent.mm.opensdk.modelpay.PayReq");
            Object wxPayReq = payReqClass.newInstance();
            // The payer fields are copied one by one from the server's lowercase keys, and paySign
            // fills sign.
            Field appId = payReqClass.getField("appId");
            appId.set(wxPayReq, payParams.optString("appid"));
            Field partnerId = payReqClass.getField("partnerId");
            partnerId.set(wxPayReq, payParams.optString("partnerid"));
            Field prepayId = payReqClass.getField("prepayId");
            prepayId.set(wxPayReq, payParams.optString("prepayid"));
            Field packageValue = payReqClass.getField("packageValue");
            packageValue.set(wxPayReq, payParams.optString("package"));
            Field nonceStr = payReqClass.getField("nonceStr");
            nonceStr.set(wxPayReq, payParams.optString("noncestr"));
            Field timeStamp = payReqClass.getField("timeStamp");
            timeStamp.set(wxPayReq, payParams.optString("timestamp"));
            Field sign = payReqClass.getField("sign");
            sign.set(wxPayReq, payParams.optString("paySign"));

            Class apiClass = classLoader.loadClass("com.tencent.mm.opensdk.openapi.IWXAPI");

            // The app id is registered before sendReq. sendReq is looked up with the request typed
            // as BaseReq.
            Method registerApp = apiClass.getMethod("registerApp", String.class);
            registerApp.invoke(wxPayApi, payParams.optString("appid"));
            Class baseReqClass = classLoader.loadClass("com.tencent.mm.opensdk.modelbase.BaseReq");
            Method sendReq = apiClass.getMethod("sendReq", baseReqClass);
            sendReq.invoke(wxPayApi, wxPayReq);
            // Reached only after sendReq has returned, so onResume finishes the cashier only when
            // the request was handed over.
            wxPayLaunched = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            UiHelper.showToast(activity, R.string.prisalia_cashier_home_no_wx_sdk);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            UiHelper.showToast(activity, R.string.prisalia_cashier_home_no_wx_sdk);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            UiHelper.showToast(activity, R.string.prisalia_cashier_home_no_wx_sdk);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            UiHelper.showToast(activity, R.string.prisalia_cashier_home_no_wx_sdk);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
            UiHelper.showToast(activity, R.string.prisalia_cashier_home_no_wx_sdk);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            UiHelper.showToast(activity, R.string.prisalia_cashier_home_no_wx_sdk);
        }

    }

    @SuppressLint("WrongConstant")
    public void requestStoragePermission() {

        // Request code 0 is used, so this grant result comes back with requestCode 0, not
        // REQUEST_CAMERA_PERMISSION.
        final String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        final int requestCode = 0;

        int granted;
        // From Android M the activity checks the permission itself; earlier versions use
        // PermissionChecker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            granted = activity.checkSelfPermission(permission);
        } else {
            granted = PermissionChecker.checkSelfPermission(activity, permission);
        }

        if (granted != PackageManager.PERMISSION_GRANTED) {
            // 当前应用不具备外部存储器写权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                // When a rationale is due, a dialog offers the app settings instead of asking
                // again. Its cancel button only closes it.
                UiHelper.showDialog(activity,
                        String.format(activity.getString(R.string.prisalia_cashier_need_storage_permission),
                                AppUtils.getAppName(activity)),
                        activity.getString(R.string.prisalia_cancel),
                        activity.getString(R.string.prisalia_to_setting),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                                startActivity(intent);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }
        }

    }

    void showMessage(String msg) {
        // Every message passed here ends the cashier with a failed result.
        JSONObject result = PayResponses.buildResponse(false, msg);
        PayResponses.finishWithResult(activity, result);
    }

    PaySubmitRequest paymentRequest = new PaySubmitRequest(this) {
        @Override
        public void handleBody(JSONObject body) {
            // orderNo is the value this request sends as bank_code. Backstage scan channels finish
            // at once with a pay result built from the stored order; all other channels pass the
            // body to dispatchPayment.
            if (!"BACKSTAGEUNION".equals(orderNo) && !"BACKSTAGEWECHAT".equals(orderNo)
                    && !"BACKSTAGEALIPAY".equals(orderNo)) {
                dispatchPayment(body);
            } else {
                JSONObject result = PayResponses.buildPayResult(order, activity);
                PayResponses.finishWithResult(activity, result);
            }
        }

        @Override
        public ContentValues getParamValues() {
            ContentValues values = new ContentValues();
            values.put("token_id", params.optString("token_id"));
            // The field busiCode is sent here, set by startPaymentByCode to APP_PAY or
            // BACKSTAGE_PAY.
            values.put("busi_code", PrisaliaCashierHomeFragment.this.busiCode);
            values.put("merchant_no", params.optString("merchant_no"));
            values.put("terminal_no", params.optString("terminal_no"));
            values.put("child_merchant_no", params.optString("child_merchant_no"));
            values.put("reserved1", params.optString("reserved1"));
            values.put("reserved2", params.optString("reserved2"));
            values.put("reserved3", params.optString("reserved3"));
            values.put("access_type", params.optString("access_type"));
            values.put("bank_code", orderNo);
            // For backstage channels, onActivityResult submits the scanned code through
            // submitWithPassword. The other channels use submitWithoutPassword.
            values.put("auth_code", payPassword);
            return values;
        }

        @Override
        protected RequestParams buildRequest() {
            RequestParams requestParams = super.buildRequest();
            // Only a SecureXmlRequest carries an agency id; it is set to the merchant number.
            if (requestParams instanceof SecureXmlRequest) {
                ((SecureXmlRequest) requestParams).setAgencyId(params.optString("merchant_no"));
            }
            return requestParams;
        }

        @Override
        public void showErrorMessage() {
            // In list mode, the base error display is used so the user can pick another channel.
            // In direct mode, the error ends the cashier.
            String directPayChanCode = SdkRuntimeInfo.getOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE");
            if (TextUtils.isEmpty(directPayChanCode)) {
                super.showErrorMessage();
            } else {
                showMessage(errorMessage);
            }
        }
    };

    QueryAdRequest queryRequest = new QueryAdRequest(this) {
        @Override
        public void onFailure(HttpResponse response) {
            super.onFailure(response);
            // compareAndSet(false, false) leaves the flag unchanged and succeeds only while it is
            // false, so it works as a read. Loading is shown again only before parseJson has run.
            if (PrisaliaCashierHomeFragment.this.dataLoaded.compareAndSet(false, false)) {
                PrisaliaCashierHomeFragment.this.showLoading();
            }
        }

        @Override
        public void onResponse(JSONObject json) {
            // Only a status of Y turns the ad flag on. onCreate clears the flag, and
            // onActivityResult reads it to decide whether to open the result page.
            if (json != null && json.has("status") && "Y".equals(json.optString("status"))) {
                SdkRuntimeInfo.putOverallParam(PrisaliaCashierHomeFragment.this.getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "showAD");
            }
        }

        @Override
        public ContentValues getParamValues() {
            ContentValues values = new ContentValues();
            values.put("location", "3");
            values.put("merchantNo", PrisaliaCashierHomeFragment.this.params.optString("merchant_no"));
            values.put("reqType", "0");
            return values;
        }

        // Ad-query errors are never shown to the user.
        @Override
        public void showErrorMessage() {
        }
    };

    QueryBillRequest pollRequest = new QueryBillRequest(this) {
        @Override
        public void onFailure(HttpResponse response) {
            super.onFailure(response);
            // A transport failure makes the content visible again.
            PrisaliaCashierHomeFragment.this.contentView.setVisibility(View.VISIBLE);
        }

        @Override
        public void handleBody(JSONObject body) {
            JSONObject orderJson = body.optJSONObject("order");
            // A missing order counts as status 0 and is polled again. Status 1 finishes with the
            // paid result; STATUS_FAILED finishes with the order's ErrMsg.
            int payStatus = orderJson == null ? 0 : orderJson.optInt("PayStatus", 0);
            if (payStatus == 1) {
                JSONObject result = PayResponses.buildPayResult(orderJson, PrisaliaCashierHomeFragment.this.activity);
                PayResponses.finishWithResult(PrisaliaCashierHomeFragment.this.activity, result);
            } else if (payStatus == STATUS_FAILED) {
                JSONObject result = PayResponses.buildResponse(false, orderJson.optString("ErrMsg"));
                PayResponses.finishWithResult(PrisaliaCashierHomeFragment.this.activity, result);
            } else {
                // keep polling until the remaining count runs out
                PrisaliaCashierHomeFragment.this.pollCount--;
                // Example: with one poll left, this answer lowers pollCount to 0, and the cashier
                // finishes with the in-progress result instead of scheduling another query.
                if (PrisaliaCashierHomeFragment.this.pollCount > 0) {
                    PrisaliaCashierHomeFragment.this.sendDelayed(queryWhat, pollIntervalMs);
                } else {
                    PrisaliaCashierHomeFragment.this.showPendingResult();
                }
            }
        }

        @Override
        public ContentValues getParamValues() {
            // The same merchant fields as the payments query, without the reserved ones.
            JSONObject params = PrisaliaCashierHomeFragment.this.params;
            ContentValues values = new ContentValues();
            values.put("token_id", params.optString("token_id"));
            values.put("busi_code", params.optString("busi_code"));
            values.put("merchant_no", params.optString("merchant_no"));
            values.put("terminal_no", params.optString("terminal_no"));
            values.put("child_merchant_no", params.optString("child_merchant_no"));
            values.put("access_type", params.optString("access_type"));
            return values;
        }

        @Override
        public void showErrorMessage() {
            // Error responses use the same countdown as a pending status, so they also end in
            // showPendingResult once the count reaches zero.
            super.showErrorMessage();
            PrisaliaCashierHomeFragment.this.pollCount--;
            if (PrisaliaCashierHomeFragment.this.pollCount > 0) {
                PrisaliaCashierHomeFragment.this.sendDelayed(queryWhat, pollIntervalMs);
            } else {
                PrisaliaCashierHomeFragment.this.showPendingResult();
            }
        }
    };

    @Override
    protected RequestParams createRequest() {
        // The payments query is sent as a SecureXmlRequest built with fixed values, with the
        // current time in milliseconds as its message id.
        SecureXmlRequest request = new SecureXmlRequest(activity, getRequestUrl(), "01", "100007");
        // requestTime is also handed to ResponseParser in createResponseHandler, which receives
        // whatever value the latest call stored here.
        requestTime = String.valueOf(System.currentTimeMillis());
        request.setReqMsgId(requestTime);
        request.setAgencyId(merchantNo);
        return request;
    }

    /**
     * Single entry point for paying with a channel code, used by row taps, direct payment and the
     * single-channel path.
     */
    void startPaymentByCode(String bankCode) {
        // busiCode is reset first, so an earlier backstage choice does not carry over into an
        // app-pay submit.
        busiCode = BUSI_APP_PAY;
        // ABCQBY and CREDITQBY go to the bank-card entry page; every other code is matched below.
        if (!bankCode.equals("ABCQBY") && !bankCode.equals("CREDITQBY")) {
            if (bankCode.equals("SMALL_QBY")) {
                openSmallQbyPayment(bankCode);
            } else if (bankCode.equals("WITHHOLE_BANK")) {
                openWithholeBankProtocol();
            } else if (bankCode.equals("WECHAT") || bankCode.equals("ALIPAY")
                    || bankCode.equals("APPALIPAY") || bankCode.equals("APPWECHAT")
                    || bankCode.equals("UNIONZS") || bankCode.equals("JD_FRONT")
                    || bankCode.equals("UNION_APP") || bankCode.equals("TNGZS")) {
                // These channels submit without a code and continue in paymentRequest.handleBody.
                paymentRequest.submitWithoutPassword(bankCode);
            } else if (bankCode.equals("BACKSTAGEWECHAT") || bankCode.equals("BACKSTAGEALIPAY") || bankCode.equals("BACKSTAGEUNION")) {
                selectedBankCode = bankCode;
                busiCode = BUSI_BACKSTAGE_PAY;
                // Without camera permission, the scan waits for onRequestPermissionsResult, which
                // opens the same scanner for selectedBankCode.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_CAMERA_PERMISSION);
                } else {
                    Intent scanIntent = new Intent(activity, CaptureActivity.class);
                    Bundle bundle = new Bundle();
                    // Only BACKSTAGEUNION shows the order amount on the scan screen.
                    if (bankCode.equals("BACKSTAGEUNION")) {
                        bundle.putString("KEY_DISPLAY",
                                getString(R.string.prisalia_cashier_union_by_tip,
                                        String.format("%s%s",
                                                TextFormatUtils.getCurrencySymbol(order.optString("currencyType")),
                                                TextFormatUtils.optFormattedAmount(order, "ConvertAmount"))));
                    }
                    scanIntent.putExtras(bundle);
                    startActivityForResult(scanIntent, REQUEST_CAPTURE);
                }
            } else if (bankCode.equals("UPOP")) {
                startUpopPay();
            } else if (bankCode.equals("IN_WAP")) {
                startInWapPay();
            } else {
                // not supported payment method
                JSONObject result = PayResponses.buildResponse(false, String.format(getString(R.string.prisalia_cashier_not_support_payment), bankCode));
                PayResponses.finishWithResult(activity, result);
            }
        } else {
            openQuickBankNumber(bankCode);
        }
    }

    @Override
    protected HttpResponse createResponseHandler() {
        return new ResponseParser(activity, requestTime);
    }

    /**
     * Starts the UnionPay plugin through reflection, so the host app needs the plugin library only
     * for UNION_APP. Any missing class or method, or a failed call, shows the no-plugin toast.
     */
    void startUnionPayPlugin(String tradeNo) {
        final ClassLoader classLoader = getClass().getClassLoader();
        try {
            final Class assistClass = classLoader.loadClass("com.unionpay.UPPayAssistEx");
            // startPay is found by its five-argument signature and called statically. The two
            // nulls fill the second and third arguments, and the last argument is 01 when
            // isTestEnvironment is true and 00 otherwise.
            final Method startPay = assistClass.getMethod("startPay", new Class[]{Context.class, String.class, String.class, String.class, String.class});
            Object res = startPay.invoke(null, new Object[]{
                    activity,
                    null,
                    null,
                    tradeNo,
                    PrisaliaSdk.isTestEnvironment(activity) ? "01" : "00"
            });
            Integer result = (Integer) res;
            // A return of 2 or -1 opens the installation dialog, logged as plugin not found or
            // needing an upgrade. Its OK button calls the one-argument startPay with only the
            // activity.
            if (result == 2 || result == -1) {
                UiHelper.logIfEnabled(activity, " plugin not found or need upgrade!!!");
                UiHelper.showDialog(activity,
                        getString(R.string.msg_prisalia_sdk_union_installation_tip),
                        getString(R.string.prisalia_cancel),
                        getString(R.string.prisalia_ok),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                try {
                                    assistClass.getMethod("startPay", Context.class).invoke(null, activity);
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                    UiHelper.showToast(activity, R.string.prisalia_cashier_home_no_unionapp_sdk);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                    UiHelper.showToast(activity, R.string.prisalia_cashier_home_no_unionapp_sdk);
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                    UiHelper.showToast(activity, R.string.prisalia_cashier_home_no_unionapp_sdk);
                                }
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            UiHelper.showToast(activity, R.string.prisalia_cashier_home_no_unionapp_sdk);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            UiHelper.showToast(activity, R.string.prisalia_cashier_home_no_unionapp_sdk);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            UiHelper.showToast(activity, R.string.prisalia_cashier_home_no_unionapp_sdk);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            UiHelper.showToast(activity, R.string.prisalia_cashier_home_no_unionapp_sdk);
        }
    }

    /**
     * Opens the bank-card entry page for a quick-pay or agreement channel, with REQUEST_CODE_PAY
     * so its reply returns to onActivityResult.
     */
    void openQuickBankNumber(String bankCode) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DATA", payData);
        bundle.putString("KEY_VALUE", bankCode);
        bundle.putString("KEY_TITLE", getString(ChannelCodes.getDisplayCode(bankCode)));
        // The card number from the order is filled in only when this channel is the one named for
        // direct payment.
        String directPayChanCode = SdkRuntimeInfo.getOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE");
        if (!TextUtils.isEmpty(directPayChanCode) && directPayChanCode.equals(bankCode)) {
            bundle.putString("KEY_CARDNO", order.optString("UserBankCardNo"));
        }
        bundle.putString("KEY_ORDER", NBSJSONObjectInstrumentation.toString(order));
        activity.startActivityForResult(PrisaliaActivity.createIntent(activity,
                PayQuickBankNumberFragment.class).putExtras(bundle), PayResponses.REQUEST_CODE_PAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                // The scan returned a code, which is submitted with the backstage channel
                // remembered in selectedBankCode.
                String authCode = data.getStringExtra("KEY_VALUE");
                UiHelper.logIfEnabled(activity, authCode);
                paymentRequest.submitWithPassword(selectedBankCode, authCode);
            } else {
                // A cancelled scan ends the cashier with code 98 only in direct mode. On the list,
                // the user can choose again.
                String directPayChanCode = SdkRuntimeInfo.getOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE");
                if (!TextUtils.isEmpty(directPayChanCode)) {
                    JSONObject result = PayResponses.buildResponse("98", getString(R.string.prisalia_cashier_no_paycode));
                    PayResponses.finishWithResult(activity, result);
                }
            }
        } else if (requestCode == PayResponses.REQUEST_CODE_PAY && resultCode == Activity.RESULT_OK) {
            // The pay page replies with a JSON string under prisaliaPayResult. A parse failure is
            // only logged, and the cashier stays open.
            String payResult = data.getStringExtra("prisaliaPayResult");
            try {
                JSONObject result = NBSJSONObjectInstrumentation.init(payResult);
                String respCode = "";
                // A null resp_code is read as empty, so the comparisons below never see the text
                // null that optString would give.
                if (!result.isNull("resp_code")) {
                    respCode = result.optString("resp_code");
                }
                // For these four codes, the result page opens when the ad flag is on. Otherwise
                // the reply is passed back and the activity closes.
                if (respCode.equals("00") || respCode.equals("03")
                        || respCode.equals("02") || respCode.equals("01")) {
                    if ("showAD".equals(SdkRuntimeInfo.getOverallParam(activity, "PRISALIA_SDK_KEY_SHOW_AD"))) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_DATA", payData.toString());
                        bundle.putString("KEY_ORDER", NBSJSONObjectInstrumentation.toString(order));
                        // The result page is also opened with REQUEST_CODE_PAY, so its reply comes
                        // back through this same branch.
                        activity.startActivityForResult(PrisaliaActivity.createIntent(activity,
                                PrisaliaPayResultFragment.class).putExtras(bundle), PayResponses.REQUEST_CODE_PAY);

                    } else {
                        activity.setResult(Activity.RESULT_OK, data);
                        activity.finish();
                    }

                } else if (!TextUtils.isEmpty(SdkRuntimeInfo.getOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE"))
                        && respCode.equals("98")) {
                    // In direct mode, every other code, 98 included, closes the activity with the
                    // page's reply. On the list, the user stays to pick again.
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                } else if (!TextUtils.isEmpty(SdkRuntimeInfo.getOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE"))) {
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 65283) {
            // This is the request code used by openWithholeBankProtocol. An accepted agreement
            // continues to the card entry page for WITHHOLE_BANK.
            if (resultCode == Activity.RESULT_OK) {
                openQuickBankNumber("WITHHOLE_BANK");
            }
        } else {
            // All other requests, including REQUEST_CODE_PAY with a non-OK result, go to
            // handlePayResult first and then to the base class.
            if (!handlePayResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // payData must be set here, before parseParams runs in initViews.
        payData = getStringArgument("KEY_DATA");
        titleBar.setTitle(getStringArgument("KEY_TITLE"));
        titleBar.setBarBackgroudResource(R.color.prisalia_sdk_action_bar_bg);
        titleBar.getBackButton().setImageResource(R.drawable.prisalia_sdk_back);

        // Clears the ad flag, so only this session's ad query can turn it on.
        SdkRuntimeInfo.putOverallParam(getContext(), "PRISALIA_SDK_KEY_SHOW_AD", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending queryWhat messages stops a scheduled poll from starting pollRequest
        // after the fragment is destroyed.
        removeMessages(queryWhat);
        dismissLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled, and only the first permission and grant entries are
        // checked.
        if (requestCode == REQUEST_CAMERA_PERMISSION && permissions.length > 0) {
            if (permissions[0].equals(Manifest.permission.CAMERA)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent scanIntent = new Intent(activity, CaptureActivity.class);
                Bundle bundle = new Bundle();
                // selectedBankCode was set by startPaymentByCode before the permission prompt was
                // shown.
                if (selectedBankCode.equals("BACKSTAGEUNION")) {
                    bundle.putString("KEY_DISPLAY",
                            getString(R.string.prisalia_cashier_union_by_tip,
                                    String.format("%s%s",
                                            TextFormatUtils.getCurrencySymbol(order.optString("currencyType")),
                                            TextFormatUtils.optFormattedAmount(order, "ConvertAmount"))));
                }
                scanIntent.putExtras(bundle);
                startActivityForResult(scanIntent, REQUEST_CAPTURE);
            } else {
                // A denial always shows a toast. In direct mode it also ends the cashier with code
                // 99.
                UiHelper.showErrorToast(activity, getString(R.string.prisalia_cashier_no_camera_permission));
                String directPayChanCode = SdkRuntimeInfo.getOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE");
                if (!TextUtils.isEmpty(directPayChanCode)) {
                    JSONObject result = PayResponses.buildResponse("99", getString(R.string.prisalia_cashier_no_camera_permission));
                    PayResponses.finishWithResult(activity, result);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before finishing, so a second resume does not send another result.
        // The reply carries the WeChat startup message rather than a payment outcome.
        if (wxPayLaunched) {
            wxPayLaunched = false;
            JSONObject result = PayResponses.buildResponse("01", getString(R.string.prisalia_cashier_wechat_startup));
            PayResponses.finishWithResult(activity, result);
        }
    }

    @Override
    protected void cancelPayment() {
        if (null != this.activity) {
            // The cancel button only closes the dialog; confirming ends the payment with code 98.
            UiHelper.showDialog(activity, activity.getString(R.string.prisalia_cashier_cancel_confirm), activity.getString(R.string.prisalia_cancel), activity.getString(R.string.prisalia_ok),
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            JSONObject json = PayResponses.buildResponse("98", activity.getString(R.string.prisalia_cashier_action_cancel_pay));
                            PayResponses.finishWithResult(activity, json);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
        }
    }

    void openSmallQbyPayment(String bankCode) {
        Bundle bundle = new Bundle();
        // The small quick-pay page receives the current params as JSON, not the raw payData
        // string.
        bundle.putString("KEY_DATA", NBSJSONObjectInstrumentation.toString(params));
        bundle.putBoolean("KEY_SHOW_TITLE", true);
        bundle.putString("KEY_VALUE", bankCode);
        bundle.putString("KEY_ORDER", NBSJSONObjectInstrumentation.toString(order));
        bundle.putString("KEY_TITLE", getString(R.string.prisalia_bank_code_display_small_qby));
        activity.startActivityForResult(PrisaliaActivity.createIntent(activity,
                PayCashierFragment.class).putExtras(bundle), PayResponses.REQUEST_CODE_PAY);

    }

    @Override
    protected String getRequestUrl() {
        return "appSDK/queryPayments.do";
    }

    void openAlipayAppPay(String url) {
        Bundle bundle = new Bundle();
        // The url is the qrCode from the pay info. It opens in the pay page under the Alipay app
        // title.
        bundle.putString("KEY_URL", url);
        bundle.putBoolean("KEY_SHOW_TITLE", true);
        bundle.putString("KEY_TITLE", getString(R.string.prisalia_busi_type_alipay_app));
        bundle.putString("KEY_ORDER", NBSJSONObjectInstrumentation.toString(order));
        activity.startActivityForResult(PrisaliaActivity.createIntent(activity,
                PayCashierFragment.class).putExtras(bundle), PayResponses.REQUEST_CODE_PAY);
    }

    void parseParams() {
        // Each failure ends the cashier through showMessage. Merchant, terminal and the direct-pay
        // marker are stored only when all four required keys are present.
        if (TextUtils.isEmpty(payData)) {
            // no parameters
            showMessage(getString(R.string.prisalia_cashier_no_params));
        } else {
            try {
                params = NBSJSONObjectInstrumentation.init(payData);
            } catch (JSONException e) {
                // invalid parameters
                showMessage(String.format(getString(R.string.prisalia_cashier_params_invalid), payData));
                return;
            }
            if (params == null) {
                // no parameters
                showMessage(getString(R.string.prisalia_cashier_no_params));
            } else {
                // isNull is true both for a missing key and for JSON null, so both are rejected;
                // an empty string passes.
                if (params.isNull("busi_code")) {
                    showMessage(getString(R.string.prisalia_cashier_param_busi_code_empty));
                } else if (params.isNull("merchant_no")) {
                    showMessage(getString(R.string.prisalia_cashier_param_merch_code_empty));
                } else if (params.isNull("terminal_no")) {
                    showMessage(getString(R.string.prisalia_cashier_param_terminal_no_empty));
                } else if (params.isNull("token_id")) {
                    showMessage(getString(R.string.prisalia_cashier_param_tokenid_empty));
                } else {
                    merchantNo = params.optString("merchant_no");
                    terminalNo = params.optString("terminal_no");
                    MerchantInfo.setMerchantAndTerminal(activity, merchantNo, terminalNo);
                    // bank_code is optional, and an empty value means the channel list is shown.
                    String directPayChanCode = params.optString("bank_code", "");
                    SdkRuntimeInfo.putOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE", directPayChanCode);
                }
            }
        }
    }

    void showPendingResult() {
        // Code 03 with the in-progress message, used when polling ends without a final status.
        JSONObject result = PayResponses.buildResponse("03", getString(R.string.prisalia_cashier_payresult_inhand));
        PayResponses.finishWithResult(activity, result);
    }

    //启动协议绑定界面
    void openWithholeBankProtocol() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TITLE", getString(ChannelCodes.getDisplayCode("WITHHOLE_BANK")));
        // This request code brings the agreement result back to onActivityResult, which then opens
        // the card page.
        activity.startActivityForResult(PrisaliaActivity.createIntent(activity,
                WithholeBankProtocolFragment.class).putExtras(bundle), 65283);
    }


    //启动银联人行H5 / SDK标准支付
    void startUpopPay() {
        try {
            // params is changed in place, so later pages built from params also carry bank_code
            // UPOP.
            params.put("bank_code", "UPOP");
        } catch (JSONException e) {
        }

        // The intermediate page is used only when show_upop_mid is the string true. Its title
        // falls back to empty.
        if (params.has("show_upop_mid") && "true".equals(params.optString("show_upop_mid"))) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_DATA", NBSJSONObjectInstrumentation.toString(params));
            bundle.putString("KEY_TITLE", params.has("upop_mid_customer_title") ? params.optString("upop_mid_customer_title") : "");
            bundle.putString("KEY_ORDER", NBSJSONObjectInstrumentation.toString(order));
            startPageForResult(UPOPMidFragment.class, bundle, PayResponses.REQUEST_CODE_PAY);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_DATA", NBSJSONObjectInstrumentation.toString(params));
            bundle.putBoolean("KEY_SHOW_TITLE", true);
            bundle.putString("KEY_ORDER", NBSJSONObjectInstrumentation.toString(order));
            bundle.putString("KEY_TITLE", getString(R.string.prisalia_busi_type_upop));
            activity.startActivityForResult(PrisaliaActivity.createIntent(activity,
                    PayCashierFragment.class).putExtras(bundle), PayResponses.REQUEST_CODE_PAY);
        }
    }


    //银联人行页面直接应用
    void startInWapPay() {
        JSONObject payInfo = new JSONObject();
        try {
            // bank_code is blanked before every param is copied into the URL, and access_type 6 is
            // appended after them.
            params.put("bank_code", "");
            RequestBuilder request = new RequestBuilder("", "preEntry.do");
            request.setUrl(SdkRuntimeInfo.getOverallParam(activity, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER"));
            Iterator<String> itr = params.keys();
            while (itr.hasNext()) {
                String key = itr.next();
                String value = params.optString(key);
                request.addParam(key, value);
            }
            request.addParam("access_type", "6");
            // The full request URL becomes the qrCode that the web scan page opens.
            qrUrl = request.toString();

            UiHelper.logIfEnabled(activity, qrUrl);

            payInfo.put("qrCode", qrUrl);
        } catch (JSONException e) {
        }
        // Runs even if a put failed, with whatever payInfo holds at that point.
        launchPayPage(payInfo, PayINWebScanFragment.class);
    }

}
