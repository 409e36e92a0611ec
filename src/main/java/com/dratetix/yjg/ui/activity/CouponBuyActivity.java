/*
 * Confirms the purchase of a single coupon package passed in the launching intent: it shows the
 * package's name, a quantity of one and its price with the user's currency symbol. On creation it
 * asks the promotion service whether the package carries a subsidy and, if so, adds a zero-price
 * gift row. The pay button runs checkBuyLimitAndPay. On success that method stores the server's
 * order in orderResp and the payment request in payReq, then routes to the payment screen.
 * loadDetailAndPay reads both fields, so it depends on a prior successful buy-limit check.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.util.TimeUtil2;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.CouponOrderResp;
import com.bellavio.library.bean.CouponPackageInfo;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.PayActivityBean;
import com.bellavio.library.bean.PayActivityNewPar;
import com.bellavio.library.bean.PromotionInfoResp;
import com.bellavio.library.bean.PromotionPayReq;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CouponBuyActivity extends BaseNewActivity {
    @BindView(R.id.tv_coupon_buy_name)
    TextView tvName;
    @BindView(R.id.tv_coupon_buy_num)
    TextView tvNum;
    @BindView(R.id.tv_coupon_buy_price)
    TextView tvPrice;
    @BindView(R.id.tv_coupon_buy_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.symbol)
    TextView tvSymbol;
    @BindView(R.id.layout_package_gift)
    LinearLayout layout_package_gift;
    @BindView(R.id.tv_coupon_buy_name_1)
    TextView tvName1;
    @BindView(R.id.tv_coupon_buy_price_1)
    TextView tvPrice1;

    private YJGTitleBar titleBar;
    private Activity activity;
    /**
     * Set only after a successful buy-limit check; it carries the same price as both the group
     * price and the cash amount.
     */
    private PromotionPayReq payReq;
    private CouponPackageInfo packageInfo;
    private String currencySymbol = "";
    /**
     * Order returned by the buy-limit check; loadDetailAndPay later reads its order code, order
     * id, user group id and creation time.
     */
    private CouponOrderResp orderResp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_buy);
        // Views are bound before anything touches them. loadIntentData must then run before
        // showPackageInfo, which reads packageInfo and currencySymbol.
        ButterKnife.bind(this);
        activity = this;
        initTitleBar();
        loadIntentData();
        showPackageInfo();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if(intent != null){
            // The package is read from the extra keyed by CouponPackageInfo's simple class name.
            // If the intent has none, packageInfo stays null and showPackageInfo sets nothing.
            packageInfo = (CouponPackageInfo) intent.getSerializableExtra(CouponPackageInfo.class.getSimpleName());
        }
        // The symbol is read once from the global user configuration and prefixed to every amount
        // shown.
        currencySymbol = UserConfigure.currencySymbol;
    }

    private void showPackageInfo() {
        if(packageInfo != null){
            tvName.setText(packageInfo.getName());
            // Quantity is fixed at one, so the unit price, the payable total and the pay amount
            // all show the same value formatted by fmtMicrometer.
            tvNum.setText("x1");
            tvPrice.setText(currencySymbol + CommonUtils.fmtMicrometer(packageInfo.getPrice()));
            tvPayMoney.setText(currencySymbol + CommonUtils.fmtMicrometer(packageInfo.getPrice()));
            tvSymbol.setText(currencySymbol);
            tvPayAmount.setText(CommonUtils.fmtMicrometer(packageInfo.getPrice()) + "");
            String promotionUniqueId = packageInfo.getPromotionUniqueId();
            // The promotion lookup is made only when a package was supplied.
            loadPromotionInfo(promotionUniqueId);
        }
    }

    @OnClick(R.id.btn_sure_pay)
    public void onPay() {
        // Passes the package's unique id as the group id and formats the price with formatPrice
        // rather than the display formatter. packageInfo must be non-null here because it is
        // dereferenced directly.
        checkBuyLimitAndPay(packageInfo.getUniqueId(), packageInfo.getPromotionUniqueId(), CommonUtils.formatPrice(packageInfo.getPrice()) + "");
    }

    private void initTitleBar() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("订单确认");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View backView) {
                activity.onBackPressed();
            }

            @Override
            public void onRightClick(View rightView) {

            }
        });
    }

    //检测购买限制
    private void checkBuyLimitAndPay(final String promotionGroupUniqueId, final String promotionUniqueId, final String promotionGroupPrice) {
        // The request is sent when either check reports a connection; the network-error toast is
        // shown only when both are false.
        if (!NetworkUtils2.isNetworkAvailable(activity) && !NetworkUtils2.isWifiAvailable(activity)) {
            ToastUtil.show(activity, activity.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        } else {
            // The loading dialog is dismissed first on every callback path: success, error code or
            // failure.
            TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
            // The three values are sent as a string map body under these exact keys.
            Map<String, String> body = new HashMap<>();
            body.put("promotionGroupUniqueId", promotionGroupUniqueId);
            body.put("promotionUniqueId", promotionUniqueId);
            body.put("promotionGroupPrice", promotionGroupPrice);
            SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance()
                    .getHttpServiceConnection().checkAddBuyLimit(body), new SkuRetrofitManage.RequestCallback<CouponOrderResp>() {
                @Override
                public void onResponse(Call<SkuBaseResponse<CouponOrderResp>> call, Response<SkuBaseResponse<CouponOrderResp>> response) {
                    TipDialogHelper.dismissDialog();
                    // Only code "1000" leads on; if that code comes with no data, nothing further
                    // happens after the dialog closes.
                    if (TextUtils.equals("1000", response.body().getCode())) {
                        orderResp = response.body().getResData();
                        if (orderResp != null) {
                            PromotionPayReq tempReq = new PromotionPayReq();
                            tempReq.setPromotionGroupUniqueId(promotionGroupUniqueId);
                            tempReq.setPromotionUniqueId(promotionUniqueId);
                            tempReq.setPromotionGroupPrice(promotionGroupPrice);
                            // The cash amount equals the full group price, so the whole price is
                            // paid in cash.
                            tempReq.setCashPayAmount(promotionGroupPrice);
                            tempReq.setUserPromotionGroupUinqueId(orderResp.getUserPromotionGroupUinqueId());
                            payReq = tempReq;
                            PayActivityNewPar payActivityPar = new PayActivityNewPar();
                            // The payment screen receives the sales order id wrapped in a
                            // DetailByCodeBean, together with payReq, under the key
                            // PayActivityNewPar.
                            payActivityPar.setDetailByCodeBean(new DetailByCodeBean(orderResp.getSalesOrderUniqueId()));
                            payActivityPar.setPromotionPayReq(payReq);
                            ARouter.getInstance().build("/PayActivityNew/")
                                    .withSerializable("PayActivityNewPar", payActivityPar).navigation();
                        }
                    } else {
                        // Any other code shows a one-button notice with the server's description;
                        // its button only closes the dialog.
                        TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TipDialogHelper.dismissDialog();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<SkuBaseResponse<CouponOrderResp>> call, Throwable t) {
                    TipDialogHelper.dismissDialog();
                }

            });
        }
    }

    /**
     * Fetches the detail for the given id. When isSuccess is 1, it routes to the payment screen
     * with that detail, relabelled with the package name, plus the stored payReq. Otherwise it
     * shows the server's description in a notice, and a failed call does nothing.
     */
    private void loadDetailAndPay(String promotionGroupUniqueID) {
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().getDetail(promotionGroupUniqueID), new SkuRetrofitManage.RequestCallback<DetailByCodeBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<DetailByCodeBean>> call, Response<SkuBaseResponse<DetailByCodeBean>> response) {
                DetailByCodeBean detailByCodeBean = null;
                if (response.body().isSuccess == 1) {
                    Intent intent = new Intent(activity, PayActivity.class);
                    if (packageInfo != null) {
                        PayActivityBean payActivityBean = new PayActivityBean();
                        payActivityBean.setTitle(packageInfo.getName());
                        payActivityBean.setMoney(packageInfo.getPrice());
                        payActivityBean.setStartTimer(true);
                        // These reads need orderResp to have been set by an earlier successful
                        // checkBuyLimitAndPay.
                        payActivityBean.setOrderNumber(orderResp.getSalesOrderCode());//orderCode
                        payActivityBean.setSalesOrderUID(orderResp.getSalesOrderUniqueId());
                        payActivityBean.setPointsPay(false);
                        payActivityBean.setCouponPackageOrder(true);
                        payActivityBean.setMaximumIntegral(0.0);
                        payActivityBean.setUserPromotionGroupUinqueId(orderResp.getUserPromotionGroupUinqueId());
                        payActivityBean.setPromotionGroupUniqueID(packageInfo.getUniqueId());
                        payActivityBean.setPromotionUniqueId(packageInfo.getPromotionUniqueId());
                        payActivityBean.setClosedTime(response.body().getResData().getClosedTime());
                        payActivityBean.setOrderType(3);
                        String currencySymbol = UserConfigure.currencySymbol;
                        // Cash pay is turned off only when the symbol contains "HK$"; any other
                        // symbol, and an empty or null one, leaves it on.
                        if (!TextUtils.isEmpty(currencySymbol)) {
                            if (currencySymbol.contains("HK$")) {
                                payActivityBean.setCashPay(false);
                            } else {
                                payActivityBean.setCashPay(true);
                            }
                        } else {
                            payActivityBean.setCashPay(true);
                        }
                        String orderCreateTime = orderResp.getCreateTime();
                        // A non-empty creation time is replaced by its millisecond value from
                        // TimeUtil2, as a string; an empty or null value passes through unchanged.
                        payActivityBean.setOrderCreateTime(!TextUtils.isEmpty(orderCreateTime) ? ("" + TimeUtil2.parseDateTimeToMillis(orderCreateTime)) : orderCreateTime);
                        payActivityBean.setPromotion(true);
                        payActivityBean.setOrderType(3);
                    }
                    try {
                        // Any exception between here and the navigation is caught and discarded,
                        // so the buyClick analytics event below is still recorded.
                        detailByCodeBean = response.body().resData;
                        detailByCodeBean.setSalesOutletName(packageInfo.getName());

                        PayActivityNewPar payActivityPar = new PayActivityNewPar();
                        payActivityPar.setDetailByCodeBean(detailByCodeBean);
                        payActivityPar.setPromotionPayReq(payReq);
                        ARouter.getInstance().build("/PayActivityNew/")
                                .withSerializable("PayActivityNewPar", payActivityPar).navigation();

                    } catch (Exception e) {
                    }
                    MobclickAgent.onEvent(activity, "buyClick");
                } else {
                        TipDialogHelper.getInstance().showOneButtonTip(activity, activity.getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TipDialogHelper.dismissDialog();
                            }
                        });
                }

            }

            @Override
            public void onFailure(Call<SkuBaseResponse<DetailByCodeBean>> call, Throwable t) {
            }

        });
    }

    /**
     * Uses the same network check as checkBuyLimitAndPay; a failed call changes nothing on screen.
     */
    private void loadPromotionInfo(String promotionUniqueId) {
        if (!NetworkUtils2.isNetworkAvailable(activity) && !NetworkUtils2.isWifiAvailable(activity)) {
            ToastUtil.show(this, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        } else {
            SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection()
                    .getPromotionInfo(promotionUniqueId), new SkuRetrofitManage.RequestCallback<PromotionInfoResp>() {
                @Override
                public void onResponse(Call<SkuBaseResponse<PromotionInfoResp>> call,
                                       Response<SkuBaseResponse<PromotionInfoResp>> response) {
                    if (TextUtils.equals("1000", response.body().getCode())) {
                        PromotionInfoResp infoResp = response.body().getResData();
                        // The gift row appears only for a positive subsidy ratio. It lists the
                        // package name with a suffix and an amount of zero in the current symbol.
                        if (infoResp != null && infoResp.getSubsidyRatio() > 0) {
                            layout_package_gift.setVisibility(View.VISIBLE);  //补贴大于0的时候显示
                            tvName1.setText(packageInfo.getName() + "(赠送)");
                            tvPrice1.setText(currencySymbol +   "0.00");
                        }
                    } else {
                        TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TipDialogHelper.dismissDialog();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<SkuBaseResponse<PromotionInfoResp>> call, Throwable t) {
                }
            });
        }
    }
}
