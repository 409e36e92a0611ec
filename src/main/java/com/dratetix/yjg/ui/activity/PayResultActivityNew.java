/*
 * Shows the result of a payment. It reads the PayActivityNewPar extra, shows a progress frame, and
 * fetches the order detail from the server. Action 2 goes through loadOrderDetail, which decides
 * the outcome itself. Any other action goes through loadOrderDetailByBean, which stores the
 * refreshed bean and hands off to dispatchOrderStatus. The outcome plays a success or an error
 * animation and stores an integer tag on btRight, and handleButtonAction later reads that tag to
 * pick the follow-up screen. For action 16 a promotion-config query can overwrite that tag after
 * the result is shown.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.OptAnimationLoader;
import cn.pedant.SweetAlert.SuccessTickView;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.base.ActivityStack;
import com.dratetix.yjg.ui.fragment.SkuOrderFragment;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.DialogHelper;
import com.dratetix.yjg.widget.GroupPlus;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.BindSuperMarketConfig;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.PayActivityNewPar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.UpdateCouponBean;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 支付结果页面
 */
@Route(path = "/PayResultActivityNew/")
public class PayResultActivityNew extends BaseNewActivity implements View.OnClickListener

{

    /**
     * Holds this activity, so network callbacks can build intents and load animations with it.
     */
    private Context context;
    @BindView(R.id.tv_result_str)
    public TextView tvResultStr;
    @BindView(R.id.tv_cash_income)
    public TextView tv_cash_income;
    @BindView(R.id.tv_point_income)
    public TextView tv_point_income;
    @BindView(R.id.discount_money)
    public TextView discount_money;
    @BindView(R.id.bt_left)
    public GroupPlus btLeft;
    @BindView(R.id.bt_right)
    public GroupPlus btRight;
    @BindView(R.id.success_frame)
    public FrameLayout mSuccessFrame;
    @BindView(R.id.error_frame)
    public FrameLayout mErrorFrame;
    @BindView(R.id.progress_dialog)
    public FrameLayout mProgressFrame;
    /**
     * Loaded once in onCreate; showResultAnimation reads its first two child animations for the
     * left and right masks, so the resource must keep at least two.
     */
    private AnimationSet successAnimationSet;
    private Animation successBowAnimation;
    /**
     * Its DetailByCodeBean is replaced by the refreshed one in loadOrderDetailByBean;
     * handleButtonAction later reads the order uid and promotion ids from it.
     */
    private PayActivityNewPar payActivityNewPar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result_yjg_new);
        ButterKnife.bind(this);
        context = this;
        // Callers must always put a PayActivityNewPar under this key, because the branch below
        // dereferences it straight away.
        payActivityNewPar = (PayActivityNewPar) getIntent().getSerializableExtra("PayActivityNewPar");

        initTitleBar();
        // Every result frame and income line starts hidden; only the progress frame is shown again
        // below, and one result frame is revealed later by showResultAnimation.
        mSuccessFrame.setVisibility(View.GONE);
        mErrorFrame.setVisibility(View.GONE);
        mProgressFrame.setVisibility(View.GONE);
        tv_cash_income.setVisibility(View.GONE);
        tv_point_income.setVisibility(View.GONE);
        discount_money.setVisibility(View.GONE);
        // The success animations are loaded up front because showResultAnimation runs later,
        // inside network callbacks.
        successAnimationSet = (AnimationSet) OptAnimationLoader.loadAnimation(context, R.anim.success_mask_layout);
        successBowAnimation = OptAnimationLoader.loadAnimation(context, R.anim.success_bow_roate);

        tvResultStr.setText("订单确认中 ...");
        mProgressFrame.setVisibility(View.VISIBLE);
        // Action 2 refreshes by uid and judges the status in loadOrderDetail; every other action
        // is refreshed from the passed bean and routed through dispatchOrderStatus.
        if (payActivityNewPar.getAction() == 2) {
            loadOrderDetail(payActivityNewPar.getDetailByCodeBean().getUid());
        } else {
            loadOrderDetailByBean(payActivityNewPar.getDetailByCodeBean());
        }


    }


    private void initTitleBar()
    {
        final YJGTitleBar mTitleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        // The left title action behaves like the system back key; the right action does nothing.
        mTitleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener()
        {
            @Override
            public void onLeftClick(View view)
            {
                onBackPressed();
            }

            @Override
            public void onRightClick(View view)
            {
            }
        });

    }

    private void loadOrderDetail(final String orderId)
    {
        HttpManager.getInstance().getDetailInfo(mActivity, orderId, new HttpManager.CustomHttpCallBack<DetailByCodeBean>()
        {
            @Override
            public void onRequestComplete(SkuBaseResponse<DetailByCodeBean> response)
            {
                // On failure only a warning dialog is shown: the progress frame stays visible and
                // the buttons get no click listener.
                if (1 != response.isSuccess) {
                    DialogHelper.showDialogWithCallback(mActivity, response.description, SweetAlertDialog.WARNING_TYPE, true);
                } else {
                    mProgressFrame.setVisibility(View.GONE);
                    DetailByCodeBean detailByCodeBean = response.getResData();
                    int salesOrderStatus = detailByCodeBean.getSalesOrderStatus();
                    // Because && binds tighter than ||, statuses 2 to 5 always count as paid,
                    // while status 6 counts only with close type 6; for example, status 6 with
                    // close type 3 goes to the failure branch.
                    if (salesOrderStatus == 2 || salesOrderStatus == 3 || salesOrderStatus == 4 || salesOrderStatus == 5 || salesOrderStatus == 6 && detailByCodeBean.getSalesOrderCloseType() == 6) {
                        tvResultStr.setText("支付成功");
                        // Tag 0 makes the right button open the order detail; tag 1 only closes
                        // this screen, so the user is back on the payment screen to retry.
                        btRight.setTag(0);
                        showResultAnimation(1);
                        // Closes the payment screen through its static instance, so going back
                        // from here does not return to it.
                        PayActivityNew.instance.finish();
                    } else {
                        tvResultStr.setText("支付失败");
                        ((TextView) CommonUtils.checkNotNull(btRight.getChildAt(0))).setText("重 新支付");
                        btRight.setTag(1);
                        showResultAnimation(0);
                    }
                    // Listeners are attached only once a result is known, so taps during loading
                    // never reach onClick.
                    btLeft.setOnClickListener(PayResultActivityNew.this);
                    btRight.setOnClickListener(PayResultActivityNew.this);
                }
            }
        });
    }

    private void loadOrderDetailByBean(final DetailByCodeBean detailByCodeBean) {
        //更新订单状态
        HttpManager.getInstance().getDetailInfo(mActivity, detailByCodeBean.getUid(), new HttpManager.CustomHttpCallBack<DetailByCodeBean>() {
            @Override
            public void onRequestComplete(SkuBaseResponse<DetailByCodeBean> response) {
                // Skips all view updates if the activity began finishing while the request was in
                // flight.
                if (!mActivity.isFinishing()) {
                    mProgressFrame.setVisibility(View.GONE);
                    if (1 == response.isSuccess) {
                        // Stores the fresh bean so that later button actions use the refreshed uid
                        // and status.
                        payActivityNewPar.setDetailByCodeBean(response.getResData());
                        // Action 0 means dispatch by the order's sales order type; for example,
                        // action 0 with order type 16 runs showPayResult and then
                        // queryPromotionStatus. Any non-zero action is used as given.
                        dispatchOrderStatus(payActivityNewPar.getAction() == 0 ?
                                payActivityNewPar.getDetailByCodeBean().getSalesOrderType() : payActivityNewPar.getAction());
                    } else {
                        // On a failed refresh the screen closes, shows the server message, flags
                        // the order list for refresh and opens the main screen with position "1",
                        // as the left button does.
                        finish();
                        ToastUtil.show(mActivity, response.description, Toast
                                .LENGTH_SHORT);
                        SkuOrderFragment.isRefresh = true;
                        Intent intent = new Intent(context, YJGMainActivity.class);
                        intent.putExtra("position", "1");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void dispatchOrderStatus(int action)
    {
        DetailByCodeBean detailByCodeBean = payActivityNewPar.getDetailByCodeBean();
        // Values 8, 11, 13 and 16 use showPayResult and 17 uses showPayResultStrict; any other
        // value leaves the screen with the progress hidden, no result and no button listeners.
        if (action == 8) {
            showPayResult(detailByCodeBean);
        } else if (action == 11) {
            showPayResult(detailByCodeBean);
        } else if (action == 13) {
            showPayResult(detailByCodeBean);
        } else if (action == 16) {
            showPayResult(detailByCodeBean);
            // Runs after showPayResult has already tagged btRight and attached its listener, so
            // the promotion check can only retag the button.
            queryPromotionStatus();
        } else if (action == 17) {
            showPayResultStrict(detailByCodeBean);
        }
    }

    private void showPayResult(DetailByCodeBean detailByCodeBean)
    {
        // Same status rule as loadOrderDetail, but the success text also shows the paid amount.
        int salesOrderStatus = detailByCodeBean.getSalesOrderStatus();
        if (salesOrderStatus == 2 || salesOrderStatus == 3 || salesOrderStatus == 4 || salesOrderStatus == 5 || salesOrderStatus == 6 && detailByCodeBean.getSalesOrderCloseType() == 6) {
            // The amount is prefixed with UserConfigure.currencySymbol and formatted by
            // CommonUtils.fmtMicrometer.
            tvResultStr.setText(String.format("支付成功 %s%s", UserConfigure.currencySymbol, CommonUtils.fmtMicrometer(detailByCodeBean.getPayAmount())));
            btRight.setTag(0);
            showResultAnimation(1);
            PayActivityNew.instance.finish();
        } else {
            tvResultStr.setText("支付失败");
            ((TextView) CommonUtils.checkNotNull(btRight.getChildAt(0))).setText("重新支付");
            btRight.setTag(1);
            showResultAnimation(0);
        }
        btLeft.setOnClickListener(PayResultActivityNew.this);
        btRight.setOnClickListener(PayResultActivityNew.this);
    }

    private void showPayResultStrict(DetailByCodeBean detailByCodeBean)
    {
        int salesOrderStatus = detailByCodeBean.getSalesOrderStatus();
        // Unlike showPayResult, status -1 also counts as paid here, and the success text carries
        // no amount.
        if (salesOrderStatus == -1 || salesOrderStatus == 2 || salesOrderStatus == 3 || salesOrderStatus == 4 || salesOrderStatus == 5 || salesOrderStatus == 6 && detailByCodeBean.getSalesOrderCloseType() == 6) {
            tvResultStr.setText("支付成功");
            btRight.setTag(0);
            showResultAnimation(1);
            PayActivityNew.instance.finish();
        } else {
            tvResultStr.setText("支付失败");
            ((TextView) CommonUtils.checkNotNull(btRight.getChildAt(0))).setText("重新支付");
            btRight.setTag(1);
            showResultAnimation(0);
        }
        btLeft.setOnClickListener(PayResultActivityNew.this);
        btRight.setOnClickListener(PayResultActivityNew.this);
    }

    // status 1 plays the success animation, anything else the error animation
    private void showResultAnimation(int status)
    {
        // On success the tick animation starts, the frame is shown, the two masks get the set's
        // first two animations, and then the tick starts again while the right mask is given the
        // bow animation in place of the set's second one.
        if (status == 1) {
            ((SuccessTickView) CommonUtils.checkNotNull(mSuccessFrame.findViewById(R.id.success_tick))).startTickAnim();

            mSuccessFrame.setVisibility(View.VISIBLE);
            mSuccessFrame.findViewById(R.id.mask_left).startAnimation(successAnimationSet.getAnimations().get(0));
            mSuccessFrame.findViewById(R.id.mask_right).startAnimation(successAnimationSet.getAnimations().get(1));
            ((SuccessTickView) CommonUtils.checkNotNull(mSuccessFrame.findViewById(R.id.success_tick))).startTickAnim();
            mSuccessFrame.findViewById(R.id.mask_right).startAnimation(successBowAnimation);
        } else {
            // The error animation is loaded fresh on each call rather than kept in a field.
            AnimationSet errorXInAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(context, R.anim.error_x_in);
            mErrorFrame.setVisibility(View.VISIBLE);
            mErrorFrame.findViewById(R.id.error_x).startAnimation(errorXInAnimation);
        }
    }

    private void queryPromotionStatus() {
        // The loading dialog shown here is dismissed in both onResponse and onFailure.
        TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));
        Call<SkuBaseResponse<BindSuperMarketConfig>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().bindSuperMarketConfig();
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<BindSuperMarketConfig>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<BindSuperMarketConfig>> call, Response<SkuBaseResponse<BindSuperMarketConfig>> response) {
                TipDialogHelper.dismissDialog();
                if (response.body().getIsSuccess() == 1) {
                    int maxAmount = response.body().getResData().getBindSumperMarketNumberConfig().getMaxAmount();
                    boolean isOpen = response.body().getResData().getActiveUserPromotionGroupConfig().isIsOpen();
                    boolean promotionGroupIsBindBusiness = response.body().getResData().isPromotionGroupIsBindBusiness();
                    // isNewUser is 0 only when maxAmount is 0 and the group is not bound to a
                    // business; for example, maxAmount 0 with binding true gives 1.
                    int isNewUser = maxAmount == 0 && !promotionGroupIsBindBusiness ? 0 : 1;
                    int activateTime = response.body().getResData().getActiveUserPromotionGroupConfig().getActivateTime();
                    // When the group is not open, activateTime is 0 and isNewUser is non-zero, the
                    // promotion is activated with active type 1 and action type 1, and
                    // activatePromotion sets the button afterwards.
                    if (!isOpen && activateTime == 0 && isNewUser != 0) {
                        activatePromotion(payActivityNewPar
                                .getPromotionPayReq().getUserPromotionGroupUinqueId(), payActivityNewPar
                                .getPromotionPayReq().getPromotionUniqueId(), 1, 1);
                    } else {
                        // For non-zero isNewUser an open group gives tag 6 and a set activateTime
                        // gives tag 0; isNewUser 0 always gives tag 0.
                        if (isNewUser != 0) {
                            if (isOpen) {
                                btRight.setTag(6);
                                ((TextView) CommonUtils.checkNotNull(btRight.getChildAt(0))).setText("套餐激活");
                            } else {
                                if (activateTime == 0) {
                                    btRight.setTag(5);
                                    ((TextView) CommonUtils.checkNotNull(btRight.getChildAt(0))).setText("套餐设置");
                                } else {
                                    btRight.setTag(0);
                                    ((TextView) CommonUtils.checkNotNull(btRight.getChildAt(0))).setText("查看订单");
                                }
                            }
                        } else {
                            btRight.setTag(0);
                            ((TextView) CommonUtils.checkNotNull(btRight.getChildAt(0))).setText("查看订单");
                        }
                        btRight.setOnClickListener(PayResultActivityNew.this);
                    }
                } else {
                    // A response that is not a success falls back to tag 0, so the right button
                    // opens the order detail.
                    btRight.setTag(0);
                    ((TextView) CommonUtils.checkNotNull(btRight.getChildAt(0))).setText("查看订单");
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<BindSuperMarketConfig>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                // A network failure uses the same tag 0 fallback as a non-success response.
                btRight.setTag(0);
                ((TextView) CommonUtils.checkNotNull(btRight.getChildAt(0))).setText("查看订单");
            }
        });
    }

    private void activatePromotion(String userPromotionGroupUid, String promotionUid, int activeType, int actionType) {
        TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));
        // Builds the request bean and sends it as a UTF-8 JSON body serialized by Gson.
        UpdateCouponBean updateCouponBean = new UpdateCouponBean();
        updateCouponBean.setUserPromotionGroupUID(userPromotionGroupUid);
        updateCouponBean.setPromotionUID(promotionUid);
        updateCouponBean.setActiveType(activeType);
        updateCouponBean.setActionType(actionType);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String strEntity = gson.toJson(updateCouponBean);
        RequestBody body = RequestBody.create(JSON, strEntity);
        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().active(body);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // Tag 5 is set whenever a response arrives, whatever its body holds; no listener
                // is attached here because showPayResult has already attached one.
                btRight.setTag(5);
                ((TextView) CommonUtils.checkNotNull(btRight.getChildAt(0))).setText("套餐设置");
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                // A failure only dismisses the loading dialog, so btRight keeps the tag that
                // showPayResult gave it.
                TipDialogHelper.dismissDialog();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left:
                // The left button closes this screen and opens the main screen with position "1".
                finish();
                Intent intent = new Intent(context, YJGMainActivity.class);
                intent.putExtra("position", "1");
                startActivity(intent);
                break;
            case R.id.bt_right:
                // The tag is unboxed to int, so it must be set before a tap; every path that
                // attaches the listener sets it first.
                handleButtonAction((int) v.getTag());
                break;
            case R.id.bt_bottom:
                startActivity(new Intent(context, SkuWalletActivity.class));
                mActivity.finish();
                break;
            default:
                break;
        }
    }

    // pos is the tag set on btRight and selects the follow-up action
    public void handleButtonAction(int pos)
    {
        // The tags set in this file are 0, 1, 5 and 6; any unknown tag does nothing.
        switch (pos) {
            case 0:
                // Opens the order detail for the stored uid and flags the order list for refresh,
                // then closes both the payment screen and this one.
                Intent intent = new Intent(context, SkuOrderDetailsActivity.class);
                SkuOrderFragment.isRefresh = true;
                intent.putExtra("SalesOrderUID", payActivityNewPar.getDetailByCodeBean().getUid());
                mActivity.startActivity(intent);
                PayActivityNew.instance.finish();
                finish();
                break;
            case 1:
                mActivity.finish();
                break;
            case 3:
                // Posts a StringHolder carrying "1" on the default EventBus before closing both
                // screens.
                EventBus.getDefault().post(new StringHolder("1"));
                mActivity.finish();
                PayActivityNew.instance.finish();
                break;
            case 4:
                startActivity(new Intent(context, SkuOfficialPointsActivity.class));
                mActivity.finish();
                PayActivityNew.instance.finish();
                break;
            case 5:
                // Tag 5 opens the coupon setting screen with the three promotion ids and status
                // true.
                Intent settingIntent = new Intent(context, CouponSettingActivity.class);
                settingIntent.putExtra("promotionGroupUniqueID", payActivityNewPar.getPromotionPayReq().getPromotionGroupUniqueId());
                settingIntent.putExtra("userPromotionGroupUID", payActivityNewPar.getPromotionPayReq().getUserPromotionGroupUinqueId());
                settingIntent.putExtra("promotionUID", payActivityNewPar.getPromotionPayReq().getPromotionUniqueId());
                settingIntent.putExtra("status", true);
                mActivity.startActivity(settingIntent);
                // Removes the promotion-purchase screens by their simple class names, so going
                // back does not return to them.
                ActivityStack.getInstance().finishActivity(PromotionListActivity.class.getSimpleName());
                ActivityStack.getInstance().finishActivity(CouponPackageActivity.class.getSimpleName());
                ActivityStack.getInstance().finishActivity(CouponBuyActivity.class.getSimpleName());
                mActivity.finish();
                PayActivityNew.instance.finish();
                break;
            case 6:
                // Tag 6 opens the package detail with status false and useStatus 1, then clears
                // the same purchase screens as tag 5.
                Intent intentPackageDetail = new Intent(this, PackageDetailActivity.class);
                intentPackageDetail.putExtra("promotionGroupUniqueID", payActivityNewPar.getPromotionPayReq().getPromotionGroupUniqueId());
                intentPackageDetail.putExtra("userPromotionGroupUID", payActivityNewPar.getPromotionPayReq().getUserPromotionGroupUinqueId());
                intentPackageDetail.putExtra("promotionUID", payActivityNewPar.getPromotionPayReq().getPromotionUniqueId());
                intentPackageDetail.putExtra("status", false);
                intentPackageDetail.putExtra("useStatus", 1);
                startActivity(intentPackageDetail);
                ActivityStack.getInstance().finishActivity(PromotionListActivity.class.getSimpleName());
                ActivityStack.getInstance().finishActivity(CouponPackageActivity.class.getSimpleName());
                ActivityStack.getInstance().finishActivity(CouponBuyActivity.class.getSimpleName());
                mActivity.finish();
                PayActivityNew.instance.finish();
                break;
            default:
                break;
        }
    }



}
