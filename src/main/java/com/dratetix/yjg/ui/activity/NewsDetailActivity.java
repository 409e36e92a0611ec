/*
 * Displays one news item: the title extra goes to the title bar, and the content extra, an HTML
 * fragment, is wrapped in a full page and rendered in a WebView. The back icon finishes the
 * screen.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.YJGTitleBar;

public class NewsDetailActivity extends BaseNewActivity {

    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        getStatusBar().setColor(R.color.cyan).setDarkFont(false).apply();
        initTitleBar();
        webView = (WebView) findViewById(R.id.wv_detail);

        // The wrapper sets the viewport to device width, scales every img to full width and breaks
        // long words, so server HTML fits the screen.
        String style_start = "<!DOCTYPE html><html><head><title></title>";
        String style = "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
                "<style>img {width:100%}</style>";
        String body_start = "</head><body style=\"word-wrap:break-word;\">";
        String body_end = "</body></html>";

        String content = getIntent().getStringExtra("content");
        // A missing content extra becomes the literal text null, because Java string concatenation
        // writes null that way.
        content = style_start + style + body_start + content + body_end;
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // The content is passed as UTF-8 text, not as URL-encoded data.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTBackgroundRes(R.color.cyan);
        // Uses the title extra that NewsActivity sets for the tapped item.
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        titleBar.setTitleEnableClick(false);
        titleBar.setLeftImg(R.drawable.back_white);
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
}
