/*
 * Lets the user enter a total spend and an amount excluded from discounts, then applies the
 * store's discount rule and an optional voucher, and submits a quick-payment order. The store is
 * either passed in directly or fetched by the ID in a scanned code. Once the store is known,
 * showStoreInfo attaches the input watchers. Edits, voucher picks and voucher reloads after the
 * keyboard closes all end in refreshPayAmount, which writes the shared totalPrice, payAmount and
 * payableAmount fields and the labels. Paying posts payAmount and any voucher, then fetches the
 * order detail and routes to the payment screen with it.
 */
package com.dratetix.yjg.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.CouponCashBean;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.PayActivityBean;
import com.bellavio.library.bean.PayActivityNewPar;
import com.bellavio.library.bean.PayNoticeBean;
import com.bellavio.library.bean.QrBean;
import com.bellavio.library.bean.RecommendInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.bean.requestjsonbean.AddQuickParam;
import com.bellavio.library.bean.requestjsonbean.QueryCouponCashListParam;
import com.bellavio.library.bean.requestjsonbean.ShopInfoPar;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.widget.DialogCreate;
import com.bellavio.library.widget.YJGEditText;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 快捷代金券支付
 * <p/>
 * 快捷付款-输入总价和不参与优惠的金额
 */
@Route(path = "/ZgPrepayActivity/")
public class ZgPrepayActivity extends BaseNewActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final String TAG = "ZgPrepayActivity";

    private YJGTitleBar titleBar;
    private YJGEditText noDiscountAmountEdit;
    private YJGEditText consumeAmountEdit;
    private Button payButton;
    private TextView discountAmountText;
    private TextView payAmountText;
    private TextView selectionVouchersText;
    /**
     * Holds the activity itself; network callbacks use it as the context for dialogs, the loading
     * helper and preference reads.
     */
    private Context context;

    /**
     * Null until it arrives in the intent or from loadStoreInfo. The keyboard listener and the
     * voucher click test it before use, while refreshPayAmount and submitQuickPay read its
     * discount rule and IDs.
     */
    private StoreInfo storeInfo;
    /**
     * Set only on the scanned-code path, where it keys both the referral binding and the store
     * lookup.
     */
    private String storeId;
    /**
     * 消费总价
     */
    private double totalPrice;
    /**
     * 实付金额(减掉优惠后的金额)
     */
    private double payAmount;
    /**
     * 最终支付金额
     */
    private double payableAmount;
    /**
     * 选中的优惠券
     */
    private CouponCashBean.ListBean selectedCoupon;
    //有无券
    private boolean notUse;
    private TextView currencySymbolText;
    private CheckBox discountCheckBox;
    private CheckBox couponCheckBox;
    private RelativeLayout payAnnounceLayout;
    private RelativeLayout promotionLayout;
    TextView discountText;
    /**
     * Copied from the pay-notice response together with wechatNotice, which the order-detail step
     * puts into its payment bean.
     */
    private boolean isPromotion;
    private boolean wechatNotice;
    /**
     * Voucher info returned for the user's login code after a successful referral binding.
     */
    private RecommendInfo recommendInfo;
    private KPSwitchPanelLinearLayout panelRoot;
    /**
     * Scan result from the intent; when present it takes priority over a passed StoreInfo.
     */
    private QrBean qrBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zg_prepay);
        getStatusBarHelper().setColor(R.color.cyan).apply();
        context = this;

        initTitleBar("");
        initViews();

        // A scanned code wins over a StoreInfo extra. With neither, storeInfo stays null and no
        // watchers are attached, so the amount fields never recompute.
        if (getIntent().getSerializableExtra("qrBean") != null) {
            qrBean = (QrBean) getIntent().getSerializableExtra("qrBean");
            storeId = qrBean.getStoreID();
            //扫码绑定绑定推广用户
            bindReferralUser(storeId);
            // The store lookup runs alongside the referral binding; showStoreInfo and the notice
            // request happen in its callback.
            loadStoreInfo();
        } else if (getIntent().getSerializableExtra("StoreInfo") != null) {
            storeInfo = (StoreInfo) getIntent().getSerializableExtra("StoreInfo");
            // With the store already in hand, the notice request and the screen setup start at
            // once.
            loadPayNotice(storeInfo.getSalesOutletUID());
            showStoreInfo();
        }
        panelRoot = (KPSwitchPanelLinearLayout) findViewById(R.id.panel_root);
        // Each time the soft keyboard closes after a store is known, vouchers are fetched again so
        // that one matching the newly typed amount can be selected automatically.
        KeyboardUtil.attach(activity, panelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean visible) {
                if (!visible && storeInfo != null) {
                    loadCouponList();
                }
            }
        });
    }

    /**
     * Only ACTION_DOWN goes through the normal super dispatch, after the keyboard is hidden if the
     * press lands outside the focused EditText. Every other action goes straight to the window
     * and, if unhandled there, to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean returnValue = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            final View v = getCurrentFocus();
            //编辑框外处理
            if (isTouchOutsideEditText(v, ev)) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isTouchOutsideEditText returns false for a null
                    // view.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // The down event is still dispatched, so the tap still reaches the view under it after
            // the keyboard is hidden.
            returnValue = super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                returnValue = true;
            } else {
                returnValue = onTouchEvent(ev);
            }
        }
        return returnValue;
    }

    //编辑框外处理
    public boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        // Returns true only when v is an EditText and the touch falls outside its rectangle; a
        // null or non-EditText view gives false. The bounds test is strict, so edges count as
        // outside: for a field at left 20 with width 300, x = 20 and x = 320 both return true.
        boolean isInside = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 保留点击EditText的事件
                isInside = false;
            } //点外部隐藏软键盘,但点输入框内不隐藏输入框
            else {
                isInside = true;
            }
        }

        return isInside;
    }

    private void initTitleBar(String title) {
        // Called first with an empty title at creation and again with the store name once it is
        // known. Each call registers the listener again, and the left action closes the screen.
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(title);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void initViews() {

        // Looks up every widget and registers this activity as the click and check listener. The
        // discount box starts checked, so refreshPayAmount applies the store discount, and
        // onCheckedChanged keeps it checked.
        currencySymbolText = (TextView) findViewById(R.id.symbol);
        currencySymbolText.setText(UserConfigure.currencySymbol);
        discountAmountText = (TextView) this.findViewById(R.id.zg_prepay_tv_discount_amount);
        payAmountText = (TextView) this.findViewById(R.id.zg_prepay_tv_pay_amount);
        payButton = (Button) this.findViewById(R.id.zg_prepay_btn_sure_pay);
        discountCheckBox = (CheckBox) this.findViewById(R.id.radio_discount);
        couponCheckBox = (CheckBox) this.findViewById(R.id.radio_coupon);
        payAnnounceLayout = (RelativeLayout) findViewById(R.id.enter_pay_announce);
        promotionLayout = (RelativeLayout) findViewById(R.id.layout_promotion);
        discountText = (TextView) findViewById(R.id.discount_text);

        noDiscountAmountEdit = (YJGEditText) findViewById(R.id.zg_prepay_et_nodiscount_amount);
        consumeAmountEdit = (YJGEditText) findViewById(R.id.zg_prepay_et_consume_amount);

        selectionVouchersText = (TextView) findViewById(R.id.selection_vouchers);

        noDiscountAmountEdit.setScene(new int[]{1});
        consumeAmountEdit.setScene(new int[]{1, 3});
        selectionVouchersText.setOnClickListener(this);
        discountCheckBox.setChecked(true);
        discountCheckBox.setOnCheckedChangeListener(this);
        couponCheckBox.setOnCheckedChangeListener(this);
        payButton.setOnClickListener(this);
    }

    /**
     * 加载门店信息
     */
    private void loadStoreInfo() {

        // The ShopInfoPar is sent as a JSON body. The callback stores the store, builds the screen
        // and then requests the pay notice, in that order.
        ShopInfoPar shopInfoPar = new ShopInfoPar();
        shopInfoPar.setSalesOutletUID(storeId);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String jsonValue = NBSGsonInstrumentation.toJson(gson, shopInfoPar);

        RequestBody requestBody = RequestBody.create(JSON, jsonValue);

        //调用网络请求
        Call<SkuBaseResponse<StoreInfo>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getStoreInfo(requestBody);
        SkuRetrofitManage.sendRequest(this, call, new SkuRetrofitManage.RequestCallback<StoreInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<StoreInfo>> call, Response<SkuBaseResponse<StoreInfo>> response) {
                try {
                    // A missing body or missing data throws inside the try and is only printed,
                    // which leaves the screen without watchers.
                    storeInfo = response.body().getResData();
                    showStoreInfo();
                    loadPayNotice(storeInfo.getSalesOutletUID());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<StoreInfo>> call, Throwable t) {
            }
        });
    }

    /**
     * 根据门店信息展示界面
     */
    private void showStoreInfo() {
        // Must run after storeInfo is set: it renames the title, attaches the amount watchers and
        // describes the discount rule.
        initTitleBar(storeInfo.getName());
        addInputWatchers();
        String title = "";

        // Type 2 shows the ratio divided by ten, so a ratio of 85 reads 8.5折. Types 3 and 4 both
        // show the reduction per threshold, and only type 3 adds its cap. Any other type leaves
        // the label empty.
        switch (storeInfo.getDiscountType()) {
            case 1:
                title = "无优惠";
                break;
            case 2:
                title = "" + CommonUtils.div(storeInfo.getDiscountRatio(), 10.0);
                title += "折";
                break;
            case 3:
                title = "每满";
                title += CommonUtils.fmtMicrometer(storeInfo.getMinSalesOrderAmountOfDiscount());
                title += "减";
                title += CommonUtils.fmtMicrometer(storeInfo.getDiscountAmount());
                title += "，上限" + CommonUtils.fmtMicrometer(storeInfo.getMaxDiscountAmount()) + "元";
                break;
            case 4:
                title = "每满";
                title += CommonUtils.fmtMicrometer(storeInfo.getMinSalesOrderAmountOfDiscount());
                title += "减";
                title += CommonUtils.fmtMicrometer(storeInfo.getDiscountAmount());
                break;
        }
        discountText.setText(title);
    }

    private void refreshPayAmount() {

        // Recomputes from totalPrice and the no-discount field and rewrites the labels. payAmount
        // ends as the amount after the store discount but before any voucher. payableAmount is
        // that amount minus the voucher, floored at zero. The checked branch reads storeInfo, so
        // this must not run before a store is loaded.
        payAmount = totalPrice;

        // A zero or negative total resets the amounts to zero. The labels written first are
        // overwritten, so the discount label ends empty and the pay label ends at 0.0.
        if (totalPrice <= 0) {
            discountAmountText.setText("0.0");
            payAmountText.setText("0.00");
            discountAmountText.setText("");
            payAmount = 0;

            if (payAmount <= 0) {
                payAmountText.setText("0.0");
            } else {
                payAmountText.setText(CommonUtils.fmtMicrometer(payAmount));
            }


        } else if (discountCheckBox.isChecked()) { //使用折扣计算金额
            //1.优惠以外的实付金额=消费金额-不参与折扣金额
            double discountBase = CommonUtils.sub(totalPrice, CommonUtils.getInputValue(noDiscountAmountEdit, Double.class));
            // discountBase is the discountable part, the total minus the excluded amount. The
            // discount is applied to it, and the excluded amount is added back afterwards.
            payAmount = discountBase;
            //2.优惠以外的实付金额*折扣 = 实际付款金额
            // 1 无优惠
            if (storeInfo.getDiscountType() == 1) {
                //什么也不做
            } else if (storeInfo.getDiscountType() == 2) {
                // discountRatio is the percentage to pay: with a ratio of 85 and a base of 200,
                // priceResult is 0.15, the discount rounds to 30.00 and payAmount becomes 170.
                Double priceResult = CommonUtils.sub((double) 1, CommonUtils.div(storeInfo.getDiscountRatio(), 100d));
                Double discount = CommonUtils.mulRound(payAmount, priceResult, 2);//获取折扣
                payAmount = CommonUtils.sub(payAmount, discount);
                CommonUtils.log("mPayAmount", "" + payAmount);
            } else if (storeInfo.getDiscountType() == 3) {
                // Type 3 takes the reduction once per whole threshold reached, up to a cap.
                // Threshold 100, reduction 10, cap 25 and base 350 give multiple 3 and result 30,
                // so the cap applies and payAmount becomes 325. Below one threshold, nothing is
                // taken off.
                int multiple = (int) CommonUtils.div(payAmount, storeInfo.getMinSalesOrderAmountOfDiscount());//满额倍数
                if (multiple > 0) {
                    Double result = CommonUtils.mul(multiple, storeInfo.getDiscountAmount());
                    if (result >= storeInfo.getMaxDiscountAmount()) {
                        payAmount = CommonUtils.sub(payAmount, storeInfo.getMaxDiscountAmount());
                    } else {
                        payAmount = CommonUtils.sub(payAmount, result);
                    }

                }

            } else if (storeInfo.getDiscountType() == 4) {
                // Type 4 has no cap, so the same base of 350 gives 350 − 30 = 320.
                int multiple = (int) CommonUtils.div(payAmount, storeInfo.getMinSalesOrderAmountOfDiscount());//满额倍数
                if (multiple > 0) {
                    Double result = CommonUtils.mul(multiple, storeInfo.getDiscountAmount());
                    payAmount = CommonUtils.sub(payAmount, result);
                }
            }

            // The saving shown is the base minus the discounted amount, taken before the excluded
            // amount is added back, so it covers only the discount.
            discountAmountText.setText("- " + CommonUtils.fmtMicrometer(CommonUtils.sub(discountBase, payAmount)));
            // With a total of 400, 50 excluded and the type 4 example, payAmount becomes 320 + 50
            // = 370.
            payAmount = CommonUtils.add(payAmount, CommonUtils.getInputValue(noDiscountAmountEdit, Double.class));
            // Mirrors payAmount so the figure is right when no voucher is selected.
            payableAmount = payAmount;

        } else {
            // With the discount box unchecked, the whole total is payable and no saving is shown.
            discountAmountText.setText("0.0");
            payAmountText.setText(CommonUtils.fmtMicrometer(payAmount));

        }

        // The voucher label shows the smaller of the voucher value and payAmount: a value of 50 on
        // a payAmount of 30 shows −30 and leaves payableAmount at 0.
        if (selectedCoupon != null) {
            //代金券面额大于支付金额
            if (selectedCoupon.getDeductionValue() > payAmount) {
                selectionVouchersText.setText("-" + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(payAmount));
            } else {
                selectionVouchersText.setText("-" + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(selectedCoupon.getDeductionValue()));
            }
            payableAmount = CommonUtils.sub(payAmount, selectedCoupon.getDeductionValue());
            payableAmount = payableAmount > 0 ? payableAmount : 0;
            payAmountText.setText(CommonUtils.fmtMicrometer(payableAmount));
        } else {
            // Without a voucher, notUse picks the label: true shows the not-selected text and
            // false shows the none-available text.
            selectedCoupon = null;
            //有券
            if (notUse) {
                selectionVouchersText.setText("未选择");
            } else {
                selectionVouchersText.setText("暂无可用");
            }
            payAmountText.setText(CommonUtils.fmtMicrometer(payAmount));
        }
    }

    /**
     * 加載代金券列表
     */
    private void loadCouponList() {

        //初始化参数
        QueryCouponCashListParam par = new QueryCouponCashListParam();
        // Requests the logged-in user's vouchers for this store with voucher status 2, as one page
        // of up to 9999 entries.
        par.setConsumerUID(LibraryApplication.getInstance().getUserBean().getUid());
        par.setSalesOutletUID(storeInfo.getSalesOutletUID());

        int[] stus = new int[1];
        stus[0] = 2;
        par.setVoucherStatus(stus);

        par.setPageIndex(1);
        par.setPageSize(9999);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String jsonValue = CommonUtils.GSON.toJson(par);

        RequestBody requestBody = RequestBody.create(JSON, jsonValue);


        //调用网络请求
        Call<SkuBaseResponse<CouponCashBean>> call = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().getCouponCashList(requestBody);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<CouponCashBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<CouponCashBean>> call, Response<SkuBaseResponse<CouponCashBean>> response) {
                CouponCashBean data;
                try {
                    data = response.body().getResData();
                    // Each voucher whose threshold is at most payAmount overwrites selectedCoupon,
                    // so the last qualifying one in list order wins. If none qualifies, the
                    // earlier selection is kept. payAmount here is the pre-voucher figure from the
                    // latest refresh.
                    for (CouponCashBean.ListBean bean : data.getList()) {
                        //过滤≤消费总金额
                        if (payAmount >= bean.getPaymentAmountThreshold()) {
                            selectedCoupon = bean;
                        }
                    }
                    // Recomputes so the chosen voucher is deducted and labelled. A missing body or
                    // list throws before this line, and the catch skips the refresh.
                    refreshPayAmount();
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<SkuBaseResponse<CouponCashBean>> call, Throwable t) {
            }

        });

    }

    private void loadPayNotice(String salesOutletUid) {
        // Fetches whether the store runs a promotion and whether a notice should be shown; the
        // promotion row's visibility follows the first flag.
        Call<SkuBaseResponse<PayNoticeBean>> call = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().getNotice(salesOutletUid);
        SkuRetrofitManage.sendRequest(this, call, new SkuRetrofitManage.RequestCallback<PayNoticeBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<PayNoticeBean>> call, Response<SkuBaseResponse<PayNoticeBean>> response) {
                if (ZgPrepayActivity.this != null) {
                    CommonUtils.log("检查门店是否存在活动及微信公告地址",CommonUtils.GSON.toJson(response.body()));
                    // Only a body with success flag 1 and non-null data updates the row and the
                    // flags; any other response leaves them as they were.
                    if (response.body() != null && response.body().getIsSuccess() == 1 && response.body().getResData() != null) {
                        PayNoticeBean bean = response.body().getResData();
                        if (bean.isIsPromotion()) {
                            promotionLayout.setVisibility(View.VISIBLE);
                        } else {
                            promotionLayout.setVisibility(View.GONE);
                        }
                        isPromotion = bean.isIsPromotion();
                        wechatNotice = bean.isIsWechat();
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<PayNoticeBean>> call, Throwable t) {

            }
        });
    }

    /**
     * 添加监听
     */
    private void addInputWatchers() {

        // Both watchers end in refreshPayAmount, so they rely on storeInfo being set. The total
        // field's watcher recomputes twice per edit: first in onTextChanged with the previous
        // totalPrice, then in afterTextChanged once totalPrice has been parsed again.
        consumeAmountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A change to the total drops a voucher that was picked for the old amount; the
                // reload after the keyboard closes may pick a new one.
                selectedCoupon = null;
                refreshPayAmount();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // totalPrice must be updated before the second refresh for the labels to match the
                // field.
                totalPrice = CommonUtils.getInputValue(consumeAmountEdit, Double.class);
                CommonUtils.getInputValue(noDiscountAmountEdit, Double.class).doubleValue();
                refreshPayAmount();
            }
        });

        noDiscountAmountEdit.addTextChangedListener(new TextWatcher() {
            // Keeps the field's text from just before each edit so that a value above the total
            // can be rolled back.
            String temp = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as zero excluded.
                Double noDiscount = TextUtils.isEmpty(s.toString()) ? 0 : Double.parseDouble(s.toString());
                Double totalPrice = CommonUtils.getInputValue(consumeAmountEdit, Double.class);

                //防止不参与优惠的金额大于了实付金额
                if (noDiscount > totalPrice) {
                    // The text from before the edit replaces a value larger than the total. This
                    // setText runs this watcher again with the restored text. If the restored text
                    // still exceeds the total, the field is cleared instead.
                    String restore = temp;
                    if (!TextUtils.isEmpty(restore) && Double.parseDouble(restore) > totalPrice) {
                        restore = "";
                    }
                    // Example: with a total of 100, a field holding 60 that becomes 600 is
                    // restored to 60.
                    noDiscountAmountEdit.setText(restore);
                    // Moves the cursor after the restored text, since setText on an EditText puts
                    // it back at the start.
                    noDiscountAmountEdit.setSelection(CommonUtils.getInputValue(noDiscountAmountEdit, String.class).length());
                }
                // Writing the total field's own text back fires its watcher, which clears the
                // selected voucher and parses totalPrice again before this watcher's own refresh.
                consumeAmountEdit.setText(CommonUtils.getInputValue(consumeAmountEdit, String.class));

                refreshPayAmount();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only finishes, so the title-bar back action and the system back key both just close the
        // screen.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code rather than the request code. Only 444, the same number used
        // as the request code when opening the voucher screen, is handled.
        switch (resultCode) {

            //选择商圈优惠卷
            case 444:
                // A missing voucher extra gives null, so the refresh falls back to the no-voucher
                // label chosen by notUse.
                selectedCoupon = (CouponCashBean.ListBean) data.getSerializableExtra("Intent");
                //增加标记是否没优惠券
                notUse = data.getBooleanExtra("notUse", false);
                CommonUtils.debug("cListBean 代金券cListBean == null?" + (selectedCoupon == null));
                refreshPayAmount();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.selection_vouchers:
                // Ignored until the store is loaded. The store ID, the current pre-voucher
                // payAmount and the selected voucher's ID go to the picker.
                if (storeInfo == null) {
                    break;
                }
                Intent intent = new Intent(this, SelectCouponCashActivity.class);
                intent.putExtra("SuperMarketUID", storeInfo.getSalesOutletUID());
                intent.putExtra("PayAmount", payAmount);
                intent.putExtra("checkVoucherUID", selectedCoupon == null ? null : selectedCoupon.getVoucherUID());
                intent.putExtra("quickPay", "1");//判断是快捷支付过来的
                startActivityForResult(intent, 444);
                break;
            case R.id.zg_prepay_btn_sure_pay:
                //判断消费总价不为空
                if (CommonUtils.getInputValue(consumeAmountEdit, String.class).trim().isEmpty()) {
                    consumeAmountEdit.setError(getString(R.string.zg_quick_pay_error_consume_amount));
                    return;
                }

                //判断是否需要支付现金
                if (payAmount <= 0) {
                    // payAmount is the figure before any voucher, so an order fully covered by a
                    // voucher still passes this check.
                    consumeAmountEdit.setError(getString(R.string.zg_quick_pay_amount_equal_zero));
                    return;
                }
                // 提交快捷支付
                    submitQuickPay();
                break;

            default:
                break;
        }
    }


    //提交快捷支付
    private void submitQuickPay() {
        // Shows a loading dialog, then posts the user, store, amounts and any voucher. A success
        // continues into queryOrderDetail with the returned ID, and the dialog is dismissed on
        // every response and failure.
        TipDialogHelper.getInstance().showLoading(ZgPrepayActivity.this, getString(R.string.common_loading_text_pay));
        AddQuickParam param = new AddQuickParam();
        param.setUserUID(PreferenceUtils.getPrefString(context, "GwkeyPref", "uid", ""));
        param.setStoreUID(storeInfo.getStoreUID());
        //门店UID
        param.setSalesOutletUID(storeInfo.getSalesOutletUID());
        //实付
        param.setAmount(payAmount);
        //不优惠金额
        param.setNoDiscountPrice(CommonUtils.getInputValue(noDiscountAmountEdit,Double.class));
        //总价
        param.setTotalPrice(totalPrice);
        // The amount is payAmount, before the voucher; the voucher's full value and ID travel
        // separately. Voucher types other than 1 and 101 send no type but still send the value and
        // ID.
        if (selectedCoupon != null) {
            // 代金券
            if (selectedCoupon.getVoucherType() == 1) {
                param.setVoucherType(1);
                //商圈代金券
            } else if (selectedCoupon.getVoucherType() == 101) {
                param.setVoucherType(101);
            }
            param.setVoucherAmount("" + selectedCoupon.getDeductionValue());
            param.setVoucherUID(selectedCoupon.getVoucherUID());
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String jsonValue = CommonUtils.GSON.toJson(param);

        RequestBody requestBody = RequestBody.create(JSON, jsonValue);

        Call<SkuBaseResponse<String>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().addQuick(requestBody);
        SkuRetrofitManage.sendRequest(this, call, new SkuRetrofitManage.RequestCallback<String>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<String>> call, Response<SkuBaseResponse<String>> response) {
                TipDialogHelper.dismissDialog();
                // Only code "1000" continues; any other code shows the server's description in a
                // one-button tip.
                if (TextUtils.equals("1000",response.body().getCode()))
                {
                    // 查询订单详情
                    queryOrderDetail(response.body().getResData());
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(context,
                            getString(R.string.notice), response.body().getDescription(),
                            getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<String>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
            }
        });
    }

    /**
     * 查询订单详情
     */
    private void queryOrderDetail(String quickUid) {
        // Loads the order created by submitQuickPay. On code "1000" with data, it opens the
        // payment route with the detail wrapped in a PayActivityNewPar.
        TipDialogHelper.getInstance().showLoading(ZgPrepayActivity.this, context.getString(R.string.common_loading_text_pay));
        //调用网络请求
        Call<SkuBaseResponse<DetailByCodeBean>> call = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().getDetail(quickUid);
        SkuRetrofitManage.sendRequest(this, call, new SkuRetrofitManage.RequestCallback<DetailByCodeBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<DetailByCodeBean>> call, Response<SkuBaseResponse<DetailByCodeBean>> response) {
                TipDialogHelper.dismissDialog();
                CommonUtils.log("订单详情******************",CommonUtils.GSON.toJson(response.body()));
                if (TextUtils.equals("1000",response.body().getCode()))
                {
                    DetailByCodeBean detailByCodeBean = response.body().getResData();
                    if (null != detailByCodeBean)
                    {
                        // Gathers the payable amount after the voucher, the store name, the order
                        // code, the notice flag, the deduction and the closing time from the
                        // detail.
                        PayActivityBean bean = new PayActivityBean();
                        bean.setFromTag(ZgPrepayActivity.class.getName());
                        bean.setMoney(payableAmount);
                        bean.setTitle(storeInfo.getName());
                        bean.setPointsPay(true);
                        bean.setStartTimer(true); // 启动定时器
                        bean.setCashPay(true); // 是否需要支付现金
                        bean.setSalesOrderUID(quickUid); // 订单UID
                        bean.setOrderNumber(detailByCodeBean.getSalesOrderCode()); // 订单编号
                        bean.setShowWechatNotice(wechatNotice);//是否显示微信公告提示
                        bean.setDiscountAmount(detailByCodeBean.getDeductionValue()); // 优惠金额
                        bean.setClosedTime(detailByCodeBean.getClosedTime()); // 关闭时间
                        bean.setRequestIsAllow(true);
                        // Missing payment-method data skips only the two limits, and the route
                        // still opens.
                        try {
                            bean.setMaximumIntegral(response.body().getResData().getPayMethods().getPoint()); // 最大可使用的积分
                            bean.setMaximumAmount(response.body().getResData().getPayMethods().getCash()); // 最大可使用的现金
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bean.setOrderType(1); // 快捷码订单
                        PayActivityNewPar par = new PayActivityNewPar();
                        par.setDetailByCodeBean(detailByCodeBean);
                        ARouter.getInstance().build("/PayActivityNew/")
                                .withSerializable("PayActivityNewPar", par)
                                .navigation();
                    }
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(context,
                            getString(R.string.notice), response.body().getDescription(),
                            getString(R.string.confirm), new View.OnClickListener() {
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

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Any change on either box forces the discount box back on. Checking an already checked
        // box sends no new notification, so this does not loop.
        discountCheckBox.setChecked(true);
    }

    /**
     * 调用网络请求
     */
    private void bindReferralUser(String saleUid) {
        // Binds the user as referred through this store's code. Only a true result leads to
        // loadUserVoucher with the logged-in user's code, and a null body or result is swallowed
        // by the catch.
        TipDialogHelper.getInstance().showLoading(context, context.getString(R.string.common_loading_text_load));
        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.
                getInstance().getHttpServiceConnection().bindingReferralUserByQuickPaymentScavenging(saleUid);
        SkuRetrofitManage.sendRequest(this, call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                try {
                    //绑定成功并查询是否获取代金券?
                    if (response.body().getResData()) {
                        loadUserVoucher(GwtKeyApp.getInstance().getLoginInfo().getCode());
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {

            }
        });

    }

    /**
     * 调用网络获取金额
     *
     * @param invite
     */
    private void loadUserVoucher(String invite) {
        // Fetches the voucher amount for the given code. A positive amount shows the amount
        // dialog; zero or less shows a generic prompt whose button opens the voucher list.
        TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));

        Call<SkuBaseResponse<RecommendInfo>> call = SkuRetrofitManage.
                getInstance().getHttpServiceConnection().getUserVoucherByCode(invite);

        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<RecommendInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<RecommendInfo>> call, Response<SkuBaseResponse<RecommendInfo>> response) {
                TipDialogHelper.dismissDialog();
                if ("1000".equals(response.body().getCode())) {

                    recommendInfo = response.body().getResData();
                    if (response.body().getResData().getVouchersAmount() > 0) {
                        showVoucherDialog(recommendInfo);
                    } else {
                        // Stored in the shared dialog field so onDestroy can dismiss it.
                        dialog = new DialogCreate.Builder(activity)
                                .setAddViewId(R.layout.dialog_common_content)
                                .setIsHasCloseView(false)//右上角的关闭按钮
                                .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                                    @Override
                                    public void setDate(View view) {
                                        dialog.setColse();
                                        TextView tips = (TextView) view.findViewById(R.id.tv_dialog_content);
                                        tips.setText("您将有机会获得一张代金券，立即查看");
                                        TextView tv_check = (TextView) view.findViewById(R.id.tv_dialog_confirm);
                                        tv_check.setText("查看");
                                        tv_check.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(activity, CouponCashActivity.class));
                                            }
                                        });
                                    }
                                }).build();
                        dialog.setCancelable(true);
                        dialog.setColse(true);
                        dialog.show();
                    }

                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(context,
                            getString(R.string.notice), response.body().getDescription(),
                            getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<RecommendInfo>> call, Throwable t) {

            }
        });
    }

    /**
     * Shared by both voucher dialogs; the latest one built replaces the reference, and onDestroy
     * dismisses whichever it holds.
     */
    DialogCreate dialog;

    /**
     * 获得金额后弹出
     *
     * @param recommendInfo
     */
    private void showVoucherDialog(final RecommendInfo recommendInfo) {

        // Shows the amount with a 元 suffix. One close control only dismisses the dialog, while the
        // other also opens the voucher list.
        dialog = new DialogCreate(context, R.layout.sku_get_voucher_view, false, new DialogCreate.DialogSetDateInterface() {
            @Override
            public void setDate(View view) {
                TextView moneyTv = (TextView) view.findViewById(R.id.vouchersAmount);
                moneyTv.setText(CommonUtils.fmtMicrometer(recommendInfo.getVouchersAmount()) + "元");
                view.findViewById(R.id.closewindow1).
                        setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                view.findViewById(R.id.closewindow2).
                        setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                startActivity(new Intent(activity, CouponCashActivity.class));
                            }
                        });
            }
        });
        dialog.show();
        ValueAnimator animator = ObjectAnimator.ofFloat(dialog, "scaleX", 0.3f);
        animator.setDuration(500);
        animator.start();

    }


    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving the activity's
        // window.
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
