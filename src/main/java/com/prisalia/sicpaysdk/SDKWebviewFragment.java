/*
 * Shows a web page or inline HTML given by fragment arguments, read in onCreate and returned
 * through getUrl and getHtmlContent, with no JavaScript bridge added.
 */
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
        url = getStringArgument("KEY_URL");
        title = getStringArgument("KEY_TITLE");
        htmlContent = getStringArgument("KEY_HTML_CONTENT");
        this.titleBar.setTitle(title);
        // The progress dialog is turned off here, as in the cashier screen.
        this.showProgressDialog = false;
    }
}
