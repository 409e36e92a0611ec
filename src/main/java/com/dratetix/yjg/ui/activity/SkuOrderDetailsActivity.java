/*
 * Shows one sales order's details and the actions allowed on it. The order UID comes from the
 * launching intent, and the order is fetched again each time the screen resumes.
 * requestOrderDetail stores the response in orderDetail. refreshOrderView first resets every
 * optional row through initViews, then fills store, products, fees and payment channels, and ends
 * with updateStatusView. updateStatusView sets the status header and buttons from status, order
 * type, close type and delivery method, and may rewrite the order as closed and redraw again. One
 * click handler branches on view id and orderDetail to pay, show a pickup QR code, cancel, refund,
 * or list refund records and tracking in bottom dialogs.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.OrderProductsAdapter;
import com.dratetix.yjg.adapter.OrderTrackAdapter;
import com.dratetix.yjg.adapter.RefundRecordAdapter;
import com.dratetix.yjg.adapter.SelectReasonAdapter;
import com.dratetix.yjg.holder.TextHolder;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.rongyun.chat.ChatHelper;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.fragment.SkuOrderFragment;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.QrCodeGenerator;
import com.dratetix.yjg.util.TimeUtil2;
import com.dratetix.yjg.widget.CircleImageView;
import com.dratetix.yjg.widget.DialogFragmentBottom;
import com.dratetix.yjg.widget.ListViewForScrollView;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.OrderTrackBean;
import com.bellavio.library.bean.PayActivityNewPar;
import com.bellavio.library.bean.RefundTransactionRecord;
import com.bellavio.library.bean.SalesList;
import com.bellavio.library.bean.SchemeBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.CancelOrderParam;
import com.bellavio.library.bean.requestjsonbean.RefundApplicationPar;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.widget.DialogCreate;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 订单详情 - Sku
 */
public class SkuOrderDetailsActivity extends BaseNewActivity implements View.OnClickListener {


    YJGTitleBar titleBar;
    private ListViewForScrollView goodsListView;
    private OrderProductsAdapter goodsAdapter;
    private CircleImageView storeLogoView;
    private TextView sendOrPickupText;
    private TextView storeNameText;
    private TextView orderIdText;
    private TextView payTimeText;
    private RelativeLayout sendTimeLayout;
    private RelativeLayout backMoneyLayout;
    private LinearLayout storeLayout;
    private RelativeLayout deliveryFeeLayout;
    private RelativeLayout discountLayout;
    private RelativeLayout addressLayout;
    private RelativeLayout remarksLayout;
    private RelativeLayout createTimeLayout;
    private RelativeLayout payTimeLayout;
    private RelativeLayout couponLayout;
    private RelativeLayout couponCashLayout;
    private ImageView moreImage;
    private TextView orderStateInfoText;
    private RelativeLayout orderStateLayout;
    private LinearLayout orderButtonLayout;
    private RelativeLayout customerPhoneLayout;
    RelativeLayout payMoneyLayout;
    private RelativeLayout fullReserveLayout;
    private LinearLayout contactShopperLayout;
    private Button contactShopperButton;
    RelativeLayout orderTopLayout;
    AppBarLayout appBarLayout;
    RelativeLayout refundTimeLayout;
    private ListViewForScrollView paymentDetailListView;
    LinearLayout voucherPackageLayout;
    private LinearLayout qrCodeLayout;
    /**
     * Kept in fields so the event handler can reach the views of the latest QR dialog.
     */
    private LinearLayout successGoodsLayout;
    private ImageView qrCodeImage;
    private TextView codeText;
    /**
     * The refund-reason bottom sheet. It is rebuilt on every tap of the refund entry. It is
     * dismissed by its close icon, by a successful cancelOrder that carries a reason, and by a
     * successful applyRefund.
     */
    private DialogFragmentBottom backMoneyDialog;
    /**
     * Confirm button of the refund-reason sheet. Its id routes it to the tv_confirm branch of
     * onClick.
     */
    TextView confirmText;

    private Long sequenceNumber;
    /**
     * Index into refundReasons of the chosen reason. It is reset to 0 when the sheet is built and
     * updated by RefundReasonHandler. The tv_confirm branch uses it both as a list index and, plus
     * one, as the numeric reason sent by applyRefund.
     */
    int selectedReasonPosition;
    private String selectedReason;
    /**
     * Free-text reason field. It is only assigned when the refund sheet is built, so the
     * tv_confirm branch reads it only after that sheet exists.
     */
    EditText otherReasonEdit;
    TextView editLengthText;
    /**
     * Reason texts shown in the refund sheet. They are rebuilt in RefundReasonDialogCallback and
     * read by the handler and the confirm branch through selectedReasonPosition.
     */
    private ArrayList<String> refundReasons;
    private SelectReasonAdapter reasonAdapter;

    /**
     * Pickup QR dialog. showQrCodeDialog replaces it on each call, and its close listener
     * dismisses it and reloads the order.
     */
    private DialogCreate qrCodeDialog;
    private DialogFragmentBottom refundRecordDialog;       //展示不同的包个dialogFragmentBottom。
    private DialogFragmentBottom orderTrackDialog;      //展示不同的包个dialogFragmentBottom。

    /**
     * UID of the order shown. It starts empty and is replaced from the "SalesOrderUID" intent
     * extra in onResume, before any request is sent. Every request body and the detail call use
     * it.
     */
    private String salesOrderUid = "";
    /**
     * Rows for the goods list. It is refilled from the response and then cleared by
     * refreshOrderView, so after a redraw it only holds the single synthetic row built for types
     * 11 and 16.
     */
    private List<DetailByCodeBean.ProductsBean> products = new ArrayList<>();

    /**
     * Receives item-selection messages from SelectReasonAdapter, which is given this handler when
     * the refund sheet is built.
     */
    private RefundReasonHandler reasonHandler = new RefundReasonHandler();

    /**
     * Payment countdown for unpaid type-8 orders. cancelCountDown stops and nulls it before each
     * redraw and in onDestroy, so at most one timer drives the pay label.
     */
    CountDownTimer countDownTimer;
    /**
     * Last order detail received. It stays null until the first successful response. The store
     * row, state row, contact and title-bar handlers check it for null, but the pay and confirm
     * branches read it directly.
     */
    private DetailByCodeBean orderDetail;
    /**
     * Store and service numbers for the phone sheet. They are filled in onRightClick just before
     * PhoneDialogCallback reads them.
     */
    private String storeMobile = "";
    private String servicePhone = "";
    private DialogFragmentBottom phoneDialog;
    public static final String TAG = "SkuOrderDetailsActivity";

    /**
     * Only the layout, view lookups and default visibility are set here. Order data is loaded in
     * onResume, so it also runs on the first start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_order_details);
        bindViews();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The UID is re-read and the order fetched on every resume, so returning from payment or
        // another screen shows the current state.
        resetOrderData();
        requestOrderDetail();
    }

    /**
     * Clears the goods rows and takes the order UID from the intent. A missing extra leaves the
     * UID null, and it is sent as it is.
     */
    private void resetOrderData() {
        products.clear();
        salesOrderUid = getIntent().getStringExtra("SalesOrderUID");
    }

