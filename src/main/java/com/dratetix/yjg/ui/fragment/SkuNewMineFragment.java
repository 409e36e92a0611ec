/*
 * Builds the user's "mine" page: it inflates the layout, binds the views, restores the
 * show/hide-amount flag and fills the view with balances, profile, merchant status, coupon counts
 * and the unread-message badge. onResume, the pull-to-refresh gesture and setObjectData type 2 all
 * go through onRefresh, which only runs once the application holds a user bean. onRefresh fires
 * several independent requests whose callbacks write into shared fields (mPointAmount,
 * mTotalAmount, mShopApplyInfo, mSettledStatus, mSkuUserInfo) and straight into views, so views
 * must be bound in onCreateView before any refresh. Click handling reads those cached fields, for
 * example the merchant entry uses the last loaded settled status.
 */
package com.dratetix.yjg.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.module.shopEnter.EnterDetialActivity;
import com.dratetix.yjg.module.shopEnter.EnterInitActivity;
import com.dratetix.yjg.module.shopEnter.EnterShopMsgActivity;
import com.dratetix.yjg.module.shopEnter.EnterSuccessActivity;
import com.dratetix.yjg.module.shopEnter.ShopClosedActivity;
import com.dratetix.yjg.rongyun.chat.ChatHelper;
import com.dratetix.yjg.ui.activity.SettingActivity;
import com.dratetix.yjg.ui.activity.SkuApplyOperationCenter;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.util.StatusBarUtils;
import com.dratetix.yjg.widget.CircleImageView;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.BalanceListResp;
import com.bellavio.library.bean.CouponAndCouponCashNum;
import com.bellavio.library.bean.MessageUnreadNum;
import com.bellavio.library.bean.ShopApplyInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuUserInfo;
import com.bellavio.library.bean.YJGConfigBean;
import com.bellavio.library.bean.requestjsonbean.BalanceListPar;
import com.bellavio.library.bean.requestjsonbean.ServiceCodeCountByOwnerCodeBeam;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的界面功能
 */
