/*
 * Shows one detail page. On creation it reads an integer "type" extra, posts it as a JSON body to
 * the detail endpoint, and renders the returned remark inside a WebView wrapped in a minimal HTML
 * page. If the response carries no data, or the request fails, a status dialog with a failure icon
 * and a message appears, and closing that dialog also finishes the activity.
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
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.MaLingJinDetailBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.MaLingJinDetailPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.widget.DialogCreate;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class MaLingJinDetailActivity extends BaseNewActivity {

    private WebView webView;
    /**
     * Request type sent to the server; it starts at 1 and onCreate replaces it with the intent
     * extra, which also defaults to 1.
     */
    private int type = 1;
    /**
     * Holds the latest status dialog so the cancel button's listener can dismiss the same instance
     * it was built into.
     */
    DialogCreate dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        initTitleBar();
        // Must be read before loadDetail, because the request body is built from this field.
        type = getIntent().getIntExtra("type",1);
        loadDetail();
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar)findViewById(R.id.title_bar);
        titleBar.setTitle("中天码");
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Serialises the type parameter with the shared Gson instance, sends it as a UTF-8 JSON body,
     * and acts on the reply inside the callback instead of returning a value.
     */
    public void loadDetail(){
        MaLingJinDetailPar par = new MaLingJinDetailPar();
        par.setType(type);
        String jsonStr = CommonUtils.gson.toJson(par);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Call<SkuBaseResponse<MaLingJinDetailBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getMaLingJinDetail(body);
        SkuRetrofitManage.sendRequest(MaLingJinDetailActivity.this, call, new SkuRetrofitManage.RequestCallback<MaLingJinDetailBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<MaLingJinDetailBean>> call, Response<SkuBaseResponse<MaLingJinDetailBean>> response) {
                MaLingJinDetailBean maLingJinDetailBean = response.body().getResData();
                // A null payload means there is nothing to render, so the server's description is
                // shown in the failure dialog instead.
                if(maLingJinDetailBean!=null){
                    // Concatenating with an empty string turns a null remark into the text "null"
                    // rather than a null reference.
                    String remark = ""+response.body().getResData().getRemark();
                    webView = (WebView)findViewById(R.id.wv_detail);
                    // The remark is inserted unescaped into the body, so it is rendered as HTML.
                    // The viewport meta fits the page to the device width, the style stretches
                    // images to full width, and word-wrap breaks long words.
                    String html = "<!DOCTYPE html>" +
                            "<html><head><title></title>" +
                            "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
                            "<style>img {width:100%}</style>" +
                            "</head>" +
                            "<body style=\"word-wrap:break-word;\">"
                            +remark+
                            "</body>" +
                            "</html>";
                    webView.getSettings().setDefaultTextEncodingName("UTF-8");
                    webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                    // The charset is carried in the encoding argument so Chinese text in the
                    // remark is decoded as UTF-8.
                    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                }else{
                    showStatusDialog(response.body().getDescription());
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<MaLingJinDetailBean>> call, Throwable t) {
                // A transport failure shows a fixed message. Closing it closes this screen as
                // well.
                showStatusDialog("请求错误");
            }
        });

    }

    /**
     * Inflates the status layout, sets the failure icon and the given text, and wires the cancel
     * button to dismiss the dialog and finish the activity. Both error paths in loadDetail come
     * here, so each of them ends the screen once the user closes the dialog.
     */
    private void showStatusDialog(String message){
        dialog = new DialogCreate(activityContext, R.layout.dialog_exchange_status,
                false, new DialogCreate.DialogSetDateInterface() {
            @Override
            public void setDate(View view) {

                ImageView btnCancel = (ImageView) view
                        .findViewById(R.id.iv_cancel);
                ImageView btn_confirm = (ImageView) view
                        .findViewById(R.id.iv_status);
                TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
                btn_confirm.setImageResource(R.drawable.icon_fail);
                tv_msg.setText(message);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The enter and exit calls to the event tracer bracket the click work.
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        dialog.dismiss();
                        finish();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        });
        dialog.show();
    }

}