    /**
     * 绑定view
     */
    private void bindViews() {
        // Each cast must match the view type in the layout. A wrong type fails here with a
        // ClassCastException when the screen is created.
        goodsListView = (ListViewForScrollView) findViewById(R.id.sku_goods_listview);
        storeLogoView = (CircleImageView) findViewById(R.id.iv_store_logo);
        sendOrPickupText = (TextView) findViewById(R.id.tv_send_or_pickup);
        storeNameText = (TextView) findViewById(R.id.tv_store_name);
        sendTimeLayout = (RelativeLayout) findViewById(R.id.rl_send);
        orderIdText = (TextView) findViewById(R.id.tv_order_id);
        payTimeText = (TextView) findViewById(R.id.tv_pay_time_str);
        backMoneyLayout = (RelativeLayout) findViewById(R.id.rl_back_money);
        storeLayout = (LinearLayout) findViewById(R.id.rl_store);
        deliveryFeeLayout = (RelativeLayout) findViewById(R.id.rl_delivery);
        discountLayout = (RelativeLayout) findViewById(R.id.rl_discount);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_address);
        remarksLayout = (RelativeLayout) findViewById(R.id.rl_remarks);
        createTimeLayout = (RelativeLayout) findViewById(R.id.rl_order_crate_time);
        payTimeLayout = (RelativeLayout) findViewById(R.id.rl_order_pay_time);
        couponLayout = (RelativeLayout) findViewById(R.id.rl_coupon);
        couponCashLayout = (RelativeLayout) findViewById(R.id.rl_coupon_cash);
        moreImage = (ImageView) findViewById(R.id.iv_more);
        orderStateInfoText = (TextView) findViewById(R.id.tv_order_state_info);
        orderStateLayout = (RelativeLayout) findViewById(R.id.ll_order_state);
        orderButtonLayout = (LinearLayout) findViewById(R.id.ll_order_button_top);
        customerPhoneLayout = (RelativeLayout) findViewById(R.id.rl_customer_phone);
        payMoneyLayout = (RelativeLayout) findViewById(R.id.pay_money_view);
        fullReserveLayout = (RelativeLayout) findViewById(R.id.rl_full_reserve);
        contactShopperLayout = (LinearLayout) findViewById(R.id.rl_contact_shopper);
        contactShopperButton = (Button) findViewById(R.id.btn_contact_shopper);
        orderTopLayout = (RelativeLayout) findViewById(R.id.order_top_view);
        appBarLayout = (AppBarLayout) findViewById(R.id.main_abl_app_bar);
        paymentDetailListView = (ListViewForScrollView) findViewById(R.id.sku_payment_detail_listview);
        voucherPackageLayout = (LinearLayout) findViewById(R.id.voucher_package);
        refundTimeLayout = (RelativeLayout) findViewById(R.id.rl_order_refund_time);
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
    }


    /**
     * Sets the default state: optional rows and buttons hidden, and click listeners attached.
     * refreshOrderView calls this again before each redraw, so rows shown for one order do not
     * carry over to the next state. Status branches that set a listener to null rely on this to
     * restore it.
     */
    private void initViews() {

        goodsListView.setTouchEvent(false);
        paymentDetailListView.setTouchEvent(false);
        // Every optional row starts hidden. refreshOrderView and updateStatusView show only the
        // rows that the current order type and status need.
        backMoneyLayout.setVisibility(View.GONE);
        orderButtonLayout.setVisibility(View.GONE);
        voucherPackageLayout.setVisibility(View.GONE);
        deliveryFeeLayout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);
        couponCashLayout.setVisibility(View.GONE);
        fullReserveLayout.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);
        customerPhoneLayout.setVisibility(View.GONE);
        refundTimeLayout.setVisibility(View.GONE);
        contactShopperLayout.setVisibility(View.GONE);
        moreImage.setVisibility(View.GONE);
        voucherPackageLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
        ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(0))).setVisibility(View.GONE);
        ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(1))).setVisibility(View.GONE);
        ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(0))).setVisibility(View.GONE);//支付
        ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(1))).setVisibility(View.GONE);//消费码


        ((TextView) CommonUtils.getInnerView(backMoneyLayout.getChildAt(1))).setOnClickListener(this);
        ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(1))).setOnClickListener(this);
        // Restored here on every redraw because updateStatusView removes this listener for
        // statuses 1 and 6.
        orderStateLayout.setOnClickListener(this);
        ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(0))).setOnClickListener(this);

        // Contact is only possible once the order has loaded. Customer system type 2 opens the
        // order's customer-service URL in the web view route. Any other type opens a private chat
        // through ChatHelper with the merchant id and the store name currently shown.
        contactShopperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetail != null) {
                    if (orderDetail.getCustomerSystemType()==2){
                        ARouter.getInstance().build("/WebViewActivity/")
                                .withString("url", orderDetail.getCustomerSystemURL())
                                .navigation();
                    }else {
                        //按照融云IM的方式打开商户客服
                        ChatHelper.startPrivateChat(C,orderDetail.getMerchantUniqueID(),storeNameText.getText().toString());
                    }
                }
            }
        });
        // Back arrow and right action of the title bar. Left goes to the main screen with position
        // "3", the same as the system back key. Right opens the phone sheet.
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                Intent intent = new Intent(C, YJGMainActivity.class);
                intent.putExtra("position", "3");
                startActivity(intent);
            }

            @Override
            public void onRightClick(View view) {
                // The store number comes from the order, and the service number from preferences
                // with a built-in fallback. Both are stored in fields before the sheet is built,
                // because PhoneDialogCallback reads them from there.
                if (orderDetail != null) {
                    servicePhone = PreferenceUtils.getPrefString(C,
                            "GwkeyPref", "service_phone", "400-000-0000");
                    storeMobile = orderDetail.getSalesOutletMobile();
                    DialogFragmentBottom.Builder builder = new DialogFragmentBottom.Builder(C);
                    phoneDialog = builder.setLayoutRes(R.layout.dialog_bottom_phone)
                            .setDateCallback(new PhoneDialogCallback())
                            .build();
                    phoneDialog.show(getSupportFragmentManager(), "SkuOrderDetailsPhone");
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // As the app bar collapses, the ratio from CommonUtils.getScrollRatio fades the
                // button row and shrinks the top block by (1 - ratio). For example, a ratio of
                // 0.25 gives alpha 0.75 and scale 0.75.
                float ratio = (float) CommonUtils.getScrollRatio(Math.abs(verticalOffset), appBarLayout.getTotalScrollRange());

                orderButtonLayout.setAlpha(1f - ratio);
                com.nineoldandroids.view.ViewHelper.setScaleX(orderTopLayout, 1f - ratio);
                com.nineoldandroids.view.ViewHelper.setScaleY(orderTopLayout, 1f - ratio);

            }
        });
    }

    @Override
    public void onClick(View v) {
        // One handler for all registered views. It dispatches on view id and, for most cases, on
        // the current orderDetail.
        switch (v.getId()) {
            case R.id.ll_order_state:
                if (orderDetail != null) {
                    // Only order types 8 and 11 open the tracking list. Other types ignore taps on
                    // the state row.
                    switch (orderDetail.getSalesOrderType()) {
                        case 8:
                            //调用订单跟踪接口
                            orderTrack(salesOrderUid);
                            break;
                        case 11:
                            //调用订单跟踪接口
                            orderTrack(salesOrderUid);
                            break;
                    }
                }
                break;
            // The target of a store-row tap depends on order type. Type 9 opens the points screen,
            // 13 the voucher screen, and 16 the package screen (only with a promotionUniqueID
            // extra). Type 2 does nothing. Every other type opens the shop home page for this
            // store.
            case R.id.rl_store:
                if (orderDetail != null) {
                    if (orderDetail.getSalesOrderType() == 9) {
                        //跳转到积分详情界面
                        startActivity(new Intent(C, SkuOfficialPointsActivity.class));
                    } else if (orderDetail.getSalesOrderType() == 13) {//代金券
                        startActivity(new Intent(C, CouponCashOwnCodeActivity.class));
                    } else if (orderDetail.getSalesOrderType() == 16) {//代金券套餐
                        //跳转到券详情
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("promotionUniqueID"))) {
                            Intent intent = new Intent(C, CouponPackageActivity.class);
                            intent.putExtra("promotionUniqueID", getIntent().getStringExtra("promotionUniqueID"));
                            startActivity(intent);
                        }
                    } else if (orderDetail.getSalesOrderType() == 2) {
                        return;
                    } else {
                        //跳转到商家首页
                        SalesList.ListBean bean = new SalesList.ListBean();
                        bean.setSalesOutletUID(orderDetail.getSalesOutletUID());
                        bean.setLogo(orderDetail.getSalesOutletLogo());
                        // Source 3 and the store UID are passed to the shop home route in a
                        // SchemeBean.
                        SchemeBean schemeBean = new SchemeBean();
                        schemeBean.setSource(3);
                        schemeBean.setSalesOutletUID(orderDetail.getSalesOutletUID());
                        ARouter.getInstance().build("/ShopHomeActivity/")
                                .withSerializable("SchemeBean", schemeBean)
                                .navigation();
                    }
                } else {
                    // The detail has not loaded yet, so a generic try-later toast is shown.
                    ToastUtil.show(C, "访问异常，请稍后试试！", Toast.LENGTH_LONG);
                }
                break;
            case R.id.tv_back_money://退款
                // Built with setCancelable(false), so the sheet closes only through its close icon
                // or a successful submit. RefundReasonDialogCallback fills it.
                backMoneyDialog = new DialogFragmentBottom.Builder(C)
                        .setLayoutRes(R.layout.dialog_back_money_select_reason)
                        .setDateCallback(new RefundReasonDialogCallback())
                        .setCancelable(false)
                        .build();
                backMoneyDialog.show(getSupportFragmentManager(),
                        "DialogFragmentBottom2");
                break;
            case R.id.tv_cancel_order:
                //取消订单
                TipDialogHelper.getInstance().showTwoButtonTip(C,
                        getString(R.string.notice),
                        "是否取消订单？", "", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TipDialogHelper.dismissDialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TipDialogHelper.dismissDialog();
                                // A plain cancel sends type 1 and no reason, so cancelOrder does
                                // not touch the refund dialog.
                                cancelOrder(salesOrderUid, null, 1);
                            }
                        });
                break;
            case R.id.tv_confirm:
                // Optional free text must be at least 10 characters after trimming. For example, "
                // " is not empty but trims to length 0 and is rejected. An empty field skips the
                // check and uses the list reason alone.
                if (!TextUtils.isEmpty(otherReasonEdit.getText().toString())) {
                    if (otherReasonEdit.getText().toString().trim().length() <= 9) {
                        Toast.makeText(C, "退款原因不能少于10字", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Statuses below 3 are sent as a cancellation with reason type 0, and later
                // statuses as a refund application.
                if (orderDetail.getSalesOrderStatus() < 3) {
                    String msg = "";

                    // With free text the reason is sent as "list reason/free text". For example,
                    // reason 2 plus "wrong size ordered" becomes refundReasons.get(2) + "/wrong
                    // size ordered". The free text is sent untrimmed.
                    if (!TextUtils.isEmpty(otherReasonEdit.getText().toString())) {
                        msg = refundReasons.get(selectedReasonPosition) + "/" +
                                otherReasonEdit.getText().toString();
                    } else {
                        msg = refundReasons.get(selectedReasonPosition);
                    }
                    cancelOrder(salesOrderUid, msg, 0);
                } else {
                    // The reason is sent as a 1-based number, so the first list entry becomes 1
                    // and "其他" at index 4 becomes 5, together with the raw free text.
                    applyRefund(salesOrderUid, selectedReasonPosition + 1,
                            otherReasonEdit.getText().toString());
                }

                break;
            case R.id.tv_pay_str://支付
                // Comparing "" + status to "1" is the same as status == 1. Unpaid orders go to the
                // pay screen with the whole detail attached.
                if (TextUtils.equals("" + orderDetail.getSalesOrderStatus(), "1")) {
                    PayActivityNewPar payActivityNewPar = new PayActivityNewPar();
                    payActivityNewPar.setDetailByCodeBean(orderDetail);
                    // Action 2 is set on the pay parameters only when the order carries a recharge
                    // card list.
                    if (orderDetail.getRechargeCardList() != null) {
                        payActivityNewPar.setAction(2);
                    }
                    ARouter.getInstance().build("/PayActivityNew/")
                            .withSerializable("PayActivityNewPar", payActivityNewPar)
                            .navigation();
                } else if (TextUtils.equals("" + orderDetail.getSalesOrderStatus(), "2")
                        || TextUtils.equals("" + orderDetail.getSalesOrderStatus(), "3")) {
                    // Statuses 2 and 3 show the pickup QR code built from the order UID and the
                    // delivery code.
                    showQrCodeDialog(orderDetail.getUid(), orderDetail.getDeliveryCode());
                } else if (orderDetail.getSalesOrderStatus() == 6) {
                    // Closed orders with close types 2, 3, 4, 5 or 7 fetch and list refund
                    // transactions. Other close types ignore the tap.
                    if (orderDetail.getSalesOrderCloseType() == 2
                            || orderDetail.getSalesOrderCloseType() == 3
                            || orderDetail.getSalesOrderCloseType() == 4
                            || orderDetail.getSalesOrderCloseType() == 5
                            || orderDetail.getSalesOrderCloseType() == 7) {
                        //调交易退款接口
                        loadRefundRecords(salesOrderUid);
                    }
                }
                break;
        }
    }

    /**
     * 备注：type=0是退款
     */

    private void cancelOrder(String salesOrderUid, final String cancelReason, final int type) {
        //取消订单请求

        TipDialogHelper.getInstance().showLoading(C, getString(R.string.common_loading_text_load));
        // Serializes the cancel parameters with Gson into a JSON request body. Type 0 is a
        // refund-style cancel with a reason, and type 1 a plain cancel.
        CancelOrderParam cancelOrderParam = new CancelOrderParam();
        cancelOrderParam.setSalesOrderUID(salesOrderUid);
        cancelOrderParam.setCancelReason(cancelReason);
        cancelOrderParam.setType(type);
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(json, gson.toJson(cancelOrderParam));
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().
                getHttpServiceConnection().cancelOrder(requestBody), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // The response code "1000" marks success. Any other code shows the server
                // description as a toast.
                if ("1000".equals(response.body().getCode())) {
                    //退款1000为出现dialog提示框、取消订单
                    if (cancelReason != null) {
                        backMoneyDialog.dismiss();//把底部dialog取消掉
                    }
                    // The order is reloaded and the order list is flagged to refresh before the
                    // notice is shown, so the page behind the notice already shows the new status.
                    requestOrderDetail();
                    SkuOrderFragment.isRefresh = true;
                    String tip = "";
                    // The notice text follows the request type: type 0 reports a refund, any other
                    // type a cancellation.
                    if (type == 0) {
                        tip = "退款成功";
                    } else {
                        tip = "成功取消订单";
                    }
                    // The notice button flags the list again and opens the main screen at position
                    // "3".
                    TipDialogHelper.getInstance().
                            showOneButtonTip(C, getString(R.string.notice), tip, "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SkuOrderFragment.isRefresh = true;
                                    Intent intent = new Intent(C, YJGMainActivity.class);
                                    intent.putExtra("position", "3");
                                    C.startActivity(intent);
                                }
                            });
                } else {
                    ToastUtil.show(SkuOrderDetailsActivity.this, response.body().description, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                // A transport failure only removes the loading dialog and toasts.
                ToastUtil.show(SkuOrderDetailsActivity.this, "访问异常，请稍后试试！", Toast.LENGTH_LONG);
            }
        });
    }


    /**
     * Sends a refund application with the order UID, the stored user UID, the numeric reason and
     * the free text. A missing user UID stays null, and Gson leaves null fields out of the JSON by
     * default.
     */
    private void applyRefund(String salesOrderUID, int refundReasonType, String otherReason) {
        String userUID = PreferenceUtils.getPrefString(C, "GwkeyPref", "uid", null);
        RefundApplicationPar refundApplicationPar = new RefundApplicationPar();
        refundApplicationPar.setSalesOrderUID(salesOrderUID);
        refundApplicationPar.setUserUID(userUID);
        refundApplicationPar.setReason(refundReasonType);
        refundApplicationPar.setDescription(otherReason);
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(json, gson.toJson(refundApplicationPar));
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().
                getHttpServiceConnection().refundApplication(requestBody), new SkuRetrofitManage.RequestCallback<String>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<String>> call, Response<SkuBaseResponse<String>> response) {
                // isSuccess == 1 closes the reason sheet. Success and failure both use
                // showErrorDialog, so confirming either notice finishes this screen.
                if (response.body().getIsSuccess() == 1) {
                    backMoneyDialog.dismiss();
                    showErrorDialog("申请退款成功");
                } else {
                    showErrorDialog(response.body().getDescription());
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<String>> call, Throwable t) {

            }
        });
    }

    /**
     * The body is a one-field JSON object built by string concatenation. For example, UID "abc"
     * becomes {"salesOrderUID":"abc"}.
     */
    private void loadRefundRecords(String salesOrderUID) {
        //调用接口
        String json = "{\"salesOrderUID\":\"" + salesOrderUID + "\"}";
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().
                getHttpServiceConnection().getRefundTransactionRecord(requestBody),
                new SkuRetrofitManage.RequestCallback<ArrayList<RefundTransactionRecord>>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<ArrayList<RefundTransactionRecord>>> call,
                                           Response<SkuBaseResponse<ArrayList<RefundTransactionRecord>>> response) {
                        // On success the records are passed to RefundRecordDialogCallback through
                        // a non-cancelable bottom sheet. Otherwise the error notice finishes the
                        // screen once confirmed.
                        if (response.body().getIsSuccess() == 1) {
                            //弹窗
                            DialogFragmentBottom.Builder builder = new DialogFragmentBottom.Builder(C);
                            refundRecordDialog = builder.setLayoutRes(R.layout.dialog_list)
                                    .setDateCallback(new RefundRecordDialogCallback(response.body().getResData()))
                                    .setCancelable(false)
                                    .build();
                            refundRecordDialog.show(getSupportFragmentManager(), "DialogFragmentBottom1");
                        } else {
                            showErrorDialog(response.body().getDescription());
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<ArrayList<RefundTransactionRecord>>> call, Throwable t) {

                    }
                });
    }

    /**
     * Same request shape as loadRefundRecords, against the tracking endpoint. The results go to
     * OrderTrackDialogCallback under the tag "DialogFragmentBottom3".
     */
    private void orderTrack(String salesOrderUID) {
        String json = "{\"salesOrderUID\":\"" + salesOrderUID + "\"}";
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().
                getHttpServiceConnection().getOrderTrackList(requestBody),
                new SkuRetrofitManage.RequestCallback<ArrayList<OrderTrackBean>>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<ArrayList<OrderTrackBean>>> call,
                                           Response<SkuBaseResponse<ArrayList<OrderTrackBean>>> response) {
                        // isSuccess == 1 shows the tracking sheet. Any other value shows the
                        // server description in a notice whose button finishes the screen.
                        if (response.body().getIsSuccess() == 1) {
                            //弹窗
                            DialogFragmentBottom.Builder builder = new DialogFragmentBottom.Builder(C);
                            orderTrackDialog = builder.setLayoutRes(R.layout.dialog_list)
                                    .setDateCallback(new OrderTrackDialogCallback(response.body().getResData()))
                                    .setCancelable(false)
                                    .build();
                            orderTrackDialog.show(getSupportFragmentManager(), "DialogFragmentBottom3");
                        } else {
                            showErrorDialog(response.body().getDescription());
                        }

                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<ArrayList<OrderTrackBean>>> call, Throwable t) {
                    }
                });
    }

    /**
     * Sets the status header, info line and action buttons from status and order type. For
     * statuses 2 to 5 every type other than 8 (and other than 11 in status 4) is rewritten as
     * status 6 with close type 6 and redrawn, so it ends in showCompletedState. The local status
     * and type keep the values read at entry.
     */
    public void updateStatusView() {
        int status = orderDetail.getSalesOrderStatus();
        int type = orderDetail.getSalesOrderType();
        switch (status) {
            // Status -1 shows a fixed label with no arrow and no info line.
            case -1:
                ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("预支付");
                ((ImageView) CommonUtils.getInnerView(orderStateLayout.getChildAt(1))).setVisibility(View.GONE);
                orderStateInfoText.setVisibility(View.GONE);
                break;
            // Only type 8 gets the pay label, pay buttons and a countdown in status 1.
            case 1:
                //代金券套餐、优惠券、免单订单状态不显示待支付
                if (type == 8) {
                    ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("待支付");
                    ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(1))).setVisibility(View.VISIBLE);
                    backMoneyLayout.setVisibility(View.GONE);
                    orderButtonLayout.setVisibility(View.VISIBLE);
                    // getClosedTime is in seconds and is turned into milliseconds, with ticks
                    // every second. For example, 90 gives a 90000 ms timer. A tick with 89950 ms
                    // left stores 89 through integer division, and the label is formatted from
                    // 89000 ms.
                    countDownTimer = new CountDownTimer((long) (orderDetail.getClosedTime() * 1000), 1000) {
                        @Override
                        public void onTick(long l) {
                            // Writing the remaining seconds back into orderDetail keeps the
                            // countdown value in the model, which the label is then formatted
                            // from.
                            orderDetail.setClosedTime(l / 1000);
                            ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(1)))
                                    .setText(String.format("支付 %s", CommonUtils.formatCountdown((long) (orderDetail.getClosedTime() * 1000))));
                            ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(1))).setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFinish() {
                            orderButtonLayout.setVisibility(View.GONE);
                            orderDetail.setSalesOrderStatus(6);
                            orderDetail.setSalesOrderCloseType(1);
                            refreshOrderView();
                        }
                    }.start();
                    ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(0))).setVisibility(View.VISIBLE);
                } else if (type != 18) { // 除积分免金额外其他类型订单
                    // For types other than 8 and 18, an unpaid order with time still left is shown
                    // as closed with close type 1, and the nested redraw's closed state is kept.
                    if (orderDetail.getClosedTime() > 0) {
                        orderDetail.setSalesOrderStatus(6);
                        orderDetail.setSalesOrderCloseType(1);
                        refreshOrderView();
                        break;
                    }
                }
                // This runs for every type in status 1, including type 8 after its timer has
                // started.
                orderStateInfoText.setText("逾期未支付，订单将自动取消");
                ((ImageView) CommonUtils.getInnerView(orderStateLayout.getChildAt(1))).setVisibility(View.GONE);
                // Status 1 has no tracking, so taps on the state row are disabled. The next
                // initViews call restores the listener.
                orderStateLayout.setOnClickListener(null);
                break;
            // Type 8 in status 2 shows the waiting-for-acceptance state. The refund entry is shown
            // unless a recharge card list is present or isAValueProduct is true.
            case 2:
                //代金券套餐、优惠券、免单订单状态不显示待接单,并且关闭类型为商家未接单。
                if (type == 8) {
                    ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("待接单");
                    orderStateInfoText.setText("等待商家接单");
                    ((ImageView) CommonUtils.getInnerView(orderStateLayout.getChildAt(1))).setVisibility(View.VISIBLE);
                    ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(1))).setVisibility(View.GONE);
                    backMoneyLayout.setVisibility(View.VISIBLE);
                    ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(0))).setVisibility(View.GONE);
                    orderButtonLayout.setVisibility(View.GONE);
                    //a类产品待接单，不显示退款按钮
                    //充值卡
                    if (orderDetail.getRechargeCardList() != null) {
                        backMoneyLayout.setVisibility(View.GONE);
                    }
                    if (orderDetail.isAValueProduct()) {//如果为A类产品
                        backMoneyLayout.setVisibility(View.GONE);
                    }
                } else {
                    // The nested refreshOrderView repaints the whole page as closed with close
                    // type 6. Control then comes back here and continues after the switch.
                    orderDetail.setSalesOrderStatus(6);
                    orderDetail.setSalesOrderCloseType(6);
                    refreshOrderView();
                }
                break;
            case 3:
                //代金券套餐、优惠券、免单订单状态不显示待取货
                if (type == 8) {
                    // A type-8 order with a refund in progress hides the refund entry and the code
                    // button, whatever the delivery method.
                    if (orderDetail.isRefunding()) {
                        ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("申请退款中");
                        orderStateInfoText.setText("等待商家确认退款");
                        ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(1))).setVisibility(View.GONE);
                        backMoneyLayout.setVisibility(View.GONE);
                        orderButtonLayout.setVisibility(View.GONE);
                    } else {
                        // Delivery methods 3, 4 and 5 each get their own label and hint. Any other
                        // method keeps the label left by the layout or by an earlier redraw.
                        if (orderDetail.getDeliverMethodType() == 3) {
                            ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("待取货");
                            orderStateInfoText.setText("请按时到店取货，如超时请提前与商家沟通，否则商家有权丢弃该商品并拒绝退款");
                        } else if (orderDetail.getDeliverMethodType() == 4) {
                            ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("待到达");
                            orderStateInfoText.setText("商家已经接单，请耐心等待");
                        } else if (orderDetail.getDeliverMethodType() == 5) {
                            ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("待收货");
                            orderStateInfoText.setText("商家已经接单，请耐心等待");
                        }
                        ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(1))).setText("消费码");
                        ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(1))).setVisibility(View.VISIBLE);
                        // The code and refund buttons are shown, then the refund entry is hidden
                        // again for recharge-card orders and for products where isAValueProduct is
                        // true.
                        backMoneyLayout.setVisibility(View.VISIBLE);
                        orderButtonLayout.setVisibility(View.VISIBLE);
                        //充值卡
                        if (orderDetail.getRechargeCardList() != null) {
                            backMoneyLayout.setVisibility(View.GONE);
                        }
                        if (orderDetail.isAValueProduct()) {//如果为A类产品
                            backMoneyLayout.setVisibility(View.GONE);
                        }
                    }
                    ((ImageView) CommonUtils.getInnerView(orderStateLayout.getChildAt(1))).setVisibility(View.VISIBLE);
                    ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(0))).setVisibility(View.GONE);
                } else {
                    orderDetail.setSalesOrderStatus(6);
                    orderDetail.setSalesOrderCloseType(6);
                    refreshOrderView();
                }
                break;
            case 4:
                //代金券套餐、优惠券、免单订单状态不显示已取货
                if (type == 8) {
                    // The completed label depends on the delivery method. All three share the
                    // thank-you line, and every action button is hidden.
                    if (orderDetail.getDeliverMethodType() == 3) {
                        ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("已取货");
                    } else if (orderDetail.getDeliverMethodType() == 4) {
                        ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("已完成");
                    } else if (orderDetail.getDeliverMethodType() == 5) {
                        ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("已收货");
                    }

                    orderStateInfoText.setText("感谢您对壹键哥的支持，欢迎再次光临");
                    ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(1))).setVisibility(View.GONE);
                    backMoneyLayout.setVisibility(View.GONE);
                    ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(0))).setVisibility(View.GONE);
                    orderButtonLayout.setVisibility(View.GONE);
                } else {
                    // Type 11 keeps status 4 and is shown as paid, with the tracking arrow and a
                    // clickable state row. Other non-8 types are redrawn as completed.
                    if (orderDetail.getSalesOrderType() == 11) { //免单订单显示已完成状态
                        ((ImageView) CommonUtils.getInnerView(orderStateLayout.getChildAt(1))).setVisibility(View.VISIBLE);
                        orderStateLayout.setOnClickListener(this);
                        ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("已支付");
                        orderStateInfoText.setText("感谢您对壹键哥的支持，欢迎再次光临");
                        orderStateInfoText.setVisibility(View.VISIBLE);
                        ((ImageView) CommonUtils.getInnerView(orderStateLayout.getChildAt(1))).setVisibility(View.VISIBLE);
                    } else {
                        orderDetail.setSalesOrderStatus(6);
                        orderDetail.setSalesOrderCloseType(6);
                        refreshOrderView();
                    }
                }
                break;
            // Type 8 shows trade-complete in status 5. Other types are redrawn as closed with
            // close type 6.
            case 5:
                //代金券套餐、优惠券、免单订单状态不显示交易完成
                if (type == 8) {
                    ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("交易完成");
                    orderStateInfoText.setText("感谢您对壹键哥的支持，欢迎再次光临");
                    ((ImageView) CommonUtils.getInnerView(orderStateLayout.getChildAt(1))).setVisibility(View.VISIBLE);
                    ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(1))).setVisibility(View.GONE);
                    backMoneyLayout.setVisibility(View.GONE);
                    ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(0))).setVisibility(View.GONE);
                    orderButtonLayout.setVisibility(View.GONE);
                } else {
                    orderDetail.setSalesOrderStatus(6);
                    orderDetail.setSalesOrderCloseType(6);
                    refreshOrderView();
                }
                break;
            // Closed orders start with no arrow and no state-row click. showRefundInfo and
            // showCompletedState turn them back on for types 8 and 11.
            case 6:
                ((ImageView) CommonUtils.getInnerView(orderStateLayout.getChildAt(1))).setVisibility(View.GONE);
                orderStateLayout.setOnClickListener(null);
                // Close types 2, 3, 4 and 7 go to showRefundInfo, 6 to showCompletedState, and 1
                // or any unknown value to a plain closed header with the close-type text.
                switch (orderDetail.getSalesOrderCloseType()) {
                    case 1:
                        ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("交易关闭");
                        orderStateInfoText.setText(getCloseTypeText(orderDetail.getSalesOrderCloseType()));
                        orderButtonLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        showRefundInfo();
                        break;
                    case 3:
                        showRefundInfo();
                        break;
                    case 4:
                        showRefundInfo();
                        break;
                    case 5:
                        //免单订单无退款按钮
                        if (orderDetail.getSalesOrderType() == 18) {
                            ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("交易关闭");
                            // A type-18 order with close type 5 returns early and skips the
                            // trailing checks below. initViews has already hidden the refund entry
                            // for this redraw.
                            orderStateInfoText.setVisibility(View.GONE);
                            orderButtonLayout.setVisibility(View.GONE);
                            return;
                        } else {
                            showRefundInfo();
                        }
                        break;
                    case 6:
                        showCompletedState();
                        break;
                    case 7:
                        showRefundInfo();
                        break;
                    default:
                        ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("交易关闭");
                        orderStateInfoText.setText(getCloseTypeText(orderDetail.getSalesOrderCloseType()));
                        orderButtonLayout.setVisibility(View.GONE);
                        break;
                }
                break;
        }

        // These checks run after every status branch, including once more after a nested redraw.
        // Any amount paid through the second service-voucher channel, or order type 18, hides the
        // refund entry whatever the branch showed.
        if (orderDetail.getPaymentDetail().getCashA2PayAmount() > 0) {
            backMoneyLayout.setVisibility(View.GONE);
        }
        //积分免金额暂无法退款
        if (orderDetail.getSalesOrderType() == 18) {
            backMoneyLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 订单已退款状态
     */
    private void showRefundInfo() {
        // The paid-amount label: with no refund it shows 0.00 for unpaid orders or close types 1
        // and 2, and otherwise the pay amount clamped at zero. With a refund it shows the pay
        // amount under the refund label. && binds tighter than ||, so status 6 with close type 2
        // gives 0.00.
        if (orderDetail.getRefundAmount() == 0) {
            if (orderDetail.getSalesOrderStatus() == 1 ||
                    (orderDetail.getSalesOrderCloseType() == 1 || orderDetail.getSalesOrderCloseType() == 2) &&
                            orderDetail.getSalesOrderStatus() == 6) {
                ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(2))).setText("实付 " + UserConfigure.currencySymbol + "0.00");
            } else {
                ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(2))).setText("实付 " + UserConfigure.currencySymbol +
                        CommonUtils.fmtMicrometer(orderDetail.getPayAmount() < 0 ? 0 : orderDetail.getPayAmount()));
            }
        } else {
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(2)))
                    .setText("实退 " + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(
                            orderDetail.getPayAmount()));
        }
        // The refund time is shown for every type, then hidden again below for type 8.
        refundTimeLayout.setVisibility(View.VISIBLE);
        ((TextView) CommonUtils.getInnerView(refundTimeLayout.getChildAt(1)))
                .setText("" + TimeUtil2.normalizeDateTime(orderDetail.getRefundTime()));
        // Types 8 and 11 get the arrow and a clickable state row back, so closed orders of these
        // types can still open tracking.
        if (orderDetail.getSalesOrderType() == 8) {
            //代金券套餐、优惠券、免单订单状态不显示退款
            ((ImageView) CommonUtils.getInnerView(orderStateLayout.getChildAt(1))).setVisibility(View.VISIBLE);
            orderStateLayout.setOnClickListener(this);
            refundTimeLayout.setVisibility(View.GONE);
        } else if (orderDetail.getSalesOrderType() == 11) {
            ((ImageView) CommonUtils.getInnerView(orderStateLayout.getChildAt(1))).setVisibility(View.VISIBLE);
            orderStateLayout.setOnClickListener(this);
        }

        // A positive refund amount sets the refunded header. The refund-details button is shown
        // only when the pay amount is above zero.
        if (orderDetail.getRefundAmount() > 0) {//有退款显示按钮
            ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("已退款");
            if (orderDetail.getPayAmount() <= 0.0) {//分润支付，实退为0不显示退款信息
                ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(1))).setVisibility(View.GONE);
            } else {
                ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(1))).setVisibility(View.VISIBLE);
                ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(1))).setText("退款详情");
            }
            orderStateInfoText.setVisibility(View.GONE);
            orderButtonLayout.setVisibility(View.VISIBLE);
        } else {
            ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("交易关闭");
            // With no refund, the header falls back to closed with the text for this close type.
            orderStateInfoText.setText(getCloseTypeText(orderDetail.getSalesOrderCloseType()));
            orderButtonLayout.setVisibility(View.GONE);
        }
        ((TextView) CommonUtils.getInnerView(orderButtonLayout.getChildAt(0))).setVisibility(View.GONE);
    }

    /**
     * 订单全部完成状态
     */
    private void showCompletedState() {
        // Types 8 and 11 keep a clickable state row for tracking. Type 18 shows trade-complete
        // only when its prepaid reward amount is exactly 0.00, and paid otherwise. Types 13 and 16
        // hide the info line.
        if (orderDetail.getSalesOrderType() == 8) {
            //代金券套餐、优惠券、免单订单状态不显示交易完成
            ((ImageView) CommonUtils.getInnerView(orderStateLayout.getChildAt(1))).setVisibility(View.VISIBLE);
            orderStateLayout.setOnClickListener(this);
            ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("交易完成");
            orderButtonLayout.setVisibility(View.GONE);
            orderStateInfoText.setText("感谢您对壹键哥的支持，欢迎再次光临");
            orderStateInfoText.setVisibility(View.VISIBLE);
        } else if (orderDetail.getSalesOrderType() == 11) {
            ((ImageView) CommonUtils.getInnerView(orderStateLayout.getChildAt(1))).setVisibility(View.VISIBLE);
            orderStateLayout.setOnClickListener(this);
            ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("交易完成");
            orderStateInfoText.setText("感谢您对壹键哥的支持，欢迎再次光临");
            orderStateInfoText.setVisibility(View.VISIBLE);
            ((ImageView) CommonUtils.getInnerView(orderStateLayout.getChildAt(1))).setVisibility(View.VISIBLE);
        } else if (orderDetail.getSalesOrderType() == 18) {//积分免金额
            orderButtonLayout.setVisibility(View.GONE);
            if (orderDetail.getPaymentDetail().getRewardPrePayAmount() == 0.00) {
                ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("交易完成");
            } else {
                ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("已支付");
            }
        } else {
            ((TextView) CommonUtils.getInnerView(orderStateLayout.getChildAt(0))).setText("交易完成");
            orderButtonLayout.setVisibility(View.GONE);
            if (orderDetail.getSalesOrderType() == 13 || orderDetail.getSalesOrderType() == 16) {
                orderStateInfoText.setVisibility(View.GONE);
            } else {
                orderStateInfoText.setText("感谢您对壹键哥的支持，欢迎再次光临");
                orderStateInfoText.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 显示订单号和时间
     */

    public void showOrderCodeAndTimes() {
        // Makes the order code selectable and fills the creation time when present. The
        // payment-time row is shown only for types 9 to 13 and 16, and only when a payment time
        // exists.
        orderIdText.setText(orderDetail.getSalesOrderCode());
        orderIdText.setTextIsSelectable(true);
        if (!TextUtils.isEmpty(orderDetail.getCreateTime())) {
            ((TextView) CommonUtils.getInnerView(createTimeLayout.getChildAt(1)))
                    .setText(TimeUtil2.normalizeDateTime(orderDetail.getCreateTime()));
        }
        //以下订单类型详情需显示支付时间
        if (orderDetail.getSalesOrderType() == 9 || orderDetail.getSalesOrderType() == 10 ||
                orderDetail.getSalesOrderType() == 11 || orderDetail.getSalesOrderType() == 12 ||
                orderDetail.getSalesOrderType() == 13 || orderDetail.getSalesOrderType() == 16) {
            payTimeLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orderDetail.getPaymentTime())) {
                ((TextView) CommonUtils.getInnerView(payTimeLayout.getChildAt(1)))
                        .setText(TimeUtil2.normalizeDateTime(orderDetail.getPaymentTime()));
            } else {
                payTimeLayout.setVisibility(View.GONE);
            }
        } else {
            payTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the whole page from orderDetail. It resets views, stops the countdown, fills the
     * type-specific rows, then the shared coupon, deduction and payment rows, and finally sets
     * status and times. updateStatusView may call this method again with a rewritten status, so
     * the later steps must not depend on state from the first pass.
     */
    public void refreshOrderView() {
        initViews();
        // Any running timer is stopped so that only the timer started by this pass's status branch
        // can update the pay label.
        cancelCountDown();
        // The response's products were copied in just before, but they are cleared here. Later
        // branches either bind the response list directly or add their own single row.
        products.clear();

        storeNameText.setText(orderDetail.getSalesOutletName());
        Glide.with(C).load(CommonUtils.getImageUrl(orderDetail.getSalesOutletLogo())).into(storeLogoView);
        contactShopperLayout.setVisibility(View.VISIBLE);
        // Same rule as in showRefundInfo: unpaid orders and close types 1 or 2 show 0.00, and all
        // others show the pay amount clamped at zero.
        if (orderDetail.getSalesOrderStatus() == 1 ||
                (orderDetail.getSalesOrderCloseType() == 1 || orderDetail.getSalesOrderCloseType() == 2) &&
                        orderDetail.getSalesOrderStatus() == 6) {
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(2))).setText("实付 " + UserConfigure.currencySymbol + "0.00");
        } else {
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(2))).setText("实付 " + UserConfigure.currencySymbol +
                    CommonUtils.fmtMicrometer(orderDetail.getPayAmount() < 0 ? 0 : orderDetail.getPayAmount()));
        }
        // The store row opens a destination by type in onClick. Type 16 removes this listener
        // again below.
        storeLayout.setOnClickListener(this);
        //点击跳入商户页面需要
        moreImage.setVisibility(View.VISIBLE);
        if (orderDetail.getSalesOrderType() == 2) {
            sendOrPickupText.setText("GWT支付");
            moreImage.setVisibility(View.GONE);
            Glide.with(C).load(R.mipmap.integral_logo)
                    .into(storeLogoView);
        } else if (orderDetail.getSalesOrderType() == 8) {
            voucherPackageLayout.setVisibility(View.VISIBLE);
            String dateTime = "";
            String remarkMsg = "";
            try {
                // The type-8 remark holds the time slot and an optional note split by "&&". For
                // example, "A&&B" gives time "A" and note "B". With no "&&" the whole text is the
                // time. A null remark is caught and both stay empty.
                String[] message = orderDetail.getRemark().split("&&");
                if (message.length == 1) {
                    dateTime = message[0];
                } else {
                    dateTime = message[0];
                    remarkMsg = message[1].trim();
                }
            } catch (Exception e) {
            }
            goodsAdapter = new OrderProductsAdapter(C,
                    orderDetail.getProducts());
            goodsListView.setAdapter(goodsAdapter);
            goodsAdapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(orderDetail.getVoucherUID()) &&
                    !orderDetail.getVoucherUID().equals("00000000-0000-0000-0000-000000000000")) {
            }
            // Delivery method 3 shows the store-visit time and the customer phone. Methods 4 and 5
            // show the contact, address and fee row with their own labels.
            if (orderDetail.getDeliverMethodType() == 3) {
                ((TextView) CommonUtils.getInnerView(sendTimeLayout.getChildAt(0)))
                        .setText("到店时间");
                sendOrPickupText.setText("到店");

                ((TextView) CommonUtils.getInnerView(customerPhoneLayout.getChildAt(1)))
                        .setText(orderDetail.getLogisticsContactMobileNO());
                customerPhoneLayout.setVisibility(View.VISIBLE);
            } else if (orderDetail.getDeliverMethodType() == 4) {
                ((TextView) CommonUtils.getInnerView(sendTimeLayout.getChildAt(0)))
                        .setText("到达时间");
                sendOrPickupText.setText("上门");
                String name = orderDetail.getLogisticsContactName().toString();
                String phone = orderDetail.getLogisticsContactMobileNO();
                ((TextView) CommonUtils.getInnerView(addressLayout.getChildAt(1)))
                        .setText(name + " " + phone);
                if (orderDetail.getLogisticsContactAddress() != null) {
                    ((TextView) CommonUtils.getInnerView(addressLayout.getChildAt(2)))
                            .setText(orderDetail.getLogisticsContactAddress().toString());
                } else {
                    ((TextView) CommonUtils.getInnerView(addressLayout.getChildAt(2)))
                            .setText("");
                }
                addressLayout.setVisibility(View.VISIBLE);
                ((TextView) CommonUtils.getInnerView(deliveryFeeLayout.getChildAt(0)))
                        .setText("服务费");
                ((TextView) CommonUtils.getInnerView(deliveryFeeLayout.getChildAt(1)))
                        .setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(orderDetail.getLogisticsFee()));
                deliveryFeeLayout.setVisibility(View.VISIBLE);
            } else if (orderDetail.getDeliverMethodType() == 5) {
                ((TextView) CommonUtils.getInnerView(sendTimeLayout.getChildAt(0)))
                        .setText("送出时间");
                sendOrPickupText.setText("外卖");
                String name = orderDetail.getLogisticsContactName().toString();
                String phone = orderDetail.getLogisticsContactMobileNO();
                ((TextView) CommonUtils.getInnerView(addressLayout.getChildAt(1)))
                        .setText(name + " " + phone);
                if (orderDetail.getLogisticsContactAddress() != null) {
                    ((TextView) CommonUtils.getInnerView(addressLayout.getChildAt(2)))
                            .setText(orderDetail.getLogisticsContactAddress().toString());
                } else {
                    ((TextView) CommonUtils.getInnerView(addressLayout.getChildAt(2)))
                            .setText("");
                }
                addressLayout.setVisibility(View.VISIBLE);
                ((TextView) CommonUtils.getInnerView(deliveryFeeLayout.getChildAt(0)))
                        .setText("配送费");
                ((TextView) CommonUtils.getInnerView(deliveryFeeLayout.getChildAt(1)))
                        .setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(orderDetail.getLogisticsFee()));
                deliveryFeeLayout.setVisibility(View.VISIBLE);
            }
            // The discount shown is capped at the order total. For example, a discount of 30 on a
            // total of 20 shows 20.
            if (orderDetail.getSalesOrderDiscount() > orderDetail.getTotalAmount()) {
                ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(0))).setText("优惠 " + UserConfigure.currencySymbol +
                        CommonUtils.fmtMicrometer(orderDetail.getTotalAmount()));
            } else {
                ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(0))).setText("优惠 " + UserConfigure.currencySymbol +
                        CommonUtils.fmtMicrometer(orderDetail.getSalesOrderDiscount()));
            }
            // A voucher amount above zero shows the voucher row, capped at the order total in the
            // same way as the discount.
            if (CommonUtils.parseAmount(orderDetail.getVoucherAmount()) > 0.0) {
                couponCashLayout.setVisibility(View.VISIBLE);
                if (Double.parseDouble(orderDetail.getVoucherAmount()) > orderDetail.getTotalAmount()) {
                    ((TextView) CommonUtils.getInnerView(couponCashLayout.getChildAt(1)))
                            .setText("- " + UserConfigure.currencySymbol
                                    + CommonUtils.fmtMicrometer(orderDetail.getTotalAmount()));
                } else {
                    ((TextView) CommonUtils.getInnerView(couponCashLayout.getChildAt(1)))
                            .setText("- " + UserConfigure.currencySymbol
                                    + CommonUtils.fmtMicrometer(Double.parseDouble(orderDetail.getVoucherAmount())));
                }
            }
            ((TextView) CommonUtils.getInnerView(sendTimeLayout.getChildAt(1))).setText(dateTime);
            // The time row always shows for type 8, with an empty value if the remark gave none.
            // The remark row appears only when a note follows "&&".
            sendTimeLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(remarkMsg)) {
                remarksLayout.setVisibility(View.VISIBLE);
                ((TextView) CommonUtils.getInnerView(remarksLayout.getChildAt(1))).setText(remarkMsg);
            }
        } else if (orderDetail.getSalesOrderType() == 9) {
            // Type 9 replaces the store name and logo with fixed points branding.
            sendOrPickupText.setText("充积分");
            storeNameText.setText("官方积分");
            Glide.with(C).load(R.mipmap.integral_logo)
                    .into(storeLogoView);
        } else if (orderDetail.getSalesOrderType() == 11) {
            //免单订单
            deliveryFeeLayout.setVisibility(View.GONE);
            sendOrPickupText.setText("买单");
            //需要显示订单数量，1，消费金额
            DetailByCodeBean.ProductsBean bean = new DetailByCodeBean.ProductsBean();
            bean.setProductName("消费金额");
            bean.setQuantity(1);
            bean.setUnitPrice(orderDetail.getTotalAmount());
            products.add(bean);
            goodsAdapter = new OrderProductsAdapter(C, products, false);
            goodsListView.setAdapter(goodsAdapter);
            //买单打折减能统一处理
            if (orderDetail.getDiscountType() == 3 || orderDetail.getDiscountType() == 4) {
                ((TextView) CommonUtils.getInnerView(discountLayout.getChildAt(0)))
                        .setText("买单满减");
                ((TextView) CommonUtils.getInnerView(discountLayout.getChildAt(1)))
                        .setText("- " + UserConfigure.currencySymbol
                                + CommonUtils.fmtMicrometer(orderDetail.getQuickDiscount()));
                // Discount types 3 and 4 show the quick discount with a minus sign, other types
                // without. The discount total in the pay block is capped at the order total either
                // way.
                if (orderDetail.getSalesOrderDiscount() > orderDetail.getTotalAmount()) {
                    ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(0)))
                            .setText("优惠 " + UserConfigure.currencySymbol +
                                    CommonUtils.fmtMicrometer(orderDetail.getTotalAmount()));
                } else {
                    ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(0)))
                            .setText("优惠 " + UserConfigure.currencySymbol +
                                    CommonUtils.fmtMicrometer(orderDetail.getSalesOrderDiscount()));
                }
            } else {
                ((TextView) CommonUtils.getInnerView(discountLayout.getChildAt(0)))
                        .setText("买单折扣");
                ((TextView) CommonUtils.getInnerView(discountLayout.getChildAt(1)))
                        .setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(orderDetail.getQuickDiscount()));
                if (orderDetail.getSalesOrderDiscount() > orderDetail.getTotalAmount()) {
                    ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(0)))
                            .setText("优惠 " + UserConfigure.currencySymbol + CommonUtils
                                    .fmtMicrometer(orderDetail.getTotalAmount()));
                } else {
                    ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(0)))
                            .setText("优惠 " + UserConfigure.currencySymbol + CommonUtils
                                    .fmtMicrometer(orderDetail.getSalesOrderDiscount()));
                }
            }
            discountLayout.setVisibility(View.VISIBLE);
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(0))).setVisibility(View.VISIBLE);
            //代金券抵扣
            if (CommonUtils.parseAmount(orderDetail.getVoucherAmount()) > 0.0) {
                couponCashLayout.setVisibility(View.VISIBLE);
                // The voucher row is capped at the total minus the quick discount. For example,
                // total 100, quick discount 10 and a voucher of 120 show "- " plus the symbol and
                // 90.
                if (Double.parseDouble(orderDetail.getVoucherAmount()) >
                        CommonUtils.subtractAmount(orderDetail.getTotalAmount(),
                                orderDetail.getQuickDiscount())) {
                    ((TextView) CommonUtils.getInnerView(couponCashLayout.getChildAt(1)))
                            .setText("- " + UserConfigure.currencySymbol + CommonUtils.
                                    fmtMicrometer(CommonUtils.subtractAmount(orderDetail.getTotalAmount(),
                                            orderDetail.getQuickDiscount())));
                } else {
                    ((TextView) CommonUtils.getInnerView(couponCashLayout.getChildAt(1)))
                            .setText("- " + UserConfigure.currencySymbol +
                                    CommonUtils.fmtMicrometer(Double.parseDouble(orderDetail.getVoucherAmount())));
                }
            }
        } else if (orderDetail.getSalesOrderType() == 12) {//充积分
            // Type 12 shows the total including the delivery fee in the pay block.
            sendOrPickupText.setText("充积分");
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(1)))
                    .setText("总计 " + UserConfigure.currencySymbol +
                            CommonUtils.fmtMicrometer(orderDetail.getTotalAmountIncludeDeliveryFee()));
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(1))).setVisibility(View.VISIBLE);
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(0))).setVisibility(View.GONE);
        } else if (orderDetail.getSalesOrderType() == 13) {
            // Type 13 has no merchant contact. It shows fixed voucher branding and the total
            // including fees.
            contactShopperLayout.setVisibility(View.GONE);
            sendOrPickupText.setText("创建代金券");
            storeNameText.setText("代金券");
            Glide.with(C).load(R.mipmap.coupon_cash_logo)
                    .into(storeLogoView);
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(1)))
                    .setText("总计 " + UserConfigure.currencySymbol +
                            CommonUtils.fmtMicrometer(orderDetail.getTotalAmountIncludeDeliveryFee()));
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(1))).setVisibility(View.VISIBLE);
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(0))).setVisibility(View.GONE);
        } else if (orderDetail.getSalesOrderType() == 16) {
            // Type 16 also shows fixed branding, removes the store-row click and the more icon,
            // and shows one product row named after the promotion.
            couponCashLayout.setVisibility(View.GONE);
            sendOrPickupText.setText("代金券套餐");
            storeNameText.setText("代金券");
            Glide.with(C).load(R.mipmap.ic_yjg_logo96)
                    .into(storeLogoView);
            storeLayout.setOnClickListener(null);
            moreImage.setVisibility(View.GONE);

            payTimeLayout.setVisibility(View.VISIBLE);
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(1)))
                    .setText("总计 " + UserConfigure.currencySymbol +
                            CommonUtils.fmtMicrometer(orderDetail.getTotalAmountIncludeDeliveryFee()));
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(1))).setVisibility(View.VISIBLE);
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(0))).setVisibility(View.GONE);
            DetailByCodeBean.ProductsBean bean = new DetailByCodeBean.ProductsBean();
            bean.setProductName(orderDetail.getPromotionName());
            bean.setQuantity(1);
            bean.setUnitPrice(orderDetail.getTotalAmount());
            // The list is cleared again so only the promotion row stays, even if something was
            // added earlier in this pass.
            products.clear();
            products.add(bean);
            goodsAdapter = new OrderProductsAdapter(C, products);
            goodsListView.setAdapter(goodsAdapter);
            //订单号
            orderIdText.setText(orderDetail.getSalesOrderCode());
            //时间
            if (!TextUtils.isEmpty(orderDetail.getCreateTime())) {
                ((TextView) CommonUtils.getInnerView(createTimeLayout.getChildAt(1)))
                        .setText(TimeUtil2.normalizeDateTime(orderDetail.getCreateTime()));
            }
            if (!TextUtils.isEmpty(orderDetail.getPaymentTime())) {
                payTimeLayout.setVisibility(View.VISIBLE);
                ((TextView) CommonUtils.getInnerView(payTimeLayout.getChildAt(1)))
                        .setText(TimeUtil2.normalizeDateTime(orderDetail.getPaymentTime()));
            } else {
                payTimeLayout.setVisibility(View.GONE);
            }
            contactShopperLayout.setVisibility(View.GONE);
        } else if (orderDetail.getSalesOrderType() == 17) {//积分返利
            voucherPackageLayout.setVisibility(View.VISIBLE);
            // Types 17 and 18 bind the response's product list and pass the order type to the
            // adapter.
            goodsAdapter = new OrderProductsAdapter(C, orderDetail.getProducts(), orderDetail.getSalesOrderType());
            goodsListView.setAdapter(goodsAdapter);
            goodsAdapter.notifyDataSetChanged();
            // The quantities are summed for the purchased-count label. For example, rows of 2 and
            // 3 give "实购5份".
            int totalCount = 0;
            for (DetailByCodeBean.ProductsBean productsBean : orderDetail.getProducts()) {
                totalCount += productsBean.getQuantity();
            }
            voucherPackageLayout.setVisibility(View.GONE);
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(2))).setVisibility(View.VISIBLE);
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(2)))
                    .setText(String.format("实购%s份", totalCount));
        } else if (orderDetail.getSalesOrderType() == 18) {
            ((TextView) CommonUtils.getInnerView(sendTimeLayout.getChildAt(0)))
                    .setText("到店时间");
            // Type 18 uses the store-visit label for the time and the mode, and fills the phone
            // text.
            sendOrPickupText.setText("到店");
            ((TextView) CommonUtils.getInnerView(customerPhoneLayout.getChildAt(1)))
                    .setText(orderDetail.getLogisticsContactMobileNO());
            goodsAdapter = new OrderProductsAdapter(C, orderDetail.getProducts(), orderDetail.getSalesOrderType());
            goodsListView.setAdapter(goodsAdapter);
            goodsAdapter.notifyDataSetChanged();
        }
        // Runs for every type after the type branches, so the discount label depends only on
        // whether salesOrderDiscount is above zero. This overrides the hidden state set for types
        // 12, 13 and 16.
        if (orderDetail.getSalesOrderDiscount() <= 0.0) {//优惠为0不显示
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(0))).setVisibility(View.GONE);
        } else {
            ((TextView) CommonUtils.getInnerView(payMoneyLayout.getChildAt(0))).setVisibility(View.VISIBLE);
        }
        // The coupon amount is a string. A null or non-numeric value throws, and the coupon row is
        // hidden.
        try {
            if (Double.valueOf(orderDetail.getCouponAmount()) > 0.0) {
                couponLayout.setVisibility(View.VISIBLE);
                ((TextView) CommonUtils.getInnerView(couponLayout.getChildAt(1)))
                        .setText("- " + UserConfigure.currencySymbol +
                                CommonUtils.fmtMicrometer(Double.parseDouble(orderDetail.getCouponAmount())));
            }
        } catch (Exception e) {
            couponLayout.setVisibility(View.GONE);
        }
        // The deduction row is shown only for a positive deduction value.
        if (orderDetail.getDeductionValue() > 0) {
            fullReserveLayout.setVisibility(View.VISIBLE);
            ((TextView) CommonUtils.getInnerView(fullReserveLayout.getChildAt(1)))
                    .setText("-" + UserConfigure.currencySymbol
                            + CommonUtils.fmtMicrometer(orderDetail.getDeductionValue()));
        } else {
            fullReserveLayout.setVisibility(View.GONE);
        }
        try {
            // Builds name/value rows for the payment-detail list. A missing payment detail or an
            // empty list ends in the catch, which hides the heading.
            DetailByCodeBean.PaymentDetail paymentDetail = orderDetail.getPaymentDetail();
            List<Map<String, String>> list = new ArrayList<>();
            // Type 17 gets one combined row with the total item count when any of the three listed
            // amounts is positive, instead of per-channel rows.
            if (orderDetail.getSalesOrderType() == 17) {//额外处理积分返利
                if (paymentDetail.getRewardPrePayAmount() > 0.0 || paymentDetail.getCashPayAmount() > 0.0 ||
                        paymentDetail.getWithdrawPayAmount() > 0.0) {
                    int totalCount = 0;
                    for (DetailByCodeBean.ProductsBean productsBean : orderDetail.getProducts()) {
                        totalCount += productsBean.getQuantity();
                    }
                    Map<String, String> temp = new HashMap<>();
                    temp.put("name", "全账户支付");
                    temp.put("value", String.format("%s份", totalCount));
                    list.add(temp);
                }

            } else {
                // One row per channel with a positive amount, in this fixed order. Zero and
                // negative amounts add no row.
                if (paymentDetail.getCashAPayAmount() > 0.0) {
                    Map<String, String> temp = new HashMap<>();
                    temp.put("name", "服务礼券1");
                    temp.put("value", UserConfigure.currencySymbol +
                            CommonUtils.fmtMicrometer(paymentDetail.getCashAPayAmount()));
                    list.add(temp);
                }
                if (paymentDetail.getCashA2PayAmount() > 0.0) {
                    Map<String, String> temp = new HashMap<>();
                    temp.put("name", "服务礼券2");
                    temp.put("value", UserConfigure.currencySymbol +
                            CommonUtils.fmtMicrometer(paymentDetail.getCashA2PayAmount()));
                    list.add(temp);
                }
                if (paymentDetail.getWeChatPayAmount() > 0.0) {
                    Map<String, String> temp = new HashMap<>();
                    temp.put("name", "微信支付");
                    temp.put("value", UserConfigure.currencySymbol +
                            CommonUtils.fmtMicrometer(paymentDetail.getWeChatPayAmount()));
                    list.add(temp);
                }
                if (paymentDetail.getAliPayAmount() > 0.0) {
                    Map<String, String> temp = new HashMap<>();
                    temp.put("name", "支付宝支付");
                    temp.put("value", UserConfigure.currencySymbol +
                            CommonUtils.fmtMicrometer(paymentDetail.getAliPayAmount()));
                    list.add(temp);
                }
                if (paymentDetail.getPointPayAmount() > 0.0) {
                    Map<String, String> temp = new HashMap<>();
                    temp.put("name", "赠送账户");
                    temp.put("value", UserConfigure.currencySymbol +
                            CommonUtils.fmtMicrometer(paymentDetail.getPointPayAmount()));
                    list.add(temp);
                }
                if (paymentDetail.getCashPayAmount() > 0.0) {
                    Map<String, String> temp = new HashMap<>();
                    temp.put("name", "消费账户");
                    temp.put("value", UserConfigure.currencySymbol +
                            CommonUtils.fmtMicrometer(paymentDetail.getCashPayAmount()));
                    list.add(temp);
                }
                if (paymentDetail.getWithdrawPayAmount() > 0.0) {
                    Map<String, String> temp = new HashMap<>();
                    temp.put("name", "消费账户（兑换）");
                    temp.put("value", UserConfigure.currencySymbol +
                            CommonUtils.fmtMicrometer(paymentDetail.getWithdrawPayAmount()));
                    list.add(temp);
                }
                if (paymentDetail.getGhtCloudFlashPayAmount() > 0.0) {
                    Map<String, String> temp = new HashMap<>();
                    temp.put("name", "云闪付");
                    temp.put("value", UserConfigure.currencySymbol +
                            CommonUtils.fmtMicrometer(paymentDetail.getGhtCloudFlashPayAmount()));
                    list.add(temp);
                }
                if (paymentDetail.getRewardPrePayAmount() > 0.0) {
                    Map<String, String> temp = new HashMap<>();
                    temp.put("name", "红包预付");
                    temp.put("value", UserConfigure.currencySymbol +
                            CommonUtils.fmtMicrometer(paymentDetail.getRewardPrePayAmount()));
                    list.add(temp);
                }
                //处理代付
                List<DetailByCodeBean.PayForAnotherBean> payForAnotherBean = orderDetail.getPayForAnother();
                // Each pay-for-another entry with a positive amount adds a row with the payer code
                // and a status suffix: 1 unpaid, 2 paid, 3 refunded, and no suffix for other
                // values.
                if (payForAnotherBean != null) {
                    for (DetailByCodeBean.PayForAnotherBean temp : payForAnotherBean) {
                        if (temp.getAmount() > 0) {
                            Map<String, String> tempMap = new HashMap<>();
                            String status = "";
                            if (temp.getStatus() == 1) {
                                status = "(未支付)";
                            } else if (temp.getStatus() == 2) {
                                status = "(已支付)";
                            } else if (temp.getStatus() == 3) {
                                status = "(已退款)";
                            }
                            tempMap.put("name", String.format("代付用户:%s  %s", temp.getUserCode(), status));
                            tempMap.put("value", UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(temp.getAmount()));
                            list.add(tempMap);
                        }
                    }
                }
                //额外显示充值卡支付
                if (orderDetail.getCardBag() != null && orderDetail.getCardBag().size() > 0) {
                    ((TextView) CommonUtils.getInnerView(findViewById(R.id.cardBagView))).setVisibility(View.VISIBLE);
                    // Each card adds a row with its number and amount. A final row with an empty
                    // name shows the total card payment when that total is positive.
                    for (int i = 0; i < orderDetail.getCardBag().size(); i++) {
                        Map<String, String> tempMap = new HashMap<>();
                        tempMap.put("name", "卡号:" + ((DetailByCodeBean.CardBagBean) orderDetail.getCardBag().get(i)).getCardNo());
                        tempMap.put("value", UserConfigure.currencySymbol +
                                CommonUtils.fmtMicrometer(((DetailByCodeBean.CardBagBean) orderDetail.getCardBag().get(i)).getCouponAmount()));
                        list.add(tempMap);
                    }
                    if (paymentDetail.getRechargeCardPayAmont() > 0) {
                        Map<String, String> tempMap = new HashMap<>();
                        tempMap.put("name", "");
                        tempMap.put("value", "抵扣总金额:" + UserConfigure.currencySymbol +
                                CommonUtils.fmtMicrometer(paymentDetail.getRechargeCardPayAmont()));
                        list.add(tempMap);
                    }
                }
            }
            // A non-empty list is bound with SimpleAdapter, mapping "name" and "value" to the
            // row's two text views.
            if (list.size() > 0) {
                paymentDetailListView.setAdapter(new SimpleAdapter(C, list, R.layout.shop_home_commodity_submit_item, new String[]{"name", "value"}, new int[]{R.id.name, R.id.money}));
                findViewById(R.id.sku_payment_detail_text).setVisibility(View.VISIBLE);
            } else {
                // An empty list is treated like a failure, so the shared catch hides the payment
                // heading.
                throw new Exception();
            }
        } catch (Exception e) {
            findViewById(R.id.sku_payment_detail_text).setVisibility(View.GONE);
        }
        // The status is set last because it may overwrite rows set above or start a nested redraw.
        // The order code and times are filled after that, so the final pass writes them.
        updateStatusView();
        showOrderCodeAndTimes();
    }

    /**
     * 获取关闭类型
     *
     * @param type 关闭类型
     */
    private String getCloseTypeText(int type) {
        // Maps close types 1 to 7 to fixed texts, and any other value to the generic closed text.
        // For example, 3 gives "商户关闭".
        return type == 1 ? "逾期未支付，订单自动取消" :
                type == 2 ? "买家取消订单" :
                        type == 3 ? "商户关闭" :
                                type == 4 ? "超时未支付，自动取消" :
                                        type == 5 ? "已退款" :
                                                type == 6 ? "交易完成" :
                                                        type == 7 ? "商家超时未接单" : "交易关闭";
    }

    private void requestOrderDetail() {
        // Skipped when the context field C is null. The UID goes in the service call, and the JSON
        // text is only logged.
        if (C != null) {
            CommonUtils.logDebug("hahahahahah获取订单详情",
                    "{\"salesOrderUID\":\"" + salesOrderUid + "\"}");
            SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().
                            getHttpServiceConnection().getDetail(salesOrderUid),
                    new SkuRetrofitManage.RequestCallback<DetailByCodeBean>() {
                        @Override
                        public void onResponse(Call<SkuBaseResponse<DetailByCodeBean>> call,
                                               Response<SkuBaseResponse<DetailByCodeBean>> response) {
                            // Only code "1000" with non-null data is used. Both failure paths show
                            // the description in a notice that finishes the screen when confirmed.
                            if (TextUtils.equals("1000", response.body().getCode())) {
                                if (response.body().getResData() != null) {
                                    orderDetail = response.body().getResData();
                                    CommonUtils.logDebug("**************通过订单号获取订单详情",
                                            CommonUtils.gson.toJson(response.body()));
                                    // products is copied from the response, but refreshOrderView
                                    // clears it again straight away.
                                    if (products != null) {
                                        products.clear();
                                        products.addAll(orderDetail.getProducts());
                                    }
                                    refreshOrderView();
                                } else {
                                    showErrorDialog(response.body().getDescription());
                                }
                            } else {
                                showErrorDialog(response.body().getDescription());
                            }
                        }

                        @Override
                        public void onFailure(Call<SkuBaseResponse<DetailByCodeBean>> call, Throwable t) {

                        }
                    });
        }
    }

    /**
     * A single-button notice whose confirm finishes this activity. Callers use it for errors and
     * also for the refund-application success message.
     */
    private void showErrorDialog(String msg) {
        TipDialogHelper.getInstance().
                showOneButtonTip(C, getString(R.string.notice), msg, getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SkuOrderDetailsActivity.this.finish();
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Shows a dialog with the delivery code and a QR image built from the order UID and the code
     * at the image's layout size. Its views are kept in fields for onMessageEvent.
     */
    public void showQrCodeDialog(String orderUid, String deliveryCode) {
        qrCodeDialog = new DialogCreate(C, new DialogCreate.Builder(C).
                setAddViewId(R.layout.dialog_qr_code).
                setTransparency(150).setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
            @Override
            public void setDate(View view) {
                qrCodeLayout = (LinearLayout) view.findViewById(R.id.ll_iv_qr_code);
                codeText = (TextView) view.findViewById(R.id.tv_code);
                qrCodeImage = (ImageView) view.findViewById(R.id.iv_qr_code);
                successGoodsLayout = (LinearLayout) view.findViewById(R.id.ll_success_goods);
                codeText.setText("提货码：" + deliveryCode);
                new QrCodeGenerator(qrCodeImage, qrCodeImage.getLayoutParams().width,
                        qrCodeImage.getLayoutParams().height, orderUid, deliveryCode).showQrCode();
            }
        }).setCloseViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog reloads the order, so a pickup done meanwhile is shown.
                qrCodeDialog.dismiss();
                requestOrderDetail();
            }
        }));
        qrCodeDialog.myShow(C, qrCodeDialog);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on the result code, not the request code, so any child returning 1 reloads
        // the order.
        switch (resultCode) {
            case 1:
                requestOrderDetail();
                break;
        }
    }

    /**
     * Acts only on "orderTakeOver", and only after a QR dialog has been built once. The fields
     * hold the views of this page's latest dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextHolder textHolder) {
        if (textHolder.getValue().equals("orderTakeOver") && qrCodeImage != null && successGoodsLayout != null) {
            // Swaps the QR panel of the open dialog for the success panel.
            qrCodeLayout.setVisibility(View.GONE);
            successGoodsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 申请退款 原因
     */
    public class RefundReasonHandler extends Handler {
        /**
         * Every message updates selectedReasonPosition from the "itemposition" bundle value. Only
         * what == 1 also updates the reason text and refreshes the list.
         */
        @Override
        public void handleMessage(Message msg) {
            selectedReasonPosition = msg.getData().getInt("itemposition");
            switch (msg.what) {
                case 1:
                    selectedReason = refundReasons.get(selectedReasonPosition);
                    reasonAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    class RefundReasonDialogCallback implements DialogCreate.DialogSetDateInterface {
        @Override
        public void setDate(View view) {
            // The list is rebuilt each time the dialog is built. Its order defines the reason type
            // sent by applyRefund (index + 1). The selection starts again at the first reason.
            refundReasons = new ArrayList<>();
            refundReasons.add("信息填写错误");
            refundReasons.add("商家通知取消订单");
            refundReasons.add("商家一直没发货");
            refundReasons.add("联系不上商家");
            refundReasons.add("其他");
            ImageView closeImage = (ImageView) view.findViewById(R.id.iv_close);
            ListView reasonListView = (ListView) view.findViewById(R.id.lv_reason);
            confirmText = (TextView) view.findViewById(R.id.tv_confirm);
            otherReasonEdit = (EditText) view.findViewById(R.id.ed_other_reason);
            editLengthText = (TextView) view.findViewById(R.id.tv_edit_length);
            selectedReason = refundReasons.get(0);
            selectedReasonPosition = 0;
            // The adapter gets reasonHandler so that item taps reach RefundReasonHandler.
            reasonAdapter = new SelectReasonAdapter(C, refundReasons, reasonHandler);
            reasonListView.setAdapter(reasonAdapter);
            // The activity handles confirm through the tv_confirm case of onClick, which reads the
            // fields assigned here.
            confirmText.setOnClickListener(SkuOrderDetailsActivity.this);
            //点击右上角关闭图标
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backMoneyDialog.dismiss();
                }
            });
            otherReasonEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The counter shows the current length against 50. For example, 12 characters
                    // shows "12/50".
                    editLengthText.setText(charSequence.length() + "/50");
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    /**
     * Fills the refund-record sheet with the records passed in at construction. The close view is
     * hidden.
     */
    class RefundRecordDialogCallback implements DialogCreate.DialogSetDateInterface {
        private ArrayList<RefundTransactionRecord> refundTransactionRecords = new ArrayList<>();

        public RefundRecordDialogCallback(ArrayList<RefundTransactionRecord> refundTransactionRecords) {
            this.refundTransactionRecords = refundTransactionRecords;
        }

        @Override
        public void setDate(View view) {
            //退款pop
            TextView titleText = (TextView) view.findViewById(R.id.tv_title);
            titleText.setText("退款详情");
            titleText.setTextColor(C.getResources().getColor(R.color.cyan));
            ListView recordListView = (ListView) view.findViewById(R.id.dialog_listview);
            TextView confirmOrCloseView = (TextView) view.findViewById(R.id.tv_confirm_or_close);
            confirmOrCloseView.setVisibility(View.GONE);
            recordListView.setAdapter(new RefundRecordAdapter(C, refundTransactionRecords));
            confirmOrCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refundRecordDialog.dismiss();
                }
            });
        }
    }


    /**
     * Fills the tracking sheet with the entries passed in at construction. It shows a close button
     * that dismisses orderTrackDialog.
     */
    class OrderTrackDialogCallback implements DialogCreate.DialogSetDateInterface {
        private ArrayList<OrderTrackBean> orderTracks = new ArrayList<>();

        public OrderTrackDialogCallback(ArrayList<OrderTrackBean> resData) {
            this.orderTracks = resData;
        }

        @Override
        public void setDate(View view) {
            //订单跟踪pop
            TextView titleText = (TextView) view.findViewById(R.id.tv_title);
            titleText.setText("订单跟踪");
            titleText.setTextColor(C.getResources().getColor(R.color.cyan));
            ListView orderTrackListView = (ListView) view.findViewById(R.id.dialog_listview);
            TextView confirmOrCloseView = (TextView) view.findViewById(R.id.tv_confirm_or_close);
            confirmOrCloseView.setVisibility(View.VISIBLE);
            confirmOrCloseView.setText("关闭");
            orderTrackListView.setAdapter(new OrderTrackAdapter(C, orderTracks));
            confirmOrCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderTrackDialog.dismiss();//点击关闭
                }
            });
        }
    }

    /**
     * Nulling the field makes a second call do nothing and lets the next status pass start a new
     * timer.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    public void onBackPressed() {
        // After the default back handling, the main screen is opened at position "3", the same as
        // the title bar's back arrow.
        super.onBackPressed();
        Intent intent = new Intent(C, YJGMainActivity.class);
        intent.putExtra("position", "3");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no ticks reach views after the activity is destroyed.
        cancelCountDown();

    }


    /**
     * Fills the phone sheet from storeMobile and servicePhone. A row is hidden when its number is
     * empty. Tapping a row passes its number to CommonUtils.copyText.
     */
    class PhoneDialogCallback implements DialogCreate.DialogSetDateInterface {
        @Override
        public void setDate(View dv) {
            TextView sPhone = (TextView) dv.findViewById(R.id.tv_dialog_store_phone);
            TextView wPhone = (TextView) dv.findViewById(R.id.tv_dialog_service_phone);
            LinearLayout callStroePhone = (LinearLayout) dv.findViewById(R.id.ll_call_stroe_phone);
            LinearLayout callServicePhone = (LinearLayout) dv.findViewById(R.id.ll_call_service_phone);

            sPhone.setText(storeMobile);
            wPhone.setText(servicePhone);

            if (TextUtils.isEmpty(storeMobile)) {
                callStroePhone.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(servicePhone)) {
                callServicePhone.setVisibility(View.GONE);
            }
            callStroePhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtils.copyText(C, storeMobile);
                }
            });
            callServicePhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtils.copyText(C, servicePhone);
                }
            });


        }
    }
}
