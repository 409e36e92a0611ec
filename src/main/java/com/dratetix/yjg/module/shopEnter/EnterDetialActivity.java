/*
 * Shows the status of the logged-in user's shop entry application. onCreate binds views, registers
 * the activity in ActivityStack and requests the application info with the login code while a
 * loading dialog is shown. On a response carrying data, resolveDisplayFields turns the raw info
 * into display strings and view visibility, then bindShopInfo writes them into the views, so these
 * two must run in that order. Only approval status 5 shows the note section and makes the message
 * area open the application message screen.
 */
package com.dratetix.yjg.module.shopEnter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.base.ActivityStack;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.ShopApplyInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import retrofit2.Call;
import retrofit2.Response;

public class EnterDetialActivity extends BaseNewActivity {

    public static String TAG = EnterDetialActivity.class.getSimpleName();

    @BindView(R.id.shop_logo)
    ImageView shopLogo;
    @BindView(R.id.see_more)
    ImageView see_more;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_business_type)
    TextView tvShopBusinessType;
    @BindView(R.id.tv_service_center)
    TextView tvServiceCenter;
    @BindView(R.id.tv_service_code)
    TextView tvServiceCode;
    @BindView(R.id.tv_shop_statue)
    TextView tvShopStatue;
    @BindView(R.id.tv_shop_statue_title)
    TextView tvShopStatueTitle;
    @BindView(R.id.tv_shop_statue_msg)
    TextView tvShopStatueMsg;
    @BindView(R.id.ll_msg_main)
    LinearLayout llMsgMain;
    @BindView(R.id.ll_msg_des)
    LinearLayout llMsgDes;

    /**
     * Null until a response with data arrives; msgClickListener, which reads it, is attached only
     * after it is set.
     */
    ShopApplyInfo shopInfo;

    private YJGTitleBar titleBar;

    // 解析过程变量
    String logoUrl;
    /**
     * Filled by resolveDisplayFields before bindShopInfo reads them; statusText stays null for any
     * status other than 0, 4 and 5.
     */
    String serviceCodeText;
    String operationCenterText;
    String statusText;

    View.OnClickListener msgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v,this);
            // Opens EnterShopMsgActivity with the loaded application info, a TAG extra of
            // SkuNewMineFragment and type 1.
            Intent intent = new Intent(EnterDetialActivity.this, EnterShopMsgActivity.class);
            intent.putExtra("TAG", "SkuNewMineFragment");
            intent.putExtra("storeInfo", shopInfo);
            intent.putExtra("type", 1);
            startActivity(intent);
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_detial);
        ButterKnife.bind(this);
        // Registers this screen in ActivityStack under its simple class name.
        ActivityStack.getInstance().addActivity(EnterDetialActivity.class.getSimpleName(), C);
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                // The title bar's left button goes back; its right button has no action.
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
        fetchShopApplyInfo();
    }

    // 转换显示字段
    private void resolveDisplayFields() {
        logoUrl = CommonUtils.getImageUrl(shopInfo.getStoreLogo());
        // An empty or null service code shows 未填写 instead of a masked value, so maskServiceCode
        // only receives non-empty codes here.
        if (!TextUtils.isEmpty(shopInfo.getServiceCode())) {
            serviceCodeText = maskServiceCode(shopInfo.getServiceCode());
        } else {
            serviceCodeText = "未填写";
        }
        if (!TextUtils.isEmpty(shopInfo.getOperationCenterName())) {
            operationCenterText = shopInfo.getOperationCenterName();
        } else {
            operationCenterText = "未填写";
        }
        // Statuses 0 and 4 hide the note section and arrow, while status 5 shows them and attaches
        // the message click listener; any other value leaves the status text and both visibilities
        // untouched.
        if (shopInfo.getApprovalStatus() == 0) {
            statusText = getString(R.string.shop_statue1);
            llMsgDes.setVisibility(View.GONE);
            see_more.setVisibility(View.GONE);
        } else if (shopInfo.getApprovalStatus() == 4) {
            statusText = getString(R.string.shop_statue2);
            llMsgDes.setVisibility(View.GONE);
            see_more.setVisibility(View.GONE);
        } else if (shopInfo.getApprovalStatus() == 5) {
            statusText = getString(R.string.shop_statue3);
            llMsgMain.setOnClickListener(msgClickListener);
            llMsgDes.setVisibility(View.VISIBLE);
            see_more.setVisibility(View.VISIBLE);
        }
    }

    // 绑定商家信息
    private void bindShopInfo() {
        Glide.with(this).load(logoUrl).into(shopLogo);

        tvShopName.setText(shopInfo.getStoreName());
        String first = "", second = "";
        if (!TextUtils.isEmpty(shopInfo.getBusinessCategoryName1())) {
            first = shopInfo.getBusinessCategoryName1();
        }
        if (!TextUtils.isEmpty(shopInfo.getBusinessCategoryName2())) {
            second = shopInfo.getBusinessCategoryName2();
        }
        // A missing category name becomes an empty string beside the tab, so a shop with only a
        // first category Food shows Food followed by a tab.
        tvShopBusinessType.setText(first + "\t" + second);
        tvServiceCenter.setText(operationCenterText);
        tvServiceCode.setText(serviceCodeText);
        tvShopStatue.setText(statusText);
        tvShopStatueMsg.setText(shopInfo.getApprovalNote());
    }

    public static String maskServiceCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            // Keeps the first and last three characters around four asterisks, so 1234567890
            // becomes 123****890; for lengths 3 to 5 the two ends overlap, e.g. abcd gives
            // abc****bcd, and codes shorter than three characters throw
            // StringIndexOutOfBoundsException.
            code = code.substring(0, 3) + "****" + code.substring(code.length() - 3, code.length());
        }
        return code;
    }

    private void fetchShopApplyInfo() {
        TipDialogHelper.getInstance().showLoading(C, getString(R.string.common_loading_text_load));

        // The login code selects whose application info is fetched.
        String code = GwtKeyApp.getInstance().getLoginInfo().getCode();
        Call<SkuBaseResponse<ShopApplyInfo>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getShopApplyInfo(code);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<ShopApplyInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<ShopApplyInfo>> call, Response<SkuBaseResponse<ShopApplyInfo>> response) {
                // The loading dialog is dismissed on both response and failure; on failure the
                // views keep their layout defaults.
                TipDialogHelper.dismissDialog();
                // A response without data leaves shopInfo and the views unchanged.
                if (response.body().getResData() != null) {
                    shopInfo = response.body().getResData();
                    resolveDisplayFields();
                    bindShopInfo();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ShopApplyInfo>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
