/*
 * Shows one promotion package: it reads the package and promotion IDs from the launching Intent,
 * fetches the group detail over the network, and renders price, name, voucher totals, tiered
 * discount ranges and an HTML description. onCreate binds views before initData, because the fetch
 * callback writes into the bound views. A non-success response or a failed request shows a
 * one-button notice that closes the screen. The title bar's help button opens
 * CouponDescribeActivity with the promotion ID, and the buy button passes the Intent's
 * CouponPackageInfo on to CouponBuyActivity.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.bean.CouponPackageInfo;
import com.bellavio.library.bean.PromotionGroupDetailBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.SkuRetrofitManage;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 套装详情
 */
public class CouponDetailActivity extends BaseNewActivity {

    @BindView(R.id.tv_coupon_detail_price)
    TextView tvPrice;//套装价

    @BindView(R.id.tv_coupon_detail_name)
    TextView tvName; //套装名称

    @BindView(R.id.package_type)
    LinearLayout package_type;

    @BindView(R.id.tvLessContent)
    TextView tvLessContent;//满减价

    @BindView(R.id.tv_laxin_detail)
    TextView tv_laxin_detail;

    @BindView(R.id.package_setting_info)
    LinearLayout package_setting_info;

    @BindView(R.id.tv_group_setting_info)
    WebView tv_group_setting_info; //套装描述

