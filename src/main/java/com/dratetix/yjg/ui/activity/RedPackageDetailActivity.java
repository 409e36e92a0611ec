/*
 * Shows a static page of member red-packet rules. onCreate inflates the layout, links the title
 * bar's left action to back navigation, and writes six numbered rules into tv_rules.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.YJGTitleBar;

public class RedPackageDetailActivity extends BaseNewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_package_detail);

		initTitleBar();
		setRulesText();
	}

	private void setRulesText() {
		TextView rules = (TextView)findViewById(R.id.tv_rules);
		// The rules are one hard-coded Chinese string with \n between items, so changing them
		// means editing this literal.
		rules.setText("1.会员红包为壹键哥客服端专享；\n" +
						"2.会员红包是用户在壹键哥任意门店首次消费后获得；\n" +
						"3.会员订单支付后，可在对应门店享用立减优惠，立减的金额从对应门店的会员红包等额扣减；\n" +
						"4.会员红包只能在制定门店使用；\n" +
						"5.会员红包非一次性消费使用，每次消费时的实际优惠金额以红包优惠规则为准；\n" +
						"6.如订单发生退款或取消，红包金额会原路退回，可再次使用。");
	}

	private void initTitleBar() {
		YJGTitleBar titleBar = (YJGTitleBar)findViewById(R.id.title_bar);
		// Only the left action does anything; the right action is left empty.
		titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
			@Override
			public void onLeftClick(View v) {
				RedPackageDetailActivity.this.onBackPressed();
			}

			@Override
			public void onRightClick(View v) {

			}
		});
	}

}
