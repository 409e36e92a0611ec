/*
 * Shows the result of binding the current user to a referrer whose account code arrives in the
 * "gwAccount" intent extra. onCreate wires the title bar and views. requestBinding then shows a
 * spinning loading view and, when the network is up and the code is non-empty, posts the binding
 * request. A bound result starts a second request, queryVoucherByCode, for the logged-in user's
 * code; its data fills the success view and can open a voucher or coupon dialog. Other outcomes
 * reach updateStatusView as a state code, and the fields responseDescription, showTips and
 * recommendInfo carry callback data to that method and to the dialogs.
 */
package com.dratetix.yjg.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.widget.CircleImageView;
import com.dratetix.yjg.widget.LoadingView;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.BindRecommendBean;
import com.bellavio.library.bean.RecommendInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.widget.DialogCreate;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Recommend页面
 */
@Route(path = "/RecommendActivity/")
public class RecommendActivity extends BaseNewActivity {

    public static final String TAG = "RecommendActivity";

    /**
     * Referrer account code from the intent. When it is null or empty, no request is sent and
     * state -2 is shown.
     */
    private String gwAccount;

    private LinearLayout recommendInfoLayout;
    private ImageView statusImage;
    private TextView statusText;
    private LinearLayout succLayout;
    private LinearLayout succLayoutContainer;
    private CircleImageView avatarView;
    private TextView nickNameText;
    private TextView gwAccountText;
    private LinearLayout failLayout;
    private TextView failText;
    private TextView failText2;

