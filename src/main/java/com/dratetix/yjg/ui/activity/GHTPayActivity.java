/*
 * Runs a web payment page in a WebView and returns its outcome to the calling activity. onCreate
 * reads the url, OrderNum and type extras. With a non-empty url it builds the title bar, finds the
 * views, configures the WebView and loads the url; otherwise it only shows an error dialog. The
 * WebViewClient reads each page URL as it starts. When a pay_result query parameter is present, it
 * calls finishWithResult with "1" for success or "0" for any other value, along with that page's
 * order_no. The hardware back key opens a confirmation dialog, and confirming finishes with "-1".
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import java.util.Timer;

/**
 * 描述：GHT支付页面
 */
@NBSInstrumented //表示需要启用插桩功能

public class GHTPayActivity extends BaseNewActivity {

    private WebView webView;
    private ProgressBar progressBar;

    private String url = "";
    private String orderNum;
    private String payType;

    /**
     * Overwritten on every page start with that URL's order_no, or "" when the URL has none, so
     * the back prompt reports the order from the most recently started page.
     */
    private String orderNo;

    private static final String PAY_RESULT_KEY = "pay_result";
    private static final String ORDER_NO_KEY = "order_no";
    private static final String CALLBACK_URL = "http://token.shop.example/payResult/syscallback";
    /**
     * Passed to setResult as the result code, not used as a request code.
     */
    private static final int PAY_REQUEST_CODE = 2001;
    /**
     * Cancelled and set to null in both finishWithResult and onDestroy, so it is released on
     * either exit path.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getStatusBarHelper().setColor(R.color.cyan).apply();
        setContentView(R.layout.activity_ght_pay);


        timer = new Timer();

        //getIntent传值
        url = getIntent().getStringExtra("url");
        orderNum = getIntent().getStringExtra("OrderNum");
        payType = getIntent().getStringExtra("type");

        // With no url the views are never looked up, so webView stays null; onDestroy checks for
        // that before cleaning up.
        if (url != null && !url.equals("")) {
            initTitleBar();
            findViews();
            initWebSettings();
            //加载用户需要访问的网页
            webView.loadUrl(url);
        } else {
            TipDialogHelper.getInstance().showOneButtonTip(
                    mContext,
                    mContext.getString(R.string.notice),
                    mContext.getString(R.string.ghtpay_url_error),
                    "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipDialogHelper.dismissDialog();
                        }
                    }
            );
        }

    }

    private void initTitleBar() {
        YJGTitleBar title_bar = (YJGTitleBar) findViewById(R.id.title_bar);
        title_bar.setTitle(getString(R.string.ghtpay_pager_title));
        title_bar.setTitleColor(getResources().getColor(R.color.white));
        title_bar.setTBackgroundRes(R.color.cyan);
        title_bar.setLeftImg(R.drawable.back_white);

        title_bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    /**
     * 获取所有控件
     */
    private void findViews() {
        webView = (WebView) findViewById(R.id.setting_webview);
        progressBar = (ProgressBar) findViewById(R.id.webview_loading_progress_bar);
    }

    /**
     * 配置Webview属性
     */
    private void initWebSettings() {

        // Declared as WebView, so the instanceof check below fails only when this is null.
        WebView view = this.webView;

        WebSettings webSettings = this.webView.getSettings();

        //支持缩放
        webSettings.setSupportZoom(true);
        //启用内置缩放
        webSettings.setBuiltInZoomControls(true);
        //设置布局方式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBuiltInZoomControls(true);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        //使用宽视口
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //设置默认编码格式
        webSettings.setDefaultTextEncodingName("utf-8");

        //支持http和https资源混用的设置
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode exists only from API 21, so the call is guarded by the SDK
            // level.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //设置WebViewClient
        WebViewClient webViewClient = new WebViewClient() {

            //当WebView加载的网页发生变化【即用户跳转到了新的页面】时会回调此方法。
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                Log.d("TAG","onPageStarted收到url："+url);
                if (!TextUtils.isEmpty(url)) {
                    if ("about:blank".equals(url)) {
                    }
                }

                // For a URL ending in "?pay_result=1&order_no=A1", this gives "1" and the next
                // line gives "A1", so the activity finishes with success.
                String payResult = getQueryParam(url, PAY_RESULT_KEY);

                orderNo = getQueryParam(url, ORDER_NO_KEY);
                // result:1 付款成功，result为0失败。
                if (payResult != null && !payResult.equals("") && !payResult.equals("null")) {
                    if (TextUtils.equals(payResult, "1")) {
                        finishWithResult("1", orderNo);
                    } else {
                        finishWithResult("0", orderNo);

                    }
                }
            }

            //当WebView即将加载新的url时，会回调此方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("TAG","shouldOverrideUrlLoading收到url："+url);
                // Calls the default behaviour, which lets the WebView load the url itself; the
                // override only adds logging.
                return super.shouldOverrideUrlLoading(view, url);
            }

            //当WebView加载页面出现SSL证书错误时，会回调onReceivedSslError方法
            @Override                 //出现SSL证书错误时取消加载
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page that has a certificate error instead of
                // continuing.
                handler.cancel();
            }
        };
        if (!(view instanceof WebView)) {
            view.setWebViewClient(webViewClient);
        } else {
            // Whenever view is not null, the client is registered through
            // NBSWebLoadInstrument.setWebViewClient rather than set directly.
            NBSWebLoadInstrument.setWebViewClient((WebView) view,webViewClient);
        }

        //设置WebViewChromeClient
        this.webView.setWebChromeClient(new WebChromeClient() {

            //页面为100%加载时的进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Shows the bar and updates it while loading is below 100, and hides it once the
                // page reaches 100.
                if (newProgress < 100) {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                } else if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
            }
        });

    }

    /***
     * 返回付款结果
     */
    private void finishWithResult(String result, String orderNo) {
        // Ends the activity with the result code PAY_REQUEST_CODE and an intent whose extras use
        // the same keys as the URL parameters: "1", "0" or "-1" plus the order number.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        Intent intent = new Intent();
        intent.putExtra(PAY_RESULT_KEY, result);
        intent.putExtra(ORDER_NO_KEY, orderNo);
        setResult(PAY_REQUEST_CODE, intent);
        finish();
    }

    /**
     * Splits the text after the first '?' on '&' and returns the trimmed value of the first part
     * starting with "param=", or "" if none matches. With no '?', indexOf gives -1, so the whole
     * URL is scanned. The value is not URL-decoded.
     */
    private String getQueryParam(String url, String param) {

        String result = "";

        String subString = url.substring(url.indexOf("?") + 1);
        String[] params = subString.split("&");

        for (String p : params) {

            if (p.startsWith(param + "=")) {
                result = p.substring(param.length() + 1);
                break;
            }
        }

        return result.trim();

    }

    /**
     * 返回时弹出确认提示
     */
    private void showBackPrompt() {

        // The first listener only closes the dialog; the second one leaves the page and reports
        // "-1" as the result.
        TipDialogHelper.getInstance().showTwoButtonTip(
                mContext,
                mContext.getString(R.string.notice),
                mContext.getString(R.string.ghtpay_back_prompt),
                "",
                "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TipDialogHelper.dismissDialog();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finishWithResult("-1", orderNo);
                    }
                }
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling never runs and the user
        // must confirm leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                showBackPrompt();
                return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (webView != null) {
            // Loads blank content and clears the history, then detaches the WebView from its
            // parent before destroy, because destroy expects a WebView that is no longer attached.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showBackPrompt();
        }
    };

}
