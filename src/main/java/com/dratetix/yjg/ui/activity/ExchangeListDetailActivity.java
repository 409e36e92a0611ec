/*
 * Shows the details of one coin exchange: the points spent, the number of coins with a "个" suffix,
 * and the rule text, all taken from intent extras. onCreate reads the extras before initViews
 * formats them. When ParseUtil.isNonEmpty rejects an extra, the view shows "0", "0个" or an empty
 * string instead. The title bar's left action finishes the page.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.ParseUtil;
import com.dratetix.yjg.widget.YJGTitleBar;

/**
 * Describe;购物币兑换详情
 */

public class ExchangeListDetailActivity extends BaseNewActivity {

    private String integral;
    private String coin;
    private String text;
    private Activity activity;
    private TextView integralView, numView,ruleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_list_detail);
        // The three extras are read before initViews, which formats them straight into the text
        // views.
        activity = this;
        integral = this.getIntent().getStringExtra("exchangeIntegral");
        coin = this.getIntent().getStringExtra("exchangeCoin");
        text = this.getIntent().getStringExtra("exchangeText");
        initTitleBar();
        initViews();

    }

    private void initViews() {
        integralView = (TextView) findViewById(R.id.tv_integral);
        numView = (TextView) findViewById(R.id.tv_num);
        ruleView = (TextView) findViewById(R.id.tv_exchange_rule);
        integralView.setText(ParseUtil.isNonEmpty(integral) ? integral : "0");
        // Example: coin "5" shows "5个", and a missing or empty coin shows "0个".
        numView.setText(ParseUtil.isNonEmpty(coin) ? coin + "个" : "0个");
        ruleView.setText(ParseUtil.isNonEmpty(text) ? text:"");
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("查看详情");
        DrawableCompat.setTint(getResources().getDrawable(R.drawable.icon_nav_search), getResources().getColor(R.color.black));
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                activity.finish();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

}
