/*
 * Shows a promotion's validity period and HTML description, looked up by the "promotionUniqueID"
 * intent extra. onCreate binds the views, sets up the title bar, reads the extra and then requests
 * the promotion info. On response code "1000" the callback fills tvValidity and the WebView. Any
 * other code shows a one-button dialog with the server's description. A toast is shown on request
 * failure or when no network is detected before sending.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.util.TimeUtil2;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.PromotionInfoResp;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;

import retrofit2.Call;
import retrofit2.Response;

public class CouponDescribeActivity extends BaseNewActivity {
    private YJGTitleBar titleBar;
    private Activity activity;
    private String promotionUniqueId = "";

    @BindView(R.id.tv_coupon_describe_validity)
    TextView tvValidity;
    @BindView(R.id.wv_coupon_describe)
    WebView wvDescribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_describe);
        // Binding must come before the request so that the callback finds tvValidity and
        // wvDescribe assigned.
        ButterKnife.bind(this);
        activity = this;
        initTitleBar();
        // Must run before loadPromotionInfo. getStringExtra returns null when the extra is absent,
        // and that null is passed on to the request.
        readIntentExtras();
        setUpData();
        loadPromotionInfo(promotionUniqueId);
    }

    private void readIntentExtras() {
        promotionUniqueId = getIntent().getStringExtra("promotionUniqueID");
    }

    private void setUpData() {
    }

    private void initTitleBar() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("活动说明");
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

    /**
     * 获取活动说明信息
     *
     * @param promotionUniqueId 活动UId
     */
    private void loadPromotionInfo(String promotionUniqueId) {
        // The request is skipped only when both checks report no network.
        if (!NetworkUtils2.isNetworkAvailable(activity) && !NetworkUtils2.isNetworkConnected(activity)) {
            ToastUtil.show(this, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        } else {
            SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getPromotionInfo(promotionUniqueId), new SkuRetrofitManage.RequestCallback<PromotionInfoResp>() {
                @Override
                public void onResponse(Call<SkuBaseResponse<PromotionInfoResp>> call, final Response<SkuBaseResponse<PromotionInfoResp>> response) {
                    // "1000" is treated as success. Any other code goes to the dialog branch.
                    if (TextUtils.equals("1000", response.body().getCode())) {
                        PromotionInfoResp promotionInfoResp = response.body().getResData();
                        if (promotionInfoResp != null) {
                            String startTimeStr=promotionInfoResp.getStartTime();
                            // A non-empty time is normalized. An empty or null time is passed
                            // through unchanged.
                            String temporaryStartTime=!TextUtils.isEmpty(startTimeStr)?TimeUtil2.normalizeDateTime(startTimeStr):startTimeStr;
                            String endTimeStr=promotionInfoResp.getEndTime();
                            String temporaryEndTime=!TextUtils.isEmpty(endTimeStr)?TimeUtil2.normalizeDateTime(endTimeStr):endTimeStr;

                            tvValidity.setText(temporaryStartTime+" 一 "+temporaryEndTime);

                            String desc = promotionInfoResp.getNote();
                            // An empty note leaves the WebView without content.
                            if (!TextUtils.isEmpty(desc)) {
                                // A single cell with word-break:break-all makes long unbroken text
                                // in the note wrap within the view's width.
                                String data = "<table><tr><td width=\"100%\" style=\"word-break:break-all;\">" +
                                        desc + "</td></tr></table>";
                                wvDescribe.getSettings().setDefaultTextEncodingName("UTF-8");
                                wvDescribe.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                                // The encoding is given as UTF-8 so non-ASCII text in the
                                // note displays correctly.
                                wvDescribe.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                            }
                        }
                    } else {
                        // The dialog shows the server's description as its message. Its button
                        // only dismisses the dialog.
                        TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TipDialogHelper.dismissDialog();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<SkuBaseResponse<PromotionInfoResp>> call, Throwable t) {
                    // A failed request only shows a toast. The validity text and WebView keep
                    // whatever they held before.
                    ToastUtil.show(activity, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
                }
            });
        }
    }
}
