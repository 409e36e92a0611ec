package com.prisalia.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A page that shows a web page ({@link #getUrl()}) or a piece of HTML ({@link #getHtmlContent()}).
 * Back walks the page's history, then leaves through {@link #onBack()}.
 */
public abstract class BaseWebviewFragment extends BaseDoFragment {
    protected WebView webView;
    /** Whether the loading dialog shows while a page loads. */
    protected boolean showProgressDialog = true;

    /** The web view exists and nothing is loaded yet. */
    protected abstract void onWebViewReady();

    public String getUrl() {
        return null;
    }

    public String getHtmlContent() {
        return null;
    }

    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    protected void hideLoading() {
        dismissLoading();
    }

    /** Leaves the page. */
    protected void onBack() {
        activity.finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            onBack();
        }
        return true;
    }

    @Override
    protected void onBackPressed() {
        onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Override
    public void onClick(View v) {
        if (titleBar.isBackButton(v)) {
            onBack();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return BaseWebviewFragment.this.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (showProgressDialog) {
                    showLoading();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }
        });
        contentView = webView;
        onWebViewReady();
        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(getHtmlContent())) {
            webView.loadDataWithBaseURL(null, getHtmlContent(), "text/html", "UTF-8", null);
        }
    }
}
