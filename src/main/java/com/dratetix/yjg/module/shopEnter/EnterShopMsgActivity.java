/*
 * Shows the detail screen of a shop application and keeps `shopApplyInfo` current for the three
 * section screens it opens. Each time the screen resumes, `loadShopApplyInfo` requests the
 * logged-in user's application from the server. The settled status in the reply chooses what
 * happens next. Status 0 takes a draft saved in preferences, status 1 takes the server data, and
 * status 2 replaces this screen with the success screen. The click handler passes whatever
 * `shopApplyInfo` holds at that moment to the chosen section activity under the `storeInfo` extra.
 * That field is the only state the network callback and the click handler share.
 */
package com.dratetix.yjg.module.shopEnter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.ui.base.ActivityStack;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.ShopApplyInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import retrofit2.Call;
import retrofit2.Response;

@NBSInstrumented
public class EnterShopMsgActivity extends BaseNewActivity implements View.OnClickListener {
    private EnterShopMsgActivity activity;
    private static final String TAG = EnterShopMsgActivity.class.getSimpleName();
    private YJGTitleBar titleBar;
    private ShopApplyInfo shopApplyInfo;
    private RelativeLayout storeMsgLayout;
    private RelativeLayout quantityMsgLayout;
    private RelativeLayout moneyMsgLayout;
    /**
     * Stays -1 until a reply carries non-null data. A reply with null data leaves both this field
     * and `shopApplyInfo` unchanged.
     */
    private int settledStatus = -1;
    private TextView storeLogoText;
    private TextView realNameText;
    private TextView bankCodeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_store_msg_detail);
        activity = this;
        // Registers this instance in the shared activity stack under the class's simple name.
        ActivityStack.getInstance().addActivity(EnterShopMsgActivity.class.getSimpleName(), activity);

        initTitleBar();

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume picks up changes saved by the section screens after the user
        // returns here.
        loadShopApplyInfo();

        // Records whatever `shopApplyInfo` holds when this line runs. If the request callback has
        // not run yet, that is the previous load's value, or null on the first resume.
        CommonUtils.recordPage("店铺信息详情网签", CommonUtils.gson.toJson(shopApplyInfo));
    }

    /**
     * 标题栏
     */
    private void initTitleBar() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("店铺信息详情");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    private void initViews() {
        storeMsgLayout = (RelativeLayout) findViewById(R.id.layout_store_msg);
        quantityMsgLayout = (RelativeLayout) findViewById(R.id.layout_quantity_msg);
        moneyMsgLayout = (RelativeLayout) findViewById(R.id.layout_money_msg);
        bankCodeText = (TextView) findViewById(R.id.tv_store_3);
        realNameText = (TextView) findViewById(R.id.tv_store_2);
        storeLogoText = (TextView) findViewById(R.id.tv_store_1);

        // Bind events
        storeMsgLayout.setOnClickListener(this);
        quantityMsgLayout.setOnClickListener(this);
        moneyMsgLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // All three sections pass the same object. It is null if no load has assigned it yet, for
        // example when the status was 0 and no draft was saved.
        switch (view.getId()) {
            case R.id.layout_store_msg:
                Intent intent = new Intent(activity, StoreMsgOneActivity.class);
                intent.putExtra("storeInfo", shopApplyInfo);
                startActivity(intent);
                break;
            case R.id.layout_quantity_msg:
                Intent intent2 = new Intent(activity, StoreMsgTwoActivity.class);
                intent2.putExtra("storeInfo", shopApplyInfo);
                startActivity(intent2);
                break;
            case R.id.layout_money_msg:
                Intent intent3 = new Intent(activity, StoreMsgThreeActivity.class);
                intent3.putExtra("storeInfo", shopApplyInfo);
                startActivity(intent3);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 店铺申请
     */
    private void loadShopApplyInfo() {
        // The loading dialog is dismissed in both `onResponse` and `onFailure`, so every finished
        // request closes it.
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        //参数
        String userCode = GwtKeyApp.getInstance().getLoginInfo().getCode();
        Call<SkuBaseResponse<ShopApplyInfo>> call = SkuRetrofitManage
                .getInstance().getHttpServiceConnection().getShopApplyInfo(userCode);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<ShopApplyInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<ShopApplyInfo>> call, Response<SkuBaseResponse<ShopApplyInfo>> response) {
                TipDialogHelper.dismissDialog();
                ShopApplyInfo data = response.body().getResData();

                // Without data nothing changes, and the screen keeps the state of the previous
                // load.
                if (data == null) return;
                settledStatus = data.getSettledStatus();
                if (settledStatus == 0) {//未入驻
                    // The draft exists only if something was saved under `storeApplyInfo` plus the
                    // user number. When there is none, `shopApplyInfo` keeps its earlier value.
                    if (PreferenceUtils.getBean(EnterShopMsgActivity.this, "storeApplyInfo" + UserPrefs.getGwNumber(EnterShopMsgActivity.this)) != null) {
                        shopApplyInfo = (ShopApplyInfo) PreferenceUtils.getBean(activity, "storeApplyInfo" + UserPrefs.getGwNumber(EnterShopMsgActivity.this));
                        // Each field that is still null in the draft gets the placeholder label.
                        // Fields that are present leave the label as the layout set it.
                        if (shopApplyInfo.getStoreLogo() == null) {
                            storeLogoText.setText("未录入");
                        }
                        if (shopApplyInfo.getRealName() == null) {
                            realNameText.setText("未录入");
                        }
                        if (shopApplyInfo.getBankCode() == null) {
                            bankCodeText.setText("未录入");
                        }
                    }
                } else if (settledStatus == 1) {
                    // Status 1 uses the server copy directly and ignores any local draft. Status
                    // values other than 0, 1 and 2 change nothing.
                    shopApplyInfo = data;
                } else if (settledStatus == 2) {//入驻成功
                    startActivity(new Intent(activity, EnterSuccessActivity.class));
                    // Finishing removes this screen, so going back from the success screen does
                    // not return here.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ShopApplyInfo>> call, Throwable error) {
                TipDialogHelper.dismissDialog();
            }
        });
    }
}
