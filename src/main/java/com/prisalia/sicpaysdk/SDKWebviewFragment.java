package com.prisalia.sicpaysdk;

import android.os.Bundle;

import com.prisalia.base.BaseWebviewFragment;

public class SDKWebviewFragment extends BaseWebviewFragment {
    String title;
    String url;
    String htmlContent;

    @Override
    protected void onWebViewReady() {
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public String getHtmlContent() {
        return this.htmlContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getString("KEY_URL");
        title = getString("KEY_TITLE");
        htmlContent = getString("KEY_HTML_CONTENT");
        this.titleBarConfig.setTitle(title);
        this.showProgressDialog = false;
    }
}