    private LoadingView loadingView;
    /**
     * Description text from the binding response. The state 0 view shows it, and reveals its fail
     * layouts only when it is non-empty.
     */
    private String responseDescription = "";
    private Context context;
    /**
     * Voucher data from the second request. It must be set before updateStatusView(1), which reads
     * it.
     */
    private RecommendInfo recommendInfo;
    /**
     * Tips flag from the binding response; it decides whether a dialog follows a successful
     * voucher query.
     */
    private boolean showTips;
    /**
     * The most recently built dialog. Inner click listeners use it, and onDestroy dismisses it.
     */
    DialogCreate dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_new);
        context = this;
        // Read before loadData because requestBinding branches on this value.
        gwAccount = getIntent().getStringExtra("gwAccount");
        initTitleBar();
        initViews();
        loadData();
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar)findViewById(R.id.title_bar);
        titleBar.setTitle("推荐人");
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        titleBar.setTBackgroundRes(R.color.cyan);
        titleBar.setLeftImg(R.drawable.back_white);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                RecommendActivity.this.onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void initViews() {
        recommendInfoLayout = (LinearLayout) findViewById(R.id.recommend_ll_recommendinfo);
        statusImage = (ImageView) findViewById(R.id.recommend_iv_avatar);
        statusText = (TextView) findViewById(R.id.recommend_tv_succ_or_fail);
        succLayout = (LinearLayout) findViewById(R.id.recommend_ll_recommendinfo_succ);
        succLayoutContainer = (LinearLayout) findViewById(R.id.recommend_new_ll_succ_layout);
        avatarView = (CircleImageView) findViewById(R.id.recommend_rl_iv_user_avatar);
        nickNameText = (TextView) findViewById(R.id.recommend_rl_tv_nike);
        gwAccountText = (TextView) findViewById(R.id.recommend_rl_tv_gwaccount);
        loadingView = (LoadingView) findViewById(R.id.fragment_view_load);
        failLayout = (LinearLayout) findViewById(R.id.recommend_new_ll_fail_layout);
        failText = (TextView) findViewById(R.id.recommend_rl_tv_succ_or_fail);
        failText2 = (TextView) findViewById(R.id.recommend_rl_tv_succ_or_fail2);
    }

    private void loadData() {
        requestBinding();
    }

    private void requestBinding() {
        loadingView.setVisibility(View.VISIBLE);
        // The rotation repeats without end. Every outcome path stops it later, either through
        // updateStatusView, which always clears the animation first, or in a failure callback.
        loadingView.startAnimation(createRotateAnimation());

        // The device counts as offline only when both checks fail. State -1 then changes the
        // loading text but leaves the loading view visible.
        if (!NetworkUtils2.isNetworkAvailable(context) &&
                !NetworkUtils2.isNetworkConnected(context)) {
            updateStatusView(-1);
            return;
        }

        if (!TextUtils.isEmpty(gwAccount)) {
            Map<String, String> param = new HashMap<>();
            // The referrer code is sent under the key referralUserCode.
            param.put("referralUserCode", gwAccount);

            SkuRetrofitManage.RequestCallback<BindRecommendBean> bindRecommendBeanRequestCallback = new SkuRetrofitManage.RequestCallback<BindRecommendBean>() {
                @Override
                public void onResponse(Call<SkuBaseResponse<BindRecommendBean>> call, Response<SkuBaseResponse<BindRecommendBean>> response) {
                    // Stores the description and tips flag from the response body for later steps,
                    // then branches on the binding status.
                    responseDescription = response.body().description;
                    BindRecommendBean bindRecommendBean = response.body().getResData();
                    showTips = bindRecommendBean.isTips();
                    // When the binding succeeded, voucher data is fetched for the logged-in user,
                    // not the referrer, and the loading view keeps running until that answer
                    // arrives. Otherwise state 0 shows the failure view with the stored
                    // description.
                    if (bindRecommendBean.isBindingStatus()) {
                        queryVoucherByCode(GwtKeyApp.getInstance().getUserInfo().getCode());
                    } else {
                        updateStatusView(0);
                    }
                }

                @Override
                public void onFailure(Call<SkuBaseResponse<BindRecommendBean>> call, Throwable t) {
                    // On a transport failure the spinner is only hidden, and no status view is
                    // shown.
                    loadingView.clearAnimation();
                    loadingView.setVisibility(View.GONE);
                }
            };
            SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().bindingReferralUser(param), bindRecommendBeanRequestCallback);
        } else {
            // An empty referrer code skips the request and goes straight to failure state 2
            // negative, that is state -2.
            updateStatusView(-2);
        }
    }

    /**
     * Builds a dialog that shows the voucher amount, formatted by CommonUtils.fmtMicrometer, with
     * the 元 suffix. One close button only dismisses; the other dismisses and opens
     * CouponCashActivity.
     */
    private void showVoucherDialog(final RecommendInfo info) {
        // The click listeners read the dialog field at click time, so they dismiss whichever
        // dialog the field holds at that moment.
        dialog = new DialogCreate(context, R.layout.sku_get_voucher_view, false, new DialogCreate.DialogSetDateInterface() {
            @Override
            public void setDate(View v) {
                TextView vouchersAmount = (TextView) v.findViewById(R.id.vouchersAmount);
                vouchersAmount.setText(CommonUtils.fmtMicrometer(info.getVouchersAmount()) + "元");
                v.findViewById(R.id.closewindow1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                v.findViewById(R.id.closewindow2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(RecommendActivity.this, CouponCashActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
        dialog.show();
        //获取窗体缩放动画
        ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(dialog,  "scaleX",0.3f);
        alphaAnimator.setDuration(500);
        alphaAnimator.start();
    }

    private void queryVoucherByCode(String code) {
        // A loading tip is shown while the voucher info for the given user code is fetched; both
        // callbacks dismiss it.
        TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getUserVoucherByCode(code)
                , new SkuRetrofitManage.RequestCallback<RecommendInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<RecommendInfo>> call, Response<SkuBaseResponse<RecommendInfo>> response) {
                TipDialogHelper.dismissDialog();
                // Only the result code "1000" counts as success. Any other code shows the server
                // description in a one-button notice and leaves the status view unchanged.
                if ("1000".equals(response.body().getCode())) {
                    recommendInfo = response.body().getResData();
                    // The status view is updated first. A dialog follows only if the binding
                    // response asked for tips: a voucher amount above zero opens the voucher
                    // dialog, while an amount of 0 or less opens the generic coupon prompt.
                    updateStatusView(1);
                    if (showTips) {
                        if (response.body().getResData().getVouchersAmount() > 0) {
                            showVoucherDialog(recommendInfo);
                        } else {
                            showCouponDialog();
                        }
                    }
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(context
                            , getString(R.string.notice), response.body().getDescription()
                            , getString(R.string.confirm)
                            , new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<RecommendInfo>> call, Throwable t) {
                // Dismisses both the loading tip and the spinner without showing any status.
                TipDialogHelper.dismissDialog();
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds a dialog with a fixed prompt text and a "查看" button that opens CouponCashActivity.
     * The button does not dismiss the dialog, and the dialog can be cancelled.
     */
    private void showCouponDialog() {
        dialog = new DialogCreate.Builder(context).setAddViewId(R.layout.dialog_common_content)
                .setIsHasCloseView(false)
                .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                    @Override
                    public void setDate(View view) {
                        dialog.setColse();
                        TextView content = (TextView) view.findViewById(R.id.tv_dialog_content);
                        content.setText("您将有机会获得一张代金券，立即查看");
                        TextView btnConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
                        btnConfirm.setText("查看");
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, CouponCashActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }).build();
        dialog.setCancelable(true);
        dialog.setColse(true);
        dialog.show();
    }

    /**
     * Maps a state code to what the screen shows: 1 is success with the referrer's details, 0 is a
     * refused binding with the server description, -1 is no network, and -2 is no referrer code.
     * Any other value only hides the loading view. For every state the animation is stopped first.
     */
    public void updateStatusView(int state) {
        loadingView.clearAnimation();
        if (state == 1) {
            loadingView.setVisibility(View.GONE);
            statusImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icon_recommend_succ));
            statusText.setText(getString(R.string.Recommend_rl_new_succ_text));

            recommendInfoLayout.setVisibility(View.VISIBLE);
            // The referrer's avatar, name, code and the success containers appear only when the
            // response carries a referrer code. Otherwise only the success icon and text change.
            if (recommendInfo.getReferralUserCode() != null) {
                String avatarUrl = CommonUtils.getImageUrl(recommendInfo.getReferralUserHeadPortraitURL());
                Glide.with(context).load(avatarUrl).into(avatarView);
                nickNameText.setText(recommendInfo.getReferralUserName());
                gwAccountText.setText(recommendInfo.getReferralUserCode());

                succLayoutContainer.setVisibility(View.VISIBLE);
                succLayout.setVisibility(View.VISIBLE);
            }

        } else if (state == 0) {
            loadingView.setVisibility(View.GONE);
            statusImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icon_recommend_fail));
            statusText.setText(getString(R.string.Recommend_rl_new_fail_text));

            // failText is reused for the server description at text size 15.5, with the second
            // text line hidden.
            failText.setText(responseDescription);
            failText.setTextSize(15.5f);
            failText2.setVisibility(View.GONE);
            recommendInfoLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(responseDescription)) {
                failLayout.setVisibility(View.VISIBLE);
                succLayout.setVisibility(View.VISIBLE);
            }
        } else if (state == -1) {

            // The loading view stays visible and shows the network error text instead of the
            // spinner, which was just stopped.
            loadingView.setLoadText(R.string.toast_login_network_err);
        } else if (state == -2) {
            loadingView.setVisibility(View.GONE);
            statusImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icon_recommend_fail));
            statusText.setText(getString(R.string.Recommend_rl_new_fail_text));

            // Uses the same failure icon and text as state 0, but shows the fail layout
            // unconditionally, and failText keeps whatever text the layout gives it.
            failLayout.setVisibility(View.VISIBLE);
            succLayout.setVisibility(View.VISIBLE);
            recommendInfoLayout.setVisibility(View.VISIBLE);
        } else {

            loadingView.setVisibility(View.GONE);
        }
    }

    public static Animation createRotateAnimation() {
        // Turns one full circle every 400 ms about the view's own centre: pivot type 1 is
        // Animation.RELATIVE_TO_SELF, with 0.5 on both axes. It repeats forever at constant speed.
        Animation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(400);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the last dialog built, if any, when the activity is destroyed.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
