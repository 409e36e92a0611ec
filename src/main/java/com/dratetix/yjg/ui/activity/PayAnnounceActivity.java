/*
 * Shows the pay announcement layout with a title bar whose left action acts like the Back key and
 * whose right action does nothing.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.YJGTitleBar;

public class PayAnnounceActivity extends BaseNewActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_announce);

        initTitleBar();
    }

    private void initTitleBar() {
        YJGTitleBar titlebar = (YJGTitleBar) findViewById(R.id.title_bar);
        titlebar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                // Going through onBackPressed rather than finish keeps any back handling the
                // activity defines.
                PayAnnounceActivity.this.onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }
}
