/*
 * Shows the detail of one promotion package and lets the user activate it, pause or resume it, or
 * open its settings. onCreate reads the package ids and the status and useStatus flags from the
 * Intent. loadData then starts two independent requests: the group info, which showPromotionGroup
 * renders into the price, voucher, tier and HTML description views, and the bind config, whose
 * flags updateActionButtons turns into the text, visibility and enabled state of the two buttons.
 * The click handlers read activateOnly and pauseActionType, which keep their default 0 until
 * updateActionButtons or modifyPackageStatus sets them.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratetix.yjg.R;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.ui.base.ActivityStack;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.BindSuperMarketConfig;
import com.bellavio.library.bean.PromotionGroupDetailBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.UpdateCouponBean;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.SkuUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The Intent supplies the ids and flags in onCreate, and the bind-config callback supplies the
 * remaining flags. Both button handlers depend on fields filled by those two sources.
 */
@NBSInstrumented
public class PackageDetailActivity extends BaseNewActivity {
    /**
     * Holds this activity so the anonymous listeners and callbacks can pass it to dialogs and call
     * onBackPressed or startActivity on it, because inside them `this` is the listener.
     */
    private Activity activity;
    /**
     * Starts empty and is replaced from UserConfigure in loadData, before any request callback
     * formats an amount with it.
     */
    private String currencySymbol = "";

