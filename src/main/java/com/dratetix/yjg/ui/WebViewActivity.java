package com.dratetix.yjg.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bellavio.library.bean.YJGAdvertBean;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.YJGTitleBar;

/**
 * 描述：网页页面
 * <p>
 * Opens the page given as the "url" extra, under the "title" extra when one is given (else the
 * page's own title). An advert ("yjgAdvertBean" extra) opens its target as the page.
 */
@Route(path = "/WebViewActivity/")
public class WebViewActivity extends BaseNewActivity {

    private YJGTitleBar titleBar;
    private WebView webView;
    private ProgressBar progressBar;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getStatusBarHelper().setColor(R.color.cyan).apply();
        setContentView(R.layout.activity_web_view);

        String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        YJGAdvertBean advertBean = (YJGAdvertBean) getIntent().getSerializableExtra("yjgAdvertBean");
        if (TextUtils.isEmpty(url) && advertBean != null && advertBean.getContent() != null) {
            url = advertBean.getContent().getTarget();
        }

        initTitleBar();
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.webview_loading_progress_bar);
        initWebSettings();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void initTitleBar() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(title);
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        titleBar.setTBackgroundRes(R.color.cyan);
        titleBar.setLeftImg(R.drawable.back_white);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // Links open inside this page rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A title given by the caller stays; otherwise the page names itself.
                if (TextUtils.isEmpty(title)) {
                    titleBar.setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
