/*
 * Loads the description of one promotion group, using the "promotionGroupUniqueID" extra, and
 * shows it as HTML in a WebView. initViews has to run before loadPromotionDetail because the
 * response callback writes into webView. A loading dialog is shown before the request and closed
 * in both callbacks. Content is shown only when the reply has code "1000" and a non-empty
 * description; otherwise the page stays blank with no message, and only a network failure shows a
 * toast.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.PromotionGroupDetailBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：显示套餐设置说明页面
 */
public class HelpActivity extends BaseNewActivity {

    private YJGTitleBar titleBar;
    private WebView webView;
    private String promotionGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        promotionGroupId = getIntent().getStringExtra("promotionGroupUniqueID");
        initViews();
        loadPromotionDetail(promotionGroupId);
    }

    private void initViews() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("套餐设置说明");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
        webView = (WebView) findViewById(R.id.webView);
    }

    private void loadPromotionDetail(String promotionGroupId) {
        TipDialogHelper.getInstance().showLoading(
                this,
                getString(R.string.common_loading_text_load)
        );
        Call<SkuBaseResponse<PromotionGroupDetailBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPromotionGroupInfo(promotionGroupId);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<PromotionGroupDetailBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<PromotionGroupDetailBean>> call, Response<SkuBaseResponse<PromotionGroupDetailBean>> response) {
                TipDialogHelper.dismissDialog();
                // A null body or any code other than "1000" leaves the WebView untouched and tells
                // the user nothing.
                if (response.body() != null && "1000".equals(response.body().getCode())) {
                    if (!TextUtils.isEmpty(response.body().getResData().getGroupActiveDes())) {
                        // Wraps the server text in a full page whose viewport matches the device
                        // width, whose images are scaled to 100% width and whose long words wrap,
                        // so wide content fits the screen.
                        String newContent = new StringBuilder()
                                .append("<!DOCTYPE html>")
                                .append("<html><head><title></title><meta http-equiv=\"Content-Type\" content=\"text/html;")
                                .append(" charset=UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><style>img")
                                .append(" {width:100%}</style></head><body style=\"word-wrap:break-word;\">")
                                .append(response.body().getResData().getGroupActiveDes())
                                .append("</body></html>")
                                .toString();
                        webView.getSettings().setDefaultTextEncodingName("UTF-8");
                        webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                        // loadDataWithBaseURL takes the HTML as a plain UTF-8 string, so the
                        // description needs no extra encoding before it is loaded.
                        webView.loadDataWithBaseURL(null, newContent, "text/html", "UTF-8", null);
                    }

                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<PromotionGroupDetailBean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                // Only a transport failure reaches this toast; a reply that was received but
                // rejected ends in the branch above.
                Toast.makeText(HelpActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