public class SkuNewMineFragment extends SkuStoreFragmentRoot implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Sent as the "TAG" extra when opening the address manager route and the shop-enter detail or
     * message screens.
     */
    public static final String TAG = "SkuNewMineFragment";

    /**
     * Root view inflated in onCreateView; every findViewById in initTitleBar and initViews
     * searches it, so those methods must run after inflation.
     */
    private View mMineView;
    private RelativeLayout mGwUser;// 头像 label
    private CircleImageView mAvatar;// 头像
    private TextView mTvUserName;// 姓名
    private TextView mTvUserGwNum;// 编号
    private TextView tv_open_userinfo;// 开通用户功能
    private TextView mTvShippingAddress;// 收货地址
    private TextView mTvBuyPoints;// 购买积分
    private TextView mTvMyRecommendMember;// 我的推荐会员
    private TextView mTvMyQrcode;// 我的二维码
    private TextView mIntentMyWallet;// 我的钱包

    private LinearLayout mLayoutCash;// 现金账户功能
    private LinearLayout mLayoutPoint;// 积分账户功能
    private LinearLayout mLayoutDiscountCoupon;// 折扣优惠功能
    private LinearLayout mLayoutCashCoupon;// 现金优惠功能
    private LinearLayout mLayoutCardPackage;// 卡包功能
    private LinearLayout mLayoutRedPackage;//优惠中心红包

    private LinearLayout mLayoutCouponCenter;// 优惠中心功能
    private TextView tv_contact_service_connect;// 联系在线客服功能
    private TextView tvMerchantStatus;//商家状态
    private RelativeLayout mMerchantInto;//商家入口功能
    private TextView mTvBelieveAccountNumber;//信任账户

    private TextView mTvShareReward;//分享奖励
    private TextView tv_coupon_count;//优惠券张数
    private TextView mTvCashAccount;// 现金账户金额
    private TextView mTvPointAccount;// 积分账户多少积分
    private TextView mTvDiscountCouponNum;//折扣优惠券数量
    private TextView mTvCashCouponNum;//现金优惠券数量
    private TextView mTvCardPackageNum;//卡包数量
    private TextView mTvRedPackage;//红包
    private TextView mTvAccountCenter;// 我的账户-营运中心

    private TextView tvMessageNum;//消息中心小红点

    private TextView mTvServiceCode;// 服务码
    /** 账户可用金额 */

    private String mCashMoney = "0.00";
    /** 可提现金额 */

    private String mCashWithdrawalMoney = "0.00";
    /** 可用积分 */
    private String mPointAmount = "0.00";
    /**
     * Amount from the balance entry whose type is "10001"; refreshAmountDisplay shows this value
     * in the cash account view.
     */
    private String mTotalAmount = "0.00";

    /**
     * 在线客服电话 contact_service_mobile
     */
    private TextView mTvContactServiceMobile;
    /**
     * Set in initData from the user bean's code and used as the key for the user info, shop apply
     * info, QR code and operation center requests; it keeps its previous value, null at first, if
     * that lookup throws.
     */
    private String mGwNumber;// 用于请求个人信息的Code
    /**
     * Last list returned by loadBalanceList; replaced on every successful response.
     */
    private List<BalanceListResp> mBalanceList;
    /**
     * Null until getAccountUserInfo gets a "1000" response; passed as a serializable extra when
     * the open-user-info entry is clicked.
     */
    private SkuUserInfo mSkuUserInfo;
    /**
     * Phone number shown in the contact line and dialed when it is clicked; read from preferences
     * in initData.
     */
    private String mPhone;

    /**
     * Whether amounts are shown or masked with "***"; overwritten from the "isShowAmount"
     * preference in initListeners and written back whenever the eye checkbox changes.
     */
    private boolean isShowAmount = true;
    /**
     * Stored in onAttach and used as the Context for preferences, toasts, dialogs and navigation,
     * and for the destroyed check in loadOnlineServiceConfig.
     */
    private Activity mActivity;
    /**
     * Application singleton fetched in onCreate; supplies the user bean, the Glide context and the
     * re-login call.
     */
    private LibraryApplication mLibraryApplication;

    private CheckBox cbEyeAmount;//CheckBox显示隐藏
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView exit;

    private FrameLayout flMessage;
    /**
     * Only set through setObjectData type 1, so it is null until then; updateMessageBadge's catch
     * absorbs the exception that causes.
     */
    MessageUnreadNum messageUnreadNum;
    /**
     * Filled by loadMerchantStatus; onMerchantIntoClick ignores clicks while it is still null.
     */
    private ShopApplyInfo mShopApplyInfo;
    /**
     * Settled status from the shop apply info: 0, 1 and 2 get their own label and screen, any
     * other value opens the closed-shop screen.
     */
    private int mSettledStatus;
    private int mCardTotalNum;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here, before onCreateView, because initData reads the user bean from it during
        // view creation.
        mLibraryApplication = LibraryApplication.getInstance();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for later callbacks; network responses use it rather than getActivity().
        this.mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CommonUtils.logDebug("**********************SkuNewMineFragment");
        mMineView = inflater.inflate(R.layout.fragment_sku_mine_new, container, false);
        initTitleBar();
        initViews();
        initListeners();
        initData();

        // The spinner is only shown when a connection is reported; with neither mobile nor Wi-Fi
        // connected a toast is shown instead.
        if (!NetworkUtils2.isNetworkConnected(mActivity) && !NetworkUtils2.isWifiConnected(mActivity)) {
            ToastUtil.show(mActivity, mActivity.getResources().getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        } else {
            // Posted so the spinner is set after the layout is attached; setRefreshing(true) does
            // not call onRefresh, and the data itself is loaded when onResume runs.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        }

        return mMineView;
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) mMineView.findViewById(R.id.title_bar);
        titleBar.setDarkerTheme();
        titleBar.setTBackgroundRes(R.drawable.background_title_nav);
        // The left action does nothing; only the right action opens the settings screen.
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                startActivity(new Intent(mActivity, SettingActivity.class));
            }
        });
    }

    private void initViews() {
        View mStatusBarView = mMineView.findViewById(R.id.view_status_bar_main);
        // The spacer view is given exactly the status bar's height so the page content starts
        // below the system status bar.
        int height = StatusBarUtils.getStatusBarHeight(getActivity());
        //设置沉浸式状态栏 背景颜色
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mStatusBarView.setBackgroundResource(R.drawable.background_title_nav);
        mStatusBarView.setVisibility(View.VISIBLE);
        tv_contact_service_connect = (TextView) mMineView.findViewById(R.id.tv_contact_service_connect);
        tv_contact_service_connect.setText("在线客服");
        // Always shown at first; loadOnlineServiceConfig later hides or shows this entry from the
        // server configuration.
        tv_contact_service_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatHelper.startCustomerServiceChat(getActivity(), "YOUR_CUSTOMER_SERVICE_ID");
            }
        });

        mGwUser = (RelativeLayout) mMineView.findViewById(R.id.account_rl_user);

        mAvatar = (CircleImageView) mMineView.findViewById(R.id.account_user_iv_header);

        mTvUserName = (TextView) mMineView.findViewById(R.id.tv_account_username);

        mTvUserGwNum = (TextView) mMineView.findViewById(R.id.account_tv_gwnum);
        tv_open_userinfo = (TextView) mMineView.findViewById(R.id.tv_open_userinfo);
        mTvShippingAddress = (TextView) mMineView.findViewById(R.id.account_user_tv_shipping_address);
        mTvBuyPoints = (TextView) mMineView.findViewById(R.id.account_user_tv_buy_points);
        mTvMyRecommendMember = (TextView) mMineView.findViewById(R.id.account_user_tv_recommend_member);
        mTvMyQrcode = (TextView) mMineView.findViewById(R.id.account_user_tv_my_qrcode);
        mIntentMyWallet = (TextView) mMineView.findViewById(R.id.tv_account_user_wallet);

        mLayoutCash = (LinearLayout) mMineView.findViewById(R.id.layout_account_cash);
        mLayoutPoint = (LinearLayout) mMineView.findViewById(R.id.layout_account_point);
        mLayoutDiscountCoupon = (LinearLayout) mMineView.findViewById(R.id.layout_account_discount_coupon);
        mLayoutCashCoupon = (LinearLayout) mMineView.findViewById(R.id.layout_account_cash_coupon);
        mLayoutCardPackage = (LinearLayout) mMineView.findViewById(R.id.layout_card_package);
        mLayoutRedPackage = (LinearLayout)mMineView.findViewById(R.id.layout_account_red_package);
        mLayoutCouponCenter = (LinearLayout) mMineView.findViewById(R.id.layout_coupon_center);

        mTvCashAccount = (TextView) mMineView.findViewById(R.id.account_user_tv_cash);
        mTvPointAccount = (TextView) mMineView.findViewById(R.id.account_user_tv_points);
        mTvDiscountCouponNum = (TextView) mMineView.findViewById(R.id.account_user_tv_discount_coupon);
        mTvCashCouponNum = (TextView) mMineView.findViewById(R.id.account_user_tv_cash_coupon);
        mTvCardPackageNum = (TextView) mMineView.findViewById(R.id.account_user_tv_card_package);
        mTvRedPackage = (TextView)mMineView.findViewById(R.id.account_user_tv_red_package);
        tvMerchantStatus = (TextView)mMineView.findViewById(R.id.tvMerchantStatus);

        mTvServiceCode = (TextView) mMineView.findViewById(R.id.account_user_service_code);

        mMerchantInto = (RelativeLayout)mMineView.findViewById(R.id.layoutMerchantInto);
        mTvBelieveAccountNumber = (TextView)mMineView.findViewById(R.id.tv_believe_account_number);

        mTvAccountCenter = (TextView)mMineView.findViewById(R.id.account_user_tv_center);//营运中心
        mTvShareReward = (TextView)mMineView.findViewById(R.id.tv_share_reward);//分享奖励
        tv_coupon_count = (TextView)mMineView.findViewById(R.id.tv_coupon_count);//优惠券张数


        mSwipeRefreshLayout = (SwipeRefreshLayout) mMineView.findViewById(R.id.swipeRefreshLayout);
        exit = (TextView)mMineView.findViewById(R.id.mine_exit);
        flMessage = (FrameLayout) mMineView.findViewById(R.id.fl_message);
        tvMessageNum = (TextView)mMineView.findViewById(R.id.tv_message_num);
        mTvContactServiceMobile = (TextView) mMineView.findViewById(R.id.tv_contact_service_mobile);
        cbEyeAmount = (CheckBox) mMineView.findViewById(R.id.cbEyeAmount);
        //默认卡包数据
        mTvCardPackageNum.setText("0张");
    }

    private void initListeners() {
        // The saved flag is applied before the change listener below is attached, so restoring the
        // checkbox state does not re-save the preference or redraw the amounts.
        isShowAmount = PreferenceUtils.getPrefBoolean(mActivity, "GwkeyPref", "isShowAmount", true);
        cbEyeAmount.setChecked(isShowAmount);

        // All these views share this fragment's onClick, which dispatches by view id.
        mGwUser.setOnClickListener(this);
        tv_open_userinfo.setOnClickListener(this);
        mTvShippingAddress.setOnClickListener(this);
        mTvBuyPoints.setOnClickListener(this);
        mTvMyRecommendMember.setOnClickListener(this);
        mTvMyQrcode.setOnClickListener(this);
        mIntentMyWallet.setOnClickListener(this);

        mLayoutCash.setOnClickListener(this);
        mLayoutPoint.setOnClickListener(this);
        mLayoutDiscountCoupon.setOnClickListener(this);
        mLayoutCashCoupon.setOnClickListener(this);
        mLayoutCardPackage.setOnClickListener(this);
        mLayoutRedPackage.setOnClickListener(this);
        mLayoutCouponCenter.setOnClickListener(this);

        mTvServiceCode.setOnClickListener(this);
        mMerchantInto.setOnClickListener(this);
        mTvBelieveAccountNumber.setOnClickListener(this);
        mTvAccountCenter.setOnClickListener(this);
        mTvShareReward.setOnClickListener(this);
        flMessage.setOnClickListener(this);
        cbEyeAmount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling only redraws the cached amount strings; no request is sent.
                isShowAmount = isChecked;
                PreferenceUtils.setPrefBoolean(mActivity, "GwkeyPref", "isShowAmount", isShowAmount);
                refreshAmountDisplay();
            }
        });

    }

    /**
     * 获取在线客服配置开关，根据配置显示或隐藏在线客服入口
     */
    private void loadOnlineServiceConfig() {
        // The JSON body is built by string concatenation, giving
        // {"ConfigKey":"OnlineCustomerServiceConfig"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"ConfigKey\":\"" + "OnlineCustomerServiceConfig" + "\"}");
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection()
                        .getYJGConfigValue(requestBody),
                new SkuRetrofitManage.RequestCallback<YJGConfigBean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<YJGConfigBean>> call, Response<SkuBaseResponse<YJGConfigBean>> response) {

                        // Returns without touching views once the host activity is destroyed.
                        if (mActivity.isDestroyed())
                            return;
                        // A missing body, missing data or any code other than "1000" leaves the
                        // entry's visibility as it was; a failed request does the same.
                        if (response.body() == null || response.body().getResData() == null ||
                                !"1000".equals(response.body().getCode())) {
                            return;
                        }
                        CommonUtils.logValue("获取在线客服开关", CommonUtils.gson.toJson(response.body()));
                        // Any occurrence of the character "3" counts: a value of "1,3" or "13"
                        // shows the entry, while "12" hides it.
                        if (response.body().getResData().getConfigValue().contains("3")) {
                            tv_contact_service_connect.setVisibility(View.VISIBLE);
                        } else {
                            tv_contact_service_connect.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<YJGConfigBean>> call, Throwable t) {
                    }
                }
        );
    }

    /**
     * Redraws the point and cash views from the cached strings; mPointAmount must be numeric for
     * Double.parseDouble, which the "0.00" default satisfies.
     */
    private void refreshAmountDisplay() {
        if (isShowAmount) {
            // Large point balances are capped: "1000000.00" is shown as ">999999", while
            // "999999.99" goes through fmtMicrometer.
            if (Double.parseDouble(mPointAmount) >= 1000000) {
                mTvPointAccount.setText(">999999");
            } else {
                String fmtMicrometer = CommonUtils.fmtMicrometer(mPointAmount);
                mTvPointAccount.setText(fmtMicrometer);
            }
            // The cash view shows mTotalAmount, the "10001" balance entry, not mCashMoney.
            mTvCashAccount.setText(CommonUtils.fmtMicrometer(mTotalAmount));
        } else {
            mTvPointAccount.setText("***");
            mTvCashAccount.setText("***");
        }
    }

    /**
     * 退出登录
     */
    public void doLoginOutNew() {
        // Shown before the logout request and dismissed in both callbacks.
        TipDialogHelper.getInstance().showLoading(mActivity, "注销中...");
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().logout(3);
        SkuRetrofitManage.sendRequest(mActivity, call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // A true result triggers the application's re-login flow; false shows the server's
                // description in a one-button dialog that only closes itself.
                if (response.body().getResData()) {//正常退出
                    mLibraryApplication.doReLogin(2);
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(mActivity, getString(R.string.notice)
                            , response.body().getDescription(), "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable throwable) {
                TipDialogHelper.dismissDialog();
                // Network failures only show the generic network error toast; the user stays
                // logged in.
                ToastUtil.show(mActivity, mActivity.getResources().getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            }
        });


    }

    /**
     * Runs from onCreateView and again at the start of every onRefresh, so the number, currency
     * icon, phone and listeners are re-applied on each refresh.
     */
    protected void initData() {
        // 用户编号
        try {
            // Any exception here, such as a missing user bean, leaves mGwNumber unchanged and
            // shows "- -".
            mGwNumber = mLibraryApplication.getUserBean().getCode();
            mTvUserGwNum.setText(mGwNumber);
        } catch (Exception e) {
            mTvUserGwNum.setText("- -");
        }

        try {
            String symbol = UserConfigure.currencySymbol;//获取货币符号
            // Expects the first child of the cash layout to be the TextView whose top icon shows
            // the currency.
            TextView tvRemainMoney = (TextView) mLayoutCash.getChildAt(0);
            Drawable top = null;
            // Only "HK$" and "¥" have icons; any other symbol leaves top null, setBounds throws,
            // and the catch leaves the current icon in place.
            if ("HK$".equals(symbol)) {
                top = getResources().getDrawable(R.mipmap.icon_money_hk);
            } else if ("¥".equals(symbol)) {
                top = getResources().getDrawable(R.mipmap.icon_money);
            }
            // setCompoundDrawables uses the drawable's existing bounds, so without this the icon
            // would be drawn with zero size.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            tvRemainMoney.setCompoundDrawables(null, top, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 客服电话从本地配置读取，没有时使用默认号码
        mPhone = PreferenceUtils.getPrefString(mActivity, "GwkeyPref", "service_phone", "400-000-0000");
        mTvContactServiceMobile.setText("联系客服：" + mPhone);
        mTvContactServiceMobile.setOnClickListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_color2, R.color.swipe_refresh_color1,
                R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The logout dialog cannot be dismissed by back or outside touch; cancel only closes it
        // and confirm calls doLoginOutNew.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle(R.string.dilog_submie_tv_loginout_title);
                alertDialog.setMessage(R.string.dilog_submie_tv_loginout_content);
                alertDialog.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消
                    }
                });
                alertDialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    // 确定注销
                    public void onClick(DialogInterface dialog, int which) {
                        doLoginOutNew();
                    }
                });
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        });
    }

    /**
     * 从服务器获取优惠券情况
     */
    private void loadCouponCounts() {
        // The uid comes from preferences with a null default, so a missing uid is sent as null.
        String prefString = PreferenceUtils.getPrefString(mActivity, "GwkeyPref", "uid", null);
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection()
                        .getCouponAndCouponCashNum(prefString),
                new SkuRetrofitManage.RequestCallback<CouponAndCouponCashNum>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<CouponAndCouponCashNum>> call, Response<SkuBaseResponse<CouponAndCouponCashNum>> response) {
                        // Only a "1000" code updates the counts; other codes, null data and
                        // failures leave the previous texts.
                        if (!"1000".equals(response.body().getCode())) {
                            return;
                        }
                        CouponAndCouponCashNum resData = response.body().getResData();
                        if (resData != null) {
                            resData.getCouponsAvailable();//优惠券
                            int vouchersAvailable = resData.getVouchersAvailable();//现金券
                            String strChannel = resData.getThirdPlatformCouponAvailable();//第三方平台的可用券
                            // Both the discount and the cash coupon views show the vouchers count:
                            // 42 gives "42张" in each, while 150 gives ">99张" and ">99张可用".
                            if (vouchersAvailable < 100) {
                                mTvDiscountCouponNum.setText(vouchersAvailable + "张");
                            } else {
                                mTvDiscountCouponNum.setText(">99张");
                            }

                            if (vouchersAvailable < 100) {
                                mTvCashCouponNum.setText(vouchersAvailable + "张");
                            } else {
                                mTvCashCouponNum.setText(">99张可用");
                            }
                            // The third-platform count arrives as a string and is parsed as an
                            // int: "7" shows "7张", "120" shows ">99张可用".
                            if(Integer.parseInt(strChannel)<100){
                                tv_coupon_count.setText(strChannel+"张");
                            }else {
                                tv_coupon_count.setText(">99张可用");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<CouponAndCouponCashNum>> call, Throwable t) {

                    }
                });
    }
    /**
     * Redraws the badge from the cached messageUnreadNum without a request; zero or fewer unread
     * messages hide it.
     */
    private void updateMessageBadge() {
        try {
            if (messageUnreadNum.getUnreadCount() > 0) {
                tvMessageNum.setText(messageUnreadNum.getUnreadCount()+"");
                tvMessageNum.setVisibility(View.VISIBLE);
                // Counts of 10 or more use the number_two background, 1 to 9 use number_one.
                if (messageUnreadNum.getUnreadCount() >= 10) {
                    tvMessageNum.setBackground(mActivity.getResources().getDrawable(R.mipmap.number_two));
                } else {
                    tvMessageNum.setBackground(mActivity.getResources().getDrawable(R.mipmap.number_one));
                }
            } else {
                tvMessageNum.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
    /**
     * 加载商家入口的状态
     */
    private void loadMerchantStatus() {
        // The loading dialog is dismissed in both callbacks; a successful response also stops the
        // pull-to-refresh spinner.
        TipDialogHelper.getInstance().showLoading(mActivity, getString(R.string.common_loading_text_load));
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection()
                        .getShopApplyInfo(mGwNumber),
                new SkuRetrofitManage.RequestCallback<ShopApplyInfo>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<ShopApplyInfo>> call, Response<SkuBaseResponse<ShopApplyInfo>> response) {
                        TipDialogHelper.dismissDialog();
                        mSwipeRefreshLayout.setRefreshing(false);
                        try {
                            mShopApplyInfo = response.body().getResData();
                            // The status is stored before the label is built, so the merchant
                            // click uses it even if building the label fails.
                            mSettledStatus = mShopApplyInfo.getSettledStatus();

                            String title = "";
                            ForegroundColorSpan colorSpan = null;
                            // 0 gives a grey "未申请", 1 and 2 give teal "审核中" and "审核通过"; other
                            // statuses leave the title empty and the span null.
                            if (mSettledStatus == 0) {
                                title = "未申请";
                                colorSpan = new ForegroundColorSpan(Color.parseColor("#888888"));
                            } else if (mSettledStatus == 1) {
                                title = "审核中";
                                colorSpan = new ForegroundColorSpan(Color.parseColor("#09bebf"));
                            } else if (mSettledStatus == 2) {
                                title = "审核通过";
                                colorSpan = new ForegroundColorSpan(Color.parseColor("#09bebf"));
                            }

                            SpannableStringBuilder builder = new SpannableStringBuilder(title);
                            builder.setSpan(colorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvMerchantStatus.setText(builder);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<ShopApplyInfo>> call, Throwable t) {
                        TipDialogHelper.dismissDialog();
                    }
                });
    }

    /**
     * 获取余额列表
     */
    private void loadBalanceList() {
        // The uid defaults to an empty string when none is saved.
        String uid = PreferenceUtils.getPrefString(getContext(), "GwkeyPref", "uid", "");
        // These names are sent as the request's required fields.
        List<String> neededFields = new ArrayList<String>();
        neededFields.add("type");
        neededFields.add("amount");
        neededFields.add("uid");
        neededFields.add("code");
        neededFields.add("name");
        neededFields.add("creditTranferWithdrawAmount");//提现积分
        neededFields.add("status");
        neededFields.add("availableAmount");// 账户可用金额 总金额
        neededFields.add("reserveLimit");// 可提现余额 零钱
        BalanceListPar balanceListPar = new BalanceListPar();
        String catChannelUID = "YOUR_CHANNEL_UID";
        balanceListPar.setChannelUID(catChannelUID);
        balanceListPar.setRequiredFields(neededFields);
        balanceListPar.setUserUID(uid);

        MediaType type = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // For a non-null Gson the instanceof test is true, so the body is always serialized
        // through the instrumentation helper's toJson.
        RequestBody requestBody = RequestBody.create(type, !(gson instanceof Gson) ? gson.toJson(balanceListPar) : NBSGsonInstrumentation.toJson(gson, balanceListPar));
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getBalanceList(requestBody);

        SkuRetrofitManage.sendRequest(mActivity, call, new SkuRetrofitManage.RequestCallback<List<BalanceListResp>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<List<BalanceListResp>>> call, Response<SkuBaseResponse<List<BalanceListResp>>> response) {
                // The spinner is stopped on every response and on failure, whatever the code.
                mSwipeRefreshLayout.setRefreshing(false);
                if (TextUtils.equals("1000", response.body().getCode())) {
                    mBalanceList = response.body().getResData();
                    if (mBalanceList != null && mBalanceList.size() > 0) {
                        // Each entry is matched on its type string; a later entry with the same
                        // type overwrites an earlier one, and types such as "8" are ignored.
                        for (int i = 0; i < mBalanceList.size(); i++) {
                            if (TextUtils.equals("2", mBalanceList.get(i).getType())) {
                                mPointAmount = mBalanceList.get(i).getAmount();// "积分账户"
                            } else if (TextUtils.equals("8", mBalanceList.get(i).getType())) {
                                // 该类型不处理
                            } else if (TextUtils.equals("11", mBalanceList.get(i).getType())) {
                                mCashMoney = mBalanceList.get(i).getAmount();// "现金账户"
                            } else if (TextUtils.equals("1", mBalanceList.get(i).getType())) {
                                mCashWithdrawalMoney = mBalanceList.get(i).getAmount();// "可提现现金"
                            } else if (TextUtils.equals("10001", mBalanceList.get(i).getType())) {
                                mTotalAmount = mBalanceList.get(i).getAmount();
                            }

                            // Redrawn after each entry, so the final display reflects all entries:
                            // with type "2" amount "1500.5" then type "10001" amount "88.00",
                            // points show "1500.5" formatted and cash shows "88.00".
                            refreshAmountDisplay();
                        }
                    }
                } else {
                    // A non-"1000" code shows the server's description as a toast and keeps the
                    // cached amounts.
                    ToastUtil.show(mActivity, response.body().getDescription(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<BalanceListResp>>> call, Throwable t) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void onRefresh() {
        // Nothing happens without a user bean, so a refresh before login leaves the page and the
        // spinner untouched.
        if(mLibraryApplication.getUserBean()!=null){
            initData();
            // These requests run in parallel and their callbacks may finish in any order; each
            // writes only its own fields and views.
            loadBalanceList();
            getAccountUserInfo();
            loadMerchantStatus();
            loadCouponCounts();
            // The badge is redrawn from the cached count; no unread-count request is made here.
            updateMessageBadge();
            updateMessageBadge();
            loadOnlineServiceConfig();
            // The spinner is stopped immediately after the requests are sent, before their
            // responses arrive.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * 获取用户信息
     */
    public void getAccountUserInfo() {
        // Field names requested for the profile; the response fills mSkuUserInfo.
        String[] neededFields = {
                "isMobilePassWord", "headPortraitURL",
                "userName", "gender", "birthday", "mobile"};
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection()
                        .getUserInfo(mGwNumber, neededFields),
                new SkuRetrofitManage.RequestCallback<SkuUserInfo>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<SkuUserInfo>> call, Response<SkuBaseResponse<SkuUserInfo>> response) {
                        // Only a "1000" code updates the page; other codes and failures leave
                        // avatar, name and stored flag as they were.
                        if ("1000".equals(response.body().getCode())) {
                            mSkuUserInfo = response.body().resData;
                            // Copies the server's mobile-password flag into the "isHasPayPassword"
                            // preference on every successful load.
                            if (mSkuUserInfo.isIsMobilePassWord()) {
                                PreferenceUtils.setPrefBoolean(mActivity, "GwkeyPref", "isHasPayPassword", true);
                            } else {
                                PreferenceUtils.setPrefBoolean(mActivity, "GwkeyPref", "isHasPayPassword", false);
                            }

                            String unescapedHtml = mSkuUserInfo.getHeadPortraitURL();
                            if (mSkuUserInfo.getHeadPortraitURL() != null && !mSkuUserInfo.getHeadPortraitURL().equals("") || mAvatar == null) {
                                // Glide is bound to the application context, so the image request
                                // follows the application's lifecycle rather than this fragment's.
                                Glide.with(mLibraryApplication.getApplication())
                                        .load(CommonUtils.getFullImageUrl(unescapedHtml))
                                        .into(mAvatar);
                            } else {
                                // An empty or null avatar URL falls back to the bundled default
                                // head image.
                                Glide.with(mLibraryApplication.getApplication())
                                        .load(Integer.valueOf(R.mipmap.head_use_none))
                                        .into(mAvatar);
                            }

                            // An empty user name falls back to the user_identity_info string.
                            mTvUserName.setText(TextUtils.isEmpty(mSkuUserInfo.getUserName()) ? getString(R.string.user_identity_info) : mSkuUserInfo.getUserName());
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<SkuUserInfo>> call, Throwable t) {
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Dispatches every click registered in initListeners and initData; most cases open an
        // ARouter path, while the operation center and merchant entry run checks first.
        switch (v.getId()) {
            case R.id.account_user_tv_shipping_address:
                //收货地址
                ARouter.getInstance().build("/AddressManageActivity/").withString("TAG",TAG).navigation();
                break;
            case R.id.account_user_service_code:
                ARouter.getInstance().build("/ServiceCodeActivity/").navigation();
                break;
            case R.id.account_user_tv_buy_points:
                //购买积分
                ARouter.getInstance().build("/SkuOfficialPointsActivity/").navigation();
                break;
            case R.id.account_user_tv_center:
                //我的营运中心
                checkOperationCenterPermission();
                break;
            case R.id.account_user_tv_recommend_member:
                //我的推荐会员
                ARouter.getInstance().build("/MyRecommendMemberActivity/")
                        .navigation();
                break;
            case R.id.account_user_tv_my_qrcode:
                //我的二维码
                ARouter.getInstance().build("/SkuQrcodeActivity/")
                        .withString("gwNumber", mGwNumber)
                        .navigation();
                break;
            case R.id.tv_account_user_wallet:

                ARouter.getInstance().build("/SkuWalletActivity/")
                        .navigation();
                break;
            case R.id.layout_account_cash:
                //现金帐户
                ARouter.getInstance().build("/SkuCashAccountActivity/")
                        .navigation();
                break;
            case R.id.layout_account_point:
                //积分账户
                ARouter.getInstance().build("/SkuPointAccountActivity/")
                        .navigation();
                break;
            // Both the discount and the cash coupon layouts open the same "/CouponCashActivity/"
            // route.
            case R.id.layout_account_discount_coupon:
                //折扣优惠
                ARouter.getInstance().build("/CouponCashActivity/").navigation();
                break;
            case R.id.layout_account_cash_coupon:
                //现金优惠
                ARouter.getInstance().build("/CouponCashActivity/").navigation();
                break;
            case R.id.layout_card_package:
                ARouter.getInstance().build("/SkuCardPackageActivity/").navigation();
                break;

            case R.id.layout_coupon_center:
                //优惠中心
                ARouter.getInstance().build("/CouponCenterActivity/")
                        .navigation();
                break;
            case R.id.tv_contact_service_mobile:
                //拨打客服电话
                CommonUtils.dialPhone(mActivity, mPhone);
                break;
            case R.id.tv_believe_account_number:
                //信任账户
                ARouter.getInstance().build("/TrustAccountActivity/").navigation();
                break;
            case R.id.tv_open_userinfo:
                //开通用户功能
                ARouter.getInstance().build("/SkuUserInfoActivity/")
                        .withSerializable("skuUserInfo", mSkuUserInfo)
                        .navigation();
                break;
            case R.id.layoutMerchantInto:
                //商家入口
                onMerchantIntoClick();
                break;
            case R.id.tv_share_reward:
                //分享赢交易点
                ARouter.getInstance().build("/ShareRewardActivity/").navigation();
                break;
            case R.id.fl_message:
                //消息中心
               ARouter.getInstance().build("/MessageCenterActivity/").navigation(mActivity, 1000);
                break;
        }
    }

    /**
     * 商家入口点击事件
     */
    private void onMerchantIntoClick() {
        // Clicks do nothing until loadMerchantStatus has stored shop apply info.
        if(mShopApplyInfo!=null){
            if (mSettledStatus == 0) {
                // For status 0 a locally saved draft keyed by "storeApplyInfo" plus the user
                // number resumes the message screen with type 1; without a draft the init screen
                // opens.
                if (PreferenceUtils.getBean(getActivity(), "storeApplyInfo" + UserPrefs.getGwNumber(getActivity())) != null) {  //没有申请过店铺 但是可能填写了部分信息
                    Intent yet_entry = new Intent(mActivity, EnterShopMsgActivity.class);
                    yet_entry.putExtra("TAG", TAG);
                    yet_entry.putExtra("storeInfo", (ShopApplyInfo) PreferenceUtils.getBean(mActivity, "storeApplyInfo" + UserPrefs.getGwNumber(getActivity())));
                    yet_entry.putExtra("type", 1);
                    startActivity(yet_entry);
                } else {
                    startActivity(new Intent(mActivity, EnterInitActivity.class));
                }
            } else if (mSettledStatus == 1) {
                // Status 1 opens the detail screen with the server's shop apply info and type 1.
                Intent ing_entry = new Intent(mActivity, EnterDetialActivity.class);
                ing_entry.putExtra("TAG", TAG);
                ing_entry.putExtra("storeInfo", mShopApplyInfo);
                ing_entry.putExtra("type", 1);
                startActivity(ing_entry);
            } else if (mSettledStatus == 2) {
                startActivity(new Intent(mActivity, EnterSuccessActivity.class));
            } else {
                // Any status other than 0, 1 or 2, such as 3, opens the closed-shop screen.
                startActivity(new Intent(mActivity, ShopClosedActivity.class));
            }
        }

    }

    private void checkOperationCenterPermission() {
        Call call;
        // The loading dialog is dismissed in both callbacks.
        TipDialogHelper.getInstance().showLoading(mActivity, getString(R.string.common_loading_text_load));

        List<String> ownerCodes = new ArrayList<String>();
        ownerCodes.add(mGwNumber);
        // Wraps the single user number in a JSON list; for the number A123 the body is
        // {"serviceOwnerCodes":["A123"]}.
        String jsonBody = "{\"serviceOwnerCodes\":" + CommonUtils.gson.toJson(ownerCodes) + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);

        call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getServiceCodeCountByOwnerCode(requestBody);
        SkuRetrofitManage.sendRequest(mActivity, call, new SkuRetrofitManage.RequestCallback<ServiceCodeCountByOwnerCodeBeam>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<ServiceCodeCountByOwnerCodeBeam>> call, Response<SkuBaseResponse<ServiceCodeCountByOwnerCodeBeam>> response) {
                TipDialogHelper.dismissDialog();
                // Only the first entry of the returned list decides: an owner opens the operation
                // center screen, anyone else sees a one-button refusal dialog.
                if (response.body().getResData().getList().get(0).isServiceCodeOwner()) {
                    //如果是，进入营运中心
                    startActivity(new Intent(mActivity, SkuApplyOperationCenter.class));
                } else {
                    //如果否,显示提示
                    TipDialogHelper.getInstance().showOneButtonTip(mActivity, getString(R.string.notice)
                            , "抱歉，您没有申请营运中心的权限", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ServiceCodeCountByOwnerCodeBeam>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads everything each time the fragment resumes, so returning from any screen opened
        // here refreshes the page.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a still-running spinner when the fragment is destroyed; the view may never have
        // been created, hence the null check.
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void setObjectData(Object... objs) {
        super.setObjectData(objs);
        // objs[0] must be an Integer; the cast unboxes it, and values other than 1 and 2 only
        // reach the superclass.
        int type = (int) objs[0];
        if (type == 1) {
            // Type 1 expects a MessageUnreadNum in objs[1] and redraws the badge without a
            // request; type 2 runs a full refresh.
            messageUnreadNum = (MessageUnreadNum) objs[1];
            updateMessageBadge();
        }else if (type == 2) {
            onRefresh();
        }
    }
}
