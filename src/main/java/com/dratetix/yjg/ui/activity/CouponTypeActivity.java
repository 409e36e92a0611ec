/*
 * Shows the voucher menu screen: on creation it binds views, sets up the title bar and asks the
 * server which entries exist, then shows or hides the package and report rows from the answer.
 * Each of the four menu rows opens its own activity when tapped, with the click wiring supplied by
 * the generated binding class through ButterKnife.bind. The activity keeps itself in the activity
 * field so anonymous listeners and callbacks can use it as a context. The request runs only after
 * binding, because its response handler writes to the bound TextViews.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.NetworkUtil;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.CouponPurchaseInfoResp;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 代金券
 */

public class CouponTypeActivity extends BaseNewActivity {

    /**
     * Shown or hidden together with package_list, depending on whether the server reports a
     * promotion.
     */
    @BindView(R.id.coupon_package_purchase)
    TextView rlPackageaActivity;

    @BindView(R.id.package_list)
    TextView package_list;

    /**
     * Shown or hidden depending on whether the server reports that a report exists.
     */
    @BindView(R.id.report_list)
    TextView rlActivityReport;

    private YJGTitleBar titleBar;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_purchase);
        // Must run before loadPromotionInfo, because the response callback sets visibility on
        // these bound fields; binding fails if a required view id is absent from the layout.
        ButterKnife.bind(this);
        activity = this;

        initTitleBar();
        initData();
        initViews();
        loadPromotionInfo();
    }

    private void initData() {

    }

    private void initViews() {

    }

    @OnClick(R.id.common_recommend_coupon)
    public void onCommonCoupon(View view) {
        startActivity(new Intent(activity,CouponCashOwnCodeActivity.class));
    }

    @OnClick(R.id.coupon_package_purchase)
    public void onActivityPackage(View view) {
        startActivity(new Intent(activity,PromotionListActivity.class));
    }

    @OnClick(R.id.package_list)
    public void onPackageList(View view) {
        startActivity(new Intent(activity,PackageListActivity.class));
    }
    @OnClick(R.id.report_list)
    public void onActivityReport(View view) {
        startActivity(new Intent(activity,ReportListActivity.class));
    }

    /**********************************************公共方法*********************************************/
    private void initTitleBar() {
        // The title bar is looked up by hand rather than bound, so it must exist in
        // activity_coupon_purchase; the left button acts like the system back key and the right
        // button does nothing.
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("代金券");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                activity.onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });

    }


    /***
     * 加载界面信息
     */
    private void loadPromotionInfo() {
        // The request is skipped with a long toast only when both checks report no connection; if
        // either one says connected, loading goes ahead.
        if (!NetworkUtil.isNetworkAvailable(activity)&&!NetworkUtil.isMobileConnected(activity)){
            ToastUtil.show(this, this.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            return;
        }
        // The loading dialog is dismissed as the first step of onResponse, whatever result code
        // comes back.
        TipDialogHelper.getInstance().showLoading(activity,getString(R.string.common_loading_text_load));
        Call mQueryCall = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPromotionInfoandReport();
        SkuRetrofitManage.sendRequest(activity, mQueryCall, new SkuRetrofitManage.RequestCallback<CouponPurchaseInfoResp>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<CouponPurchaseInfoResp>> call,
                                   Response<SkuBaseResponse<CouponPurchaseInfoResp>> response) {
                TipDialogHelper.dismissDialog();
                // A code of "1000" is taken as success; any other code shows the server's
                // description in a one-button notice and leaves row visibility untouched, so the
                // rows keep their layout defaults.
                if ("1000".equals(response.body().getCode())){
                    // Promotion existence drives the package purchase row and the package list row
                    // together; for example, false sets both to GONE so they take up no space.
                    if (response.body().getResData().isPromotionIsExist()){
                        rlPackageaActivity.setVisibility(View.VISIBLE);
                        package_list.setVisibility(View.VISIBLE);
                    }else{
                        rlPackageaActivity.setVisibility(View.GONE);
                        package_list.setVisibility(View.GONE);
                    }
                    if (response.body().getResData().isReportIsExist()){
                        rlActivityReport.setVisibility(View.VISIBLE);
                    }else{
                        rlActivityReport.setVisibility(View.GONE);
                    }
                }else{
                    TipDialogHelper.getInstance().showOneButtonTip(activity,
                            activity.getString(R.string.notice),
                            response.body().getDescription(),
                            "",
                            new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    // The dismiss call is bracketed by the trace engine's enter
                                    // and exit calls so that the click is recorded as one event.
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    TipDialogHelper.dismissDialog();
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                }
            }
            @Override
            public void onFailure(Call<SkuBaseResponse<CouponPurchaseInfoResp>> call, Throwable t) {
            }
        });
    }
}