    private YJGTitleBar titleBar;
    /**
     * Held so the anonymous listeners and callbacks below can use the activity as a Context and
     * call onBackPressed or finish on it.
     */
    private Activity activity;
    /**
     * Starts empty and is replaced in initData with the user's configured symbol, or ¥ when that
     * is empty; every price string on this screen is prefixed with it.
     */
    private String currencySymbol = "";
    /**
     * Stays null when the Intent lacks the extra, in which case the buy button does nothing.
     */
    private CouponPackageInfo packageInfo;
    /**
     * Only forwarded to the help screen from the title bar's right button; the fetch does not use
     * it.
     */
    private String promotionUniqueId = "";
    /**
     * Key of the group whose detail the screen loads.
     */
    private String promotionGroupUniqueId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        // Views are bound before initData starts the request, since the request callbacks write
        // straight into these fields.
        ButterKnife.bind(this);
        activity = this;
        initTitleBar();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is keyed by the class's simple name, the same key onBuy uses when passing
            // the package on.
            packageInfo = (CouponPackageInfo) intent.getSerializableExtra(CouponPackageInfo.class.getSimpleName());
        }
        currencySymbol = UserConfigure.currencySymbol;
        if (TextUtils.isEmpty(currencySymbol)) {
            currencySymbol = "¥";
        }
        promotionUniqueId = getIntent().getStringExtra("promotionUniqueID");
        promotionGroupUniqueId = getIntent().getStringExtra("promotionGroupUniqueID");
        // Starts the asynchronous fetch; the screen stays under a loading dialog until one of the
        // callbacks dismisses it.
        loadPromotionGroup(promotionGroupUniqueId);
    }

    private void initTitleBar() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("套餐详情");
        titleBar.setRightImg(R.drawable.help);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View leftView) {
                activity.onBackPressed();
            }

            @Override
            public void onRightClick(View rightView) {
                // The help screen gets only the promotion ID, not the group ID.
                Intent infoIntent = new Intent(activity, CouponDescribeActivity.class);
                infoIntent.putExtra("promotionUniqueID", promotionUniqueId);
                startActivity(infoIntent);

            }
        });

    }

    private void loadPromotionGroup(String promotionGroupUniqueId) {
        // Each of the two callbacks below dismisses this dialog before anything else, so it closes
        // whichever way the request ends.
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getPromotionGroupInfo(promotionGroupUniqueId),
                new SkuRetrofitManage.RequestCallback<PromotionGroupDetailBean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<PromotionGroupDetailBean>> call, Response<SkuBaseResponse<PromotionGroupDetailBean>> response) {
                        TipDialogHelper.dismissDialog();
                        // Code "1000" is taken as success; any other code shows the server's
                        // description in a dialog whose button closes the activity, since the
                        // screen has nothing to show without the detail.
                        if ("1000".equals(response.body().getCode())) {
                            PromotionGroupDetailBean promotionGroupDetailBean = response.body().getResData();
                            showGroupDetail(promotionGroupDetailBean);
                        } else {
                            TipDialogHelper.getInstance().showOneButtonTip(activity,getString(R.string.notice),response.body().getDescription(), "", new View.OnClickListener() {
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
                        // Some throwables carry no message, so their toString text is shown
                        // instead.
                        String message = t.getMessage() != null ? t.getMessage() : t.toString();
                        TipDialogHelper.getInstance().showOneButtonTip(activity,getString(R.string.notice),message, "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }
                });
    }

    private void showGroupDetail(PromotionGroupDetailBean data) {
        if (data != null) {
            tvPrice.setText(String.format("%s%s", currencySymbol ,CommonUtils.fmtMicrometer(data.getPrice())));
            tvName.setText(data.getName());
            PromotionGroupDetailBean.TypeContentBean typeContentBean = data.getTypeContent();
            // Total voucher value; it stays 0 when there is no voucher content, so the
            // less-content header below then shows the full price.
            double fullMi = 0;
            if (typeContentBean != null) {
                PromotionGroupDetailBean.TypeContentBean.VoucherContentBean voucherContentBean = typeContentBean.getVoucherContent();
                if (voucherContentBean != null) {
                    // Computed by CommonUtils.multiply from the per-voucher less amount and the
                    // voucher count.
                    fullMi =CommonUtils.multiply(voucherContentBean.getLessAmount(), voucherContentBean.getVoucherQuantity());
                    // Builds two lines: the package total using fullMi, then the voucher's order
                    // threshold and per-voucher amount, a tab, and the voucher count; the twelve
                    // placeholders map in order to the twelve arguments.
                    tv_laxin_detail.setText(String.format("%s%s%s\n%s%s%s%s%s%s%s\t%s%s",
                            getString(R.string.package_total),currencySymbol,CommonUtils.fmtMicrometer(fullMi),
                            getString(R.string.fill),currencySymbol, CommonUtils.fmtMicrometer(voucherContentBean.getSalesOrderAmount()),getString(R.string.divide),
                            currencySymbol,CommonUtils.fmtMicrometer(voucherContentBean.getLessAmount()),getString(R.string.quan),
                            voucherContentBean.getVoucherQuantity(),
                            getString(R.string.zhang)));

                } else {
                    // With no voucher content this line is hidden; when typeContent itself is
                    // null, neither this view nor tvLessContent is touched and both keep their
                    // layout state.
                    tv_laxin_detail.setVisibility(View.GONE);
                }
                List<PromotionGroupDetailBean.TypeContentBean.LessContentBean> lessContentBeanList = typeContentBean.getLessContent();
                if (lessContentBeanList != null && lessContentBeanList.size() > 0) {
                    String showcontent = "";
                    for (int i = 0; i < lessContentBeanList.size(); i++) {
                        // The header is the price minus fullMi; it is set to the same value on
                        // every pass, so after the loop it holds one header ending in a newline,
                        // and the ranges are appended after it.
                        tvLessContent.setText(String.format("%s%s%s%s\n",
                                getString(R.string.fill_divide_total), currencySymbol, CommonUtils.fmtMicrometer
                                        (CommonUtils.subtract(data.getPrice(), fullMi)),getString(R.string.contain_down)));
                        // Every entry but the last ends in a newline, so the text has no trailing
                        // blank line; tiers (100, 5~10) and (200, 10~20) give 满¥100减¥5~10, a
                        // newline, then 满¥200减¥10~20.
                        if (i == lessContentBeanList.size() - 1) {
                            showcontent += "满"+currencySymbol + CommonUtils.fmtMicrometer
                                    (lessContentBeanList.get(i).getSalesOrderAmount()) + "减" +currencySymbol+ CommonUtils.fmtMicrometer
                                    (lessContentBeanList.get(i).getLowestAmount()) + "~" + CommonUtils.fmtMicrometer
                                    (lessContentBeanList.get(i).getHighestAmount());
                        } else {
                            // String.format puts the text built so far in front, so entries
                            // accumulate in list order.
                            showcontent = String.format("%s满%s%s减%s%s~%s\n", showcontent,currencySymbol, CommonUtils.fmtMicrometer(
                                    lessContentBeanList.get(i).getSalesOrderAmount()),currencySymbol,
                                    CommonUtils.fmtMicrometer(
                                            lessContentBeanList.get(i).getLowestAmount()),
                                    CommonUtils.fmtMicrometer(
                                            lessContentBeanList.get(i).getHighestAmount()));
                        }
                    }
                    tvLessContent.append(showcontent);

                } else {
                    // Hidden when the list is null or empty.
                    tvLessContent.setVisibility(View.GONE);
                }
            }

            // The description is rendered only when present; otherwise the WebView keeps its
            // layout state.
            if (!TextUtils.isEmpty(data.getGroupActiveDes())) {
                String groupActiveDes =  data.getGroupActiveDes();

                // The server text is wrapped in a full page: the viewport meta fits it to the
                // device width, images are stretched to 100% of that width, and break-word lets
                // long unbroken text wrap instead of widening the page.
                String infoHtml =
                        "<!DOCTYPE html>"+
                        "<html>"+
                        "<head>"+
                        "<title></title>"+
                        "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">"+
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"+
                        "<style>img {width:100%}</style>"+
                        "</head>" +
                        "<body style=\"word-wrap:break-word;\">"
                        + groupActiveDes +
                        "</body>"+
                        "</html>";

                tv_group_setting_info.getSettings().setDefaultTextEncodingName("UTF-8");
                // Renders the description text one step smaller than the WebView default.
                tv_group_setting_info.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                // The charset is given both as the load encoding and as the default encoding, so
                // Chinese text decodes as UTF-8.
                tv_group_setting_info.loadDataWithBaseURL(null, infoHtml,
                        "text/html", "UTF-8", null);
            }
        }

    }

    @OnClick(R.id.btn_coupon_detail_buy)
    public void onBuy(View v) {
        // Without the package extra there is nothing to pass on, so the click is ignored.
        if (packageInfo != null) {
            Intent buyPackage = new Intent(activity, CouponBuyActivity.class);
            buyPackage.putExtra(CouponPackageInfo.class.getSimpleName(), packageInfo);
            activity.startActivity(buyPackage);
        }
    }
}
