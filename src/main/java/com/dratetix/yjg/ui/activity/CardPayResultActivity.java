/*
 * Shows the outcome of a card payment from intent extras: a "result" of "1" fills the success
 * views, "0" switches the layout to its failure state, and any other value only sets up the title
 * banner. findView must run first, because each init method writes to the fields it fills. paySucc
 * is set only on the success path. It decides whether leaving through the banner back button or
 * the system back key first runs backToActivity. backToActivity either opens
 * StockKeepingUnitActivity or calls the app-level finishActivitys, depending on the record type in
 * mQrBean.
 */
package com.dratetix.yjg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavio.microbusiness.StockKeepingUnitActivity;
import com.dratetix.yjg.R;
import com.dratetix.yjg.data.bean.QrBean;
import com.dratetix.yjg.ui.base.BaseActivity;
import com.dratetix.yjg.util.RegexUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 作用：卡支付交易结果页面
 */
public class CardPayResultActivity extends BaseActivity implements OnClickListener {

	public static final String TAG = "CardPayResultActivity";

	private TextView mTvResult;
	private ImageView mIvSuccOrFail;
	private LinearLayout mLLSucc;
	private LinearLayout mLLFail;
	private TextView mTvAmount;
	private TextView mTvCardNum;
	private TextView mTvTelNum;
	private TextView mTvReason;
	private Button mBtnMain;
	private Button mBtnRepay;
	private Context mContext;
	/**
	 * Stays false unless "result" is "1", so after a failure or an unknown result both back paths
	 * only finish this screen.
	 */
	private boolean paySucc = false;
	/**
	 * Read from the "QrBean" serializable extra; its record type selects the destination in
	 * backToActivity.
	 */
	private QrBean mQrBean;

	/**
	 * Banner back handler passed to initBannerView; on success it routes through backToActivity
	 * before finishing, otherwise it just finishes.
	 */
	private OnClickListener mBack = new OnClickListener() {
		public void onClick(View v) {
			// Click tracing enter and exit calls bracket the handler body, here and in onClick.
			NBSEventTraceEngine.onClickEventEnter(v, this);
			if (paySucc) {
				backToActivity();
			}
			finish();
			NBSEventTraceEngine.onClickEventExit();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);
		mContext = this;
		mQrBean = (QrBean) getIntent().getSerializableExtra("QrBean");
		findView();
		// The literal is on the left, so a missing "result" extra gives false instead of throwing.
		// For example, a result of "2" or no extra at all reaches the else branch, which shows the
		// layout's default views with only the banner set.
		if ("1".equals(getIntent().getStringExtra("result"))) {
			paySucc = true;
			initSuccView();
		} else if ("0".equals(getIntent().getStringExtra("result"))) {
			initFailView();
		} else {
			initView();
		}
	}

	private void findView() {
		mLLSucc = (LinearLayout) findViewById(R.id.payresult_ll_pay_succe_info);
		mLLFail = (LinearLayout) findViewById(R.id.payresult_ll_pay_fail_info);
		mTvResult = (TextView) findViewById(R.id.payresult_rl_text_result);
		mIvSuccOrFail = (ImageView) findViewById(R.id.payresult_rl_iv_result);
		mTvAmount = (TextView) findViewById(R.id.payresult_ll_tv_result_amount);
		mTvCardNum = (TextView) findViewById(R.id.payresult_ll_tv_result_card_info);
		mTvTelNum = (TextView) findViewById(R.id.payresult_ll_tv_result_telnum);
		mTvReason = (TextView) findViewById(R.id.payresult_ll_tv_result_fail);
		mBtnMain = (Button) findViewById(R.id.payresult_btn_check_record);
		mBtnRepay = (Button) findViewById(R.id.payresult_btn_repay);
	}

	@SuppressLint("NewApi")
	private void initSuccView() {
		initView();
		mIvSuccOrFail.setBackground(this.getResources().getDrawable(R.drawable.icon_pay_success));
		mTvAmount.setText(getIntent().getStringExtra("amount"));
		// The card number follows a localized label and one space, in the form label + " " +
		// cardNum.
		mTvCardNum.setText(getString(R.string.paycode_card_num_privacy) + " " + getIntent().getStringExtra("cardNum"));
		mTvTelNum.setText(RegexUtil.replaceMobileNum(getIntent().getStringExtra("phoneNum")));
		// Only the main button gets a listener here; the repay button keeps its layout visibility
		// and no handler.
		mBtnMain.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	private void initFailView() {
		initView();
		// Each success element is swapped for its failure counterpart: the info block and main
		// button are hidden, and the failure block and repay button are shown.
		mLLSucc.setVisibility(View.GONE);
		mLLFail.setVisibility(View.VISIBLE);
		mBtnMain.setVisibility(View.GONE);
		mBtnRepay.setVisibility(View.VISIBLE);
		mTvResult.setText(getString(R.string.payresult_rl_tv_fail));
		mIvSuccOrFail.setBackground(this.getResources().getDrawable(R.drawable.icon_pay_fail));
		// The reason extra is appended straight after the localized label, with no separator.
		mTvReason.setText(getString(R.string.payresult_rl_tv_fail_reason) + getIntent().getStringExtra("reason"));
		mBtnRepay.setOnClickListener(this);
	}

	private void initView() {
		initBannerView(mBack, null, R.string.payresult_pager_title);
	}

	@SuppressLint("InlinedApi")
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.payresult_btn_check_record:
			// Routes to the next screen before finishing; the repay case only finishes, returning
			// to the previous screen. Other view IDs are ignored.
			backToActivity();
			finish();
			break;
		case R.id.payresult_btn_repay:
			finish();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	public void onBackPressed() {
		// The default back handling runs first; the success routing and an extra finish follow it.
		super.onBackPressed();
		if (paySucc) {
			backToActivity();
		}
		finish();
	}

	/**
	 * 记录类型为 sku 时回到商品页面，否则关闭已记录的页面
	 */
	private void backToActivity() {
		// TextUtils.equals returns false for a null record type, so a null type takes the else
		// branch.
		if(TextUtils.equals(mQrBean.getRecordType(), "sku")){
			Intent intent = new Intent(CardPayResultActivity.this, StockKeepingUnitActivity.class);
			// Tells StockKeepingUnitActivity which screen launched it.
			intent.putExtra("TAG", CardPayResultActivity.TAG);
			startActivity(intent);
			// Applies a custom enter and exit animation to the SKU screen transition.
			overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
		}else{
			mGwtKeyApp.finishActivitys();
		}
	}
}
