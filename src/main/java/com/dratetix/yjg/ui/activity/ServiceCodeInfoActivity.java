/*
 * Shows the income details of one service code passed in through the intent under
 * "serviceCodeInfo". onCreate reads that bean, initTitleBar picks a title from its match, bind and
 * freeze fields, and initViews fills the operation-center and store sections from the same bean.
 * initViews also calls requestServiceCodeProfit, whose callback stores the two fetched amounts in
 * fields and rewrites the two income views that initViews already looked up. When the extra is
 * missing, the bean stays null and both init methods fall back to the unbound state.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.BelieveAccountServiceCodeBean;
import com.bellavio.library.bean.ServiceCodeInfoResp;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.ServiceCodeReq;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.SkuUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 服务码对应的收入信息
 */
@NBSInstrumented
public class ServiceCodeInfoActivity extends BaseNewActivity {

    private TextView totalIncomeView;
    private TextView rechargeBenefitView;
    /**
     * Both amounts start at zero and change only on a successful profit response; initViews shows
     * whatever they hold when it runs.
     */
    private double saleSourceAmount = 0;
    private double refundAmount = 0;
    /**
     * Null when the activity was started without the extra; each later use checks for null first.
     */
    private BelieveAccountServiceCodeBean.ServiceCodeInfoBean serviceCodeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_code_info);

        if (getIntent().getSerializableExtra("serviceCodeInfo") != null) {
            serviceCodeInfo = (BelieveAccountServiceCodeBean.ServiceCodeInfoBean) getIntent().getSerializableExtra("serviceCodeInfo");
        }

        // The extra is read before these calls because both branch on serviceCodeInfo.
        initTitleBar();
        initViews();
    }


    /**
     * Chooses the title by priority: a matched outlet wins over a bound store, and only an
     * unmatched, unbound code looks at freezeType, where 1 and 2 have their own titles and any
     * other value, such as 0, falls to the unbound title. For example, isMatchSalesOutlet false,
     * isBind false and freezeType 2 give the confirm-request title.
     */
    private void initTitleBar() {
        YJGTitleBar title_bar = (YJGTitleBar) findViewById(R.id.title_bar);
        if (serviceCodeInfo != null) {
            if (serviceCodeInfo.isIsMatchSalesOutlet()) {
                title_bar.setTitle("匹配店铺");
            } else if (serviceCodeInfo.isIsBind()) {
                title_bar.setTitle("已绑店铺");
            } else {
                switch (serviceCodeInfo.getFreezeType())
                {
                    case 1:
                        title_bar.setTitle("已被店铺使用");
                        break;
                    case 2:
                        title_bar.setTitle("请确认申请");
                        break;
                    default:
                        title_bar.setTitle("未绑店铺");
                        break;
                }
            }
        } else {
            title_bar.setTitle("未绑店铺");
        }

        title_bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                // The qualified super call reaches BaseNewActivity's onBackPressed from inside the
                // anonymous listener.
                ServiceCodeInfoActivity.super.onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back action runs between the NBS trace enter and exit calls, which bracket
                // the click for the tracing engine.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ServiceCodeInfoActivity.super.onBackPressed();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        TextView ocToast = (TextView) findViewById(R.id.tv_bind_oc_detail);
        TextView storeToast = (TextView) findViewById(R.id.tv_bind_store_detail);
        LinearLayout storeInfo = (LinearLayout) findViewById(R.id.layout_store_detail_info);

        // Kept in fields rather than locals because the profit callback in
        // requestServiceCodeProfit writes to them after this method has set them.
        totalIncomeView = (TextView) findViewById(R.id.tv_bind_store_total_income);
        rechargeBenefitView = (TextView) findViewById(R.id.tv_bind_store_recharge_benefit);

        // With no bean the whole block is skipped: the code is not shown, no profit request is
        // sent, and the hint and store views keep their layout state.
        if (serviceCodeInfo != null) {
            ((TextView) findViewById(R.id.tv_service_code)).setText(serviceCodeInfo.getCode());
            //绑定的服务码
            requestServiceCodeProfit(serviceCodeInfo.getCode());

            //判断营运中心是否绑定
            if(serviceCodeInfo.getBindOperationCenterStatus() == 2){
                //判断营运中心名称
                if(!TextUtils.isEmpty(serviceCodeInfo.getOperationCenterName())){
                    ((TextView) findViewById(R.id.tv_bind_oc_name)).setText("绑定营运中心名称: " + serviceCodeInfo.getOperationCenterName());
                }else {
                    ((TextView) findViewById(R.id.tv_bind_oc_name)).setText("绑定营运中心名称: ");
                }
            }else{
                ((TextView) findViewById(R.id.tv_bind_oc_name)).setText("绑定营运中心名称: " + "尚未绑定");
            }


            // Status 1 shows this hint instead of a name; the name line above already printed the
            // not-bound text for it, since only status 2 prints the center name.
            if (serviceCodeInfo.getBindOperationCenterStatus() == 1) {
                ocToast.setVisibility(View.VISIBLE);
                ocToast.setText("已关联新营运中心，其成立后服务码将自动绑定该营运中心");
            }
            if (serviceCodeInfo.isIsBind()) {
                //判断店铺名称
                if(!TextUtils.isEmpty(serviceCodeInfo.getSalesOutletName())){
                    ((TextView) findViewById(R.id.tv_bind_store_name)).setText("绑定店铺名称: " + serviceCodeInfo.getSalesOutletName().trim());
                }else {
                    ((TextView) findViewById(R.id.tv_bind_store_name)).setText("绑定店铺名称: ");
                }
            }else{
                ((TextView) findViewById(R.id.tv_bind_store_name)).setText("绑定店铺名称: "+"尚未绑定");
            }
            // freezeType 1 only makes the store hint visible with its layout text, 2 also replaces
            // that text with the pending-application message, and other values leave the hint as
            // the layout sets it.
            if (serviceCodeInfo.getFreezeType() == 1) {
                storeToast.setVisibility(View.VISIBLE);
            } else if (serviceCodeInfo.getFreezeType() == 2) {
                storeToast.setVisibility(View.VISIBLE);
                storeToast.setText("商户申请绑定中，等待您确认");
            }
            // The store detail block, with address, introduction and both income lines, is made
            // visible only for a bound code.
            if (serviceCodeInfo.isIsBind()) {
                storeInfo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(serviceCodeInfo.getSalesOutletAdress())) {
                    ((TextView) findViewById(R.id.tv_bind_store_address)).setText("店铺地址: " + serviceCodeInfo.getSalesOutletAdress().trim());
                } else {
                    ((TextView) findViewById(R.id.tv_bind_store_address)).setText("店铺地址: ");
                }
                if (!TextUtils.isEmpty(serviceCodeInfo.getSalesOutletIntroduction())) {
                    ((TextView) findViewById(R.id.tv_bind_store_introduce)).setText("店铺介绍: " + serviceCodeInfo.getSalesOutletIntroduction().trim());
                } else {
                    ((TextView) findViewById(R.id.tv_bind_store_introduce)).setText("店铺介绍: 暂无介绍");
                }
                // These show the current field values, zero unless a profit response has already
                // been handled; the callback sets the same views again with the fetched amounts.
                totalIncomeView.setText("从门店获得的总收入: " + SkuUtils.fmtMicrometer(saleSourceAmount));
                rechargeBenefitView.setText("其中来自充值的分润: " + SkuUtils.fmtMicrometer(refundAmount));
            }
        }
    }

    /**
     * Serializes a ServiceCodeReq holding only the code as a UTF-8 JSON body and posts it through
     * the shared SkuRetrofitManage service.
     */
    private void requestServiceCodeProfit(String serviceCode) {
        ServiceCodeReq serviceCodeReq = new ServiceCodeReq();
        serviceCodeReq.setServiceCode(serviceCode);

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // gson is a freshly created Gson, so the instanceof test holds and serialization goes
        // through the NBS Gson instrumentation wrapper.
        String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, serviceCodeReq) : gson.toJson(serviceCodeReq);
        RequestBody body = RequestBody.create(JSON, json);

        // The request is sent when either connectivity check passes; only when both fail is the
        // network toast shown and nothing sent.
        if ((NetworkUtils2.isNetworkConnected(C) || NetworkUtils2.isNetworkAvailable(C))) {
            Call<SkuBaseResponse<ServiceCodeInfoResp>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getServiceCodeProfitHistory(body);
            SkuRetrofitManage.sendRequest(ServiceCodeInfoActivity.this, call, new SkuRetrofitManage.RequestCallback<ServiceCodeInfoResp>() {
                @Override
                public void onResponse(Call<SkuBaseResponse<ServiceCodeInfoResp>> call, Response<SkuBaseResponse<ServiceCodeInfoResp>> response) {
                    // Only the "1000" code updates the amounts; any other code, and any call
                    // reaching onFailure, leaves the income views as initViews set them.
                    if (TextUtils.equals("1000", response.body().getCode())) {
                        //请求成功
                        saleSourceAmount = response.body().getResData().getSaleSourceAmount();// 从门店获得的总收入
                        refundAmount = response.body().getResData().getRefundAmount();   // 来自充值的分润
                        totalIncomeView.setText("从门店获得的总收入: " + SkuUtils.fmtMicrometer(saleSourceAmount));
                        rechargeBenefitView.setText("其中来自充值的分润: " + SkuUtils.fmtMicrometer(refundAmount));
                    }
                }

                @Override
                public void onFailure(Call<SkuBaseResponse<ServiceCodeInfoResp>> call, Throwable t) {
                }
            });
        } else {
            ToastUtil.show(C, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        }
    }
}
