/*
 * Loads the exchange rule for one virtual coin and shows it as HTML in a WebView, or shows a
 * failure dialog instead. onCreate reads virtualCoinUID from the intent and calls loadRule. A
 * response with resData wraps the rule's exchange text in a full HTML page and loads it. A null
 * resData shows the server's description, and a transport failure shows a fixed message. Closing
 * either dialog also finishes the activity.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.VirtualCoinExchangeRecordListBean;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.widget.DialogCreate;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ExchangeRulesActivity extends BaseNewActivity {


    private WebView webView;
    /**
     * Kept as a field so the cancel click can dismiss it; each showStatusDialog call replaces it.
     */
    DialogCreate dialog;
    private String virtualCoinUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        initTitleBar();
        virtualCoinUid = this.getIntent().getStringExtra("virtualCoinUID");
        loadRule();
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("兑换规则");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    /**
     * Adds no items and only returns the superclass result.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }


    public void loadRule() {
        Map<String, String> params = new HashMap<String, String>();
        // String concatenation turns a missing extra into the text "null", which is then sent as
        // the ID.
        params.put("virtualCoinUID", "" + virtualCoinUid);
        Call<SkuBaseResponse<VirtualCoinExchangeRecordListBean.VirtualCoinRuleBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getVirtualCoinExchangeRule(params);
        SkuRetrofitManage.sendRequest(mActivity, call, new SkuRetrofitManage.RequestCallback<VirtualCoinExchangeRecordListBean.VirtualCoinRuleBean>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<VirtualCoinExchangeRecordListBean.VirtualCoinRuleBean>> call, Response<SkuBaseResponse<VirtualCoinExchangeRecordListBean.VirtualCoinRuleBean>> response) {
                if (response.body().getResData() != null) {
                    VirtualCoinExchangeRecordListBean.VirtualCoinRuleBean rule = response.body().getResData();
                    // The WebView is looked up only once rule data has arrived.
                    webView = (WebView) findViewById(R.id.wv_detail);
                    // The viewport meta scales the page to the device width, img width 100% fits
                    // images to it, and break-word wraps long words. The rule text is inserted as
                    // markup, so any tags in it are rendered.
                    String withdraw_content = "<!DOCTYPE html><html><head><title></title><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><style>img {width:100%}</style></head>" +
                            "<body style=\"word-wrap:break-word;\">"
                            + rule.getExchangeText() + "</body></html>";
                    //编码
                    webView.getSettings().setDefaultTextEncodingName("UTF-8");
                    webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                    // The UTF-8 encoding lets non-ASCII rule text render correctly.
                    webView.loadDataWithBaseURL(null, withdraw_content, "text/html", "UTF-8", null);
                } else {
                    // resData is null here, so the dialog shows the server's own description.
                    showStatusDialog(response.body().getDescription());
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<VirtualCoinExchangeRecordListBean.VirtualCoinRuleBean>> call, Throwable t) {
                showStatusDialog("请求错误");
            }
        });
    }


    private void showStatusDialog(String msg) {
        // The lambda fills the dialog's inflated view: it sets a fail icon, the message and a
        // cancel button.
        dialog = new DialogCreate(mContext, R.layout.dialog_exchange_status, false, view -> {
            ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
            ImageView iv_status = (ImageView) view.findViewById(R.id.iv_status);
            TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
            iv_status.setImageResource(R.drawable.icon_fail);
            tv_msg.setText(msg);
            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    dialog.dismiss();
                    // Cancelling closes the dialog and the activity together, so an error always
                    // leaves this page.
                    finish();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        });
        dialog.show();
    }
}