    @BindView(R.id.tv_coupon_detail_price)
    TextView tvPrice;
    @BindView(R.id.tv_coupon_detail_name)
    TextView tvName;
    @BindView(R.id.package_type)
    LinearLayout package_type;
    @BindView(R.id.tv_laxin_detail)
    TextView tv_laxin_detail;
    @BindView(R.id.tvLessContent)
    TextView tvLessContent;
    @BindView(R.id.package_setting_info)
    LinearLayout package_setting_info;
    @BindView(R.id.tv_group_setting_info)
    WebView tv_group_setting_info;
    @BindView(R.id.rightPackageSet)
    Button rightPackageSet;
    @BindView(R.id.leftBtnPause)
    Button leftBtnPause;
    /**
     * The info request uses promotionGroupUID, the status change and activation requests use
     * userPromotionGroupUID, and activation and the settings screen use promotionUID. Each stays
     * null when its Intent extra is missing or empty.
     */
    private String promotionGroupUID;
    private String userPromotionGroupUID;
    private String promotionUID;
    private YJGTitleBar titleBar;
    /**
     * A true value selects the settings and pause/resume paths in updateActionButtons, and a false
     * value selects the activation paths.
     */
    private boolean status;
    /**
     * A value of 1 means the package is in use: the left button then offers pause and the right
     * button is enabled. Any other value disables the right button.
     */
    private int useStatus;
    private boolean allowManualPause;
    private boolean activeConfigOpen;
    /**
     * True when the configured maximum bind amount is non-zero or the group can bind a business,
     * as computed in loadBindConfig.
     */
    private boolean canBindBusiness;
    /**
     * Set to 1 only in the activation-only case of updateActionButtons and never reset. While it
     * is 1, the right button activates directly instead of opening CouponSettingActivity.
     */
    private int activateOnly;
    /**
     * The modifyType that the left button sends: 2 to pause a package that is in use and 1 to
     * enable it. It is 0 until updateActionButtons or a successful status change sets it.
     */
    private int pauseActionType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_detail);
        ButterKnife.bind(this);
        activity = this;
        // Empty extras are skipped, so the field stays null rather than becoming an empty string.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("promotionGroupUniqueID"))) {
            promotionGroupUID = getIntent().getStringExtra("promotionGroupUniqueID");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("userPromotionGroupUID"))) {
            userPromotionGroupUID = getIntent().getStringExtra("userPromotionGroupUID");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("promotionUID"))) {
            promotionUID = getIntent().getStringExtra("promotionUID");
        }
        // Missing extras default to false and 0, which leads to the activation buttons and a
        // disabled right button.
        status = getIntent().getBooleanExtra("status", false);
        useStatus = getIntent().getIntExtra("useStatus", 0);

        initTitleBar();

        loadData();
    }

    private void initTitleBar() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);

        titleBar.setTitle("套餐详情");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                // Posts a StringHolder("1") event on the default EventBus before going back. A
                // successful activation posts the same event.
                EventBus.getDefault().post(new StringHolder("1"));
                activity.onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void loadData() {
        // Read on every load so the callbacks below prefix amounts with the current symbol.
        currencySymbol = UserConfigure.currencySymbol;

        // The two requests start together and neither waits for the other. Each one shows the
        // loading dialog and dismisses it in its own callback.
        loadPromotionGroupInfo(promotionGroupUID);

        loadBindConfig();
    }


    private void loadPromotionGroupInfo(String promotionGroupUid) {
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getPromotionGroupInfo(promotionGroupUid), new SkuRetrofitManage.RequestCallback<PromotionGroupDetailBean>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<PromotionGroupDetailBean>> call, Response<SkuBaseResponse<PromotionGroupDetailBean>> response) {
                TipDialogHelper.dismissDialog();
                // A response code of "1000" counts as success. Any other code shows the server
                // description, and tapping the dialog closes this screen.
                if ("1000".equals(response.body().getCode())) {
                    showPromotionGroup(response.body().getResData());
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<PromotionGroupDetailBean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                // Falls back to toString() when the throwable has no message, so the dialog never
                // shows a null text.
                String message = t.getMessage() != null ? t.getMessage() : t.toString();
                TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice), message, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        });
    }

    private void showPromotionGroup(PromotionGroupDetailBean data) {
        // With null data the views keep their layout defaults.
        if (data == null) {
            return;
        }
        tvPrice.setText(String.format("%s%s", currencySymbol, SkuUtils.fmtMicrometer(data.getPrice())));
        tvName.setText(data.getName());

        // voucherTotal is the total voucher value. It stays 0 when there is no voucher content, so the
        // "remaining" amount below is then the full price.
        double voucherTotal = 0;
        String less_content = "";
        PromotionGroupDetailBean.TypeContentBean typeContentBean = data.getTypeContent();
        if (typeContentBean != null) {
            PromotionGroupDetailBean.TypeContentBean.VoucherContentBean vouBean = typeContentBean.getVoucherContent();
            if (vouBean != null) {
                // Example: a lessAmount of 10 with a voucherQuantity of 5 gives voucherTotal = 50.
                voucherTotal = SkuUtils.mul(vouBean.getLessAmount(), vouBean.getVoucherQuantity());
                // The first line is the package total, such as 50 for a lessAmount of 10 and a
                // quantity of 5. The second line is the order amount, the per-voucher amount and,
                // after a tab, the voucher count, which goes through %s as a number. There are 12
                // placeholders for 12 arguments.
                tv_laxin_detail.setText(String.format("%s%s%s\n%s%s%s%s%s%s%s\t%s%s", getString(R.string.package_total), currencySymbol, CommonUtils.fmtMicrometer(voucherTotal), getString(R.string.fill),
                        currencySymbol, CommonUtils.fmtMicrometer(vouBean.getSalesOrderAmount()), getString(R.string.divide), currencySymbol, CommonUtils.fmtMicrometer(vouBean.getLessAmount()), getString(R.string.quan), vouBean.getVoucherQuantity(), getString(R.string.zhang)));
            } else {
                // Without voucher content the voucher text is hidden and voucherTotal stays 0.
                tv_laxin_detail.setVisibility(View.GONE);
            }

            List<PromotionGroupDetailBean.TypeContentBean.LessContentBean> lessBean = typeContentBean.getLessContent();
            // A null or empty tier list hides the tier text entirely.
            if (lessBean != null && lessBean.size() > 0) {
                for (int i = 0; i < lessBean.size(); i++) {
                    // Shows price minus voucherTotal. For example, a price of 80 with voucherTotal 50 shows 30.
                    // The text is the same on every pass, and the tier lines are appended after
                    // the loop.
                    tvLessContent.setText(String.format("%s%s%s%s\n", getString(R.string.fill_divide_total), currencySymbol, SkuUtils.fmtMicrometer(SkuUtils.reduce(data.getPrice(), voucherTotal)), getString(R.string.contain_down)));
                    if (i == lessBean.size() - 1) {
                        // The last tier gets no trailing newline. Two tiers (100, 5, 10) and (200,
                        // 10, 20) give two lines shaped like 满¥100减¥5~10 and 满¥200减¥10~20, where
                        // the highest amount has no currency symbol.
                        less_content = less_content + "满" + currencySymbol + SkuUtils.fmtMicrometer(lessBean.get(i).getSalesOrderAmount()) + "减" + currencySymbol + SkuUtils.fmtMicrometer(lessBean.get(i).getLowestAmount()) + "~" + SkuUtils.fmtMicrometer(lessBean.get(i).getHighestAmount());
                    } else {
                        // Tiers before the last are appended through String.format, each ending in
                        // a newline.
                        less_content = String.format("%s满%s%s减%s%s~%s\n", less_content, currencySymbol, SkuUtils.fmtMicrometer(lessBean.get(i).getSalesOrderAmount()), currencySymbol, SkuUtils.fmtMicrometer(lessBean.get(i).getLowestAmount()), SkuUtils.fmtMicrometer(lessBean.get(i).getHighestAmount()));
                    }
                }
                // Appended after the setText in the loop, so the remaining-price header line comes
                // before the tier lines.
                tvLessContent.append(less_content);
            } else {
                tvLessContent.setVisibility(View.GONE);
            }
        } else {
            // Without any type content, both the voucher text and the tier text are hidden.
            tv_laxin_detail.setVisibility(View.GONE);
            tvLessContent.setVisibility(View.GONE);
        }


        // The description is treated as an HTML fragment. When it is empty or null, the WebView
        // loads nothing.
        if (!TextUtils.isEmpty(data.getGroupActiveDes())) {
            // The wrapper declares UTF-8, sets a device-width viewport, scales images to full
            // width and breaks long words, so the fragment fits the screen.
            String newContent = "<!DOCTYPE html><html><head><title></title><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><style>img {width:100%}</style></head><body style=\"word-wrap:break-word;\">" + data.getGroupActiveDes() + "</body></html>";
            tv_group_setting_info.getSettings().setDefaultTextEncodingName("UTF-8");
            tv_group_setting_info.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
            tv_group_setting_info.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // loadDataWithBaseURL is given the UTF-8 encoding explicitly. A null base URL makes
            // relative links resolve against about:blank.
            tv_group_setting_info.loadDataWithBaseURL(null, newContent, "text/html", "UTF-8", null);
        }
    }

    @OnClick(R.id.leftBtnPause)
    public void onLeftPauseStart(View view) {
        // Sends 2 to pause or 1 to enable, as chosen by updateActionButtons or the last status
        // change. It sends 0 if neither has run yet.
        modifyPackageStatus(userPromotionGroupUID, pauseActionType);
    }

    @OnClick(R.id.rightPackageSet)
    public void onRightPackageSetting(View view) {
        // Activation uses activeType 1 and actionType 1, the same values as showActivateConfirm.
        // Otherwise the three ids and status are forwarded to CouponSettingActivity.
        if (activateOnly == 1) {
            activatePackage(userPromotionGroupUID, promotionUID, 1, 1);
        } else {
            Intent intent = new Intent(activity, CouponSettingActivity.class);
            intent.putExtra("userPromotionGroupUID", userPromotionGroupUID);
            intent.putExtra("promotionGroupUniqueID", promotionGroupUID);
            intent.putExtra("promotionUID", promotionUID);
            intent.putExtra("status", status);
            activity.startActivity(intent);
        }
    }

    private void loadBindConfig() {
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        // Unlike the info and activation requests, this one passes the activity to the sendRequest
        // overload that takes it.
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().bindSuperMarketConfig(), new SkuRetrofitManage.RequestCallback<BindSuperMarketConfig>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<BindSuperMarketConfig>> call, Response<SkuBaseResponse<BindSuperMarketConfig>> response) {
                TipDialogHelper.dismissDialog();
                // Success here is getIsSuccess() == 1, not the "1000" code that the other handlers
                // check.
                if (response.body().getIsSuccess() == 1) {
                    allowManualPause = response.body().getResData().isAllowManualPause();
                    activeConfigOpen = response.body().getResData().getActiveUserPromotionGroupConfig().isIsOpen();
                    int amount = response.body().getResData().getBindSumperMarketNumberConfig().getMaxAmount();
                    boolean canBind = response.body().getResData().isPromotionGroupIsBindBusiness();
                    // For example, a max amount of 0 with binding disallowed gives false, while a
                    // max amount of 3 gives true whatever the other flag is.
                    canBindBusiness = (amount != 0 || canBind);
                    // The buttons are only configured after this request succeeds.
                    updateActionButtons();
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<BindSuperMarketConfig>> call, Throwable t) {

            }
        });
    }

    /**
     * The checks are independent ifs. A true status can reach only the settings and pause cases,
     * and a false status reaches at most one activation case, because canBindBusiness splits them.
     * No branch hides a button, so a button that matches no case keeps its layout visibility. For
     * example, status false, canBindBusiness false and activeConfigOpen true show the "激活" label
     * and set activateOnly to 1.
     */
    private void updateActionButtons() {
        if (status && canBindBusiness) {
            rightPackageSet.setVisibility(View.VISIBLE);
            rightPackageSet.setText("套餐设置");
        }
        if (!status && canBindBusiness && activeConfigOpen) {
            rightPackageSet.setVisibility(View.VISIBLE);
            rightPackageSet.setText("套餐激活");
        }
        if (!status && !canBindBusiness && activeConfigOpen) {
            rightPackageSet.setVisibility(View.VISIBLE);
            rightPackageSet.setText("激活");
            activateOnly = 1;
        }
        if (status && allowManualPause) {
            leftBtnPause.setVisibility(View.VISIBLE);
            if (useStatus == 1) {
                leftBtnPause.setText("暂停");
                pauseActionType = 2;
            } else {
                leftBtnPause.setText("启用");
                pauseActionType = 1;
            }
        }
        // The enabled state follows useStatus alone, whichever label the right button has.
        if(useStatus==1){
            rightPackageSet.setEnabled(true);
        }else {
            rightPackageSet.setEnabled(false);
        }
    }

    private void modifyPackageStatus(String userPromotionGroupUid, final int modifyType) {
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        Map<String, String> params = new HashMap<>();
        params.put("userPromotionGroupUID", userPromotionGroupUid);
        // modifyType travels as a string form value, such as "2" for pause.
        params.put("modifyType", modifyType + "");
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().modifyPackageStatus(params), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // A true result flips the UI to the new state. After enabling (1), the left button
                // offers pause with next action 2 and the right button is enabled. After pausing
                // (2), the reverse applies.
                if ((response.body().getResData())) {
                    if (modifyType == 1) {
                        leftBtnPause.setVisibility(View.VISIBLE);
                        leftBtnPause.setText("暂停");
                        pauseActionType = 2;
                        rightPackageSet.setEnabled(true);
                    } else {
                        leftBtnPause.setVisibility(View.VISIBLE);
                        leftBtnPause.setText("启用");
                        pauseActionType = 1;
                        rightPackageSet.setEnabled(false);
                    }

                } else {
                    // A false result shows the server description and closes the screen when
                    // tapped.
                    TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {

            }
        });
    }

    /**
     * The request goes as a JSON body built with Gson from UpdateCouponBean, not as form fields as
     * in modifyPackageStatus().
     */
    private void activatePackage(String userPromotionGroupUid, String promotionUid, int activeType, int actionType) {
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        // The request goes as a JSON body built with Gson from UpdateCouponBean, not as form
        // fields as in modifyPackageStatus().
        UpdateCouponBean updateCouponBean = new UpdateCouponBean();
        updateCouponBean.setUserPromotionGroupUID(userPromotionGroupUid);
        updateCouponBean.setPromotionUID(promotionUid);
        updateCouponBean.setActiveType(activeType);
        updateCouponBean.setActionType(actionType);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String strJson = gson.toJson(updateCouponBean);
        RequestBody body = RequestBody.create(JSON, strJson);

        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().active(body), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // Only code "1000" together with a true result shows the success dialog.
                if ("1000".equals(response.body().getCode())) {
                    if ((response.body().getResData())) {
                        TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice), "激活成功", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new StringHolder("1"));
                                // PackageListActivity is started only when ActivityStack has no
                                // entry under its simple name, so no second copy is stacked. This
                                // screen finishes either way.
                                if (!ActivityStack.getInstance().contains(PackageListActivity.class.getSimpleName())) {
                                    Intent intent=new Intent(PackageDetailActivity.this,PackageListActivity.class);
                                    startActivity(intent);
                                }
                                finish();
                            }
                        });
                    }
                } else {
                    // Unlike the other failures in this class, dismissing this dialog keeps the
                    // screen open so the user can retry.
                    TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                // A network failure only removes the loading dialog.
                TipDialogHelper.dismissDialog();
            }
        });
    }

    /**
     * Asks for confirmation in a two-button dialog. The cancel button only dismisses it, and the
     * confirm button runs the same activation as the right button in activation-only mode.
     */
    private void showActivateConfirm() {
        TipDialogHelper.getInstance().showTwoButtonTip(activity, getString(R.string.notice), "本活动套餐默认绑定归属商户为您关联的GW号；\n本活动套餐参与门店默认为您关联的符合活动范围的门店。", "", "套餐激活", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialogHelper.dismissDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activatePackage(userPromotionGroupUID, promotionUID, 1, 1);
            }
        });
    }


}
