/*
 * Shows the agreement text passed in the intent extra agreeNote as HTML in a WebView, under a
 * fixed title. Nothing is loaded when the extra is null or empty.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.YJGTitleBar;

public class PromotionAgreementActivity extends BaseNewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_agreement);
        initTitleBar();
        //agreeNote以table包裹显示，长文本自动换行
        if(!TextUtils.isEmpty(getIntent().getStringExtra("agreeNote"))){
            // The WebView is looked up and filled only when a note was passed, so otherwise it
            // stays blank.
            WebView agree = (WebView) this.findViewById(R.id.tv_agree_note);
            String head = "<table><tr><td width=\"100%\" style=\"word-break:break-all;\">";
            String foot = "</td></tr></table>";
            String note = head + getIntent().getStringExtra("agreeNote") + foot;
            agree.getSettings().setDefaultTextEncodingName("UTF-8") ;
            // Renders the note one step below the WebView's default text size.
            agree.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
            // The note is passed as UTF-8 text, not as URL-encoded data.
            agree.loadDataWithBaseURL(null, note, "text/html", "UTF-8", null);
        }
    }


    private void initTitleBar() {
        final YJGTitleBar title_bar = findViewById(R.id.title_bar);
        // The fixed title means "red envelope campaign participation agreement"; the left button
        // goes back through onBackPressed.
        title_bar.setTitle("红包活动参与协议");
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
}
