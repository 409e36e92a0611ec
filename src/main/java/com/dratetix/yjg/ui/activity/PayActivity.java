/*
 * Drives the payment screen for one order, described by the PayActivityBean extra. It shows the
 * amount and loads the points and cash balances, an optional discount and the list of payment
 * channels. The user can split the sum between points, the cash account and one external channel.
 * Checkbox listeners keep that split consistent, and refreshTotalMoney shows what is left to pay.
 * Submitting confirms a pay password exists, verifies a six-character password, posts the account
 * part, then hands any remainder to the chosen channel SDK. Every success path ends in
 * onPayFinished, which finishes the screen.
 */
package com.dratetix.yjg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.dratetix.pay.action.WxPayController;
import com.dratetix.yjg.R;
import com.dratetix.yjg.data.json.WeiXinPayUtils;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.DialogHelper;
import com.dratetix.yjg.widget.MoneyEditText;
import com.dratetix.yjg.widget.PayPasswordDialog;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.BalanceListResp;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.DiscountAmountBean;
import com.bellavio.library.bean.PayActivityBean;
import com.bellavio.library.bean.PayResultViewBean;
import com.bellavio.library.bean.PaymentChangeList;
import com.bellavio.library.bean.PromotionPayReq;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuUserInfo;
import com.bellavio.library.bean.WeiXinPrePayBean;
import com.bellavio.library.bean.requestjsonbean.BalanceListPar;
import com.bellavio.library.bean.requestjsonbean.PayPar;
import com.bellavio.library.bean.requestjsonbean.WeiXinPrePayPar;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.LogManager;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.password.DesUtil;
import com.prisalia.sicpaysdk.CashierLauncher;
import com.prisalia.utils.UiHelper;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 支付页面
 */
@Route(path = "/PayActivity/")
public class PayActivity extends BaseNewActivity implements TextWatcher, View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Message code that runAliPay uses to hand the PayTask result back to messageHandler on the
	 * main thread.
	 */
	private static final int PAY_RESULT_WHAT = 1;
	/**
	 * messageHandler only logs messages that carry this code.
	 */
	private static final int AUTH_RESULT_WHAT = 2;
	/**
	 * Refers to the live screen from onCreate until onDestroy. onDestroy clears it only while it
	 * still refers to that same activity, so an older screen finishing does not clear a newer one.
	 */
	public static PayActivity instance;

	/**
	 * Counts down the payBean closing time. setupPayView cancels any earlier timer before creating
	 * a new one, and onDestroy cancels it so it cannot fire after the screen is gone.
	 */
	private CountDownTimer countDownTimer;// 倒计时
	private TextView payerNameView;// 收款人控件

	/**
	 * Points toggle. When checked, handleCheckBoxChange fills pointsEditText with the usable
	 * points amount, and onCheckedChanged unchecks every external channel.
	 */
	@BindView(R.id.checkbox1)
	CheckBox checkbox1;
	/**
	 * Cash-account toggle. It is handled like checkbox1, but the fill comes from cashBalance.
	 */
	@BindView(R.id.checkbox2)
	CheckBox checkbox2;
	/**
	 * All-account toggle. It gets no listener here and is read only in validateAndPay, together
	 * with balanceEditText.
	 */
	@BindView(R.id.checkbox3)
	CheckBox checkbox3;

	/**
	 * Amount inputs for points, cash account and all-account. setupPayView caps each with
	 * setMaxValue, and the first two call refreshTotalMoney through afterTextChanged.
	 */
	private MoneyEditText pointsEditText;// 积分编辑栏
	private MoneyEditText cashEditText;
	private MoneyEditText balanceEditText;


	private TextView pointsBalanceView;
	private TextView cashBalanceView;

	private TextView payAmountView;// 购物金额控件

	private TextView resetPwdView;
	private Button submitButton;

	private LinearLayout ghtPayLayout;

	private LinearLayout pointsAddLayout;

	private LinearLayout pointPayLayout;
	private LinearLayout cashPayLayout;
	private LinearLayout prepaymentLayout;

	/**
	 * Order and payment settings passed in the intent. loadDiscountAmount can overwrite its money
	 * with the discounted amount, so every later getMoney call sees that value.
	 */
	private PayActivityBean payBean;

	private TextView serverTimeView;// 服务器时间
	private TextView otherPayMoneyView;// 实际支付
	private LinearLayout timeLayout;

	// 积分支付具体金额
	private TextView pointAmountView;
	private LinearLayout pointAmountLayout;
	/**
	 * Formatted point and cash balances, filled by loadPointBalance. validateAndPay parses them to
	 * cap what the user typed.
	 */
	private String pointsBalanceText;
	private String cashBalanceText;
	/**
	 * Cash plus stored balance as a number. It is the default fill for cashEditText in
	 * handleCheckBoxChange.
	 */
	private double cashBalance;

	/**
	 * Order type sent with the channel list and pre-pay requests. setupPayView uses 3 when the
	 * bean carries 0.
	 */
	private int orderType;

	// 底部支付方式
	private LinearLayout spareLayout;
	private LinearLayout payModeLayout;
	/**
	 * Upper bound for the points fill. It starts as the point balance capped by
	 * payBean.getMaximumIntegral, and loadDiscountAmount lowers it to the discounted pay amount
	 * when that is smaller.
	 */
	private double maxPointAmount;

	//满减活动layout
	private RelativeLayout fullReserveLayout;
	// 满减活动 名称
	private TextView fullReserveNameView;
	// 满减活动 金额
	private TextView fullReserveAmountView;
	private RelativeLayout announceLayout;

	/**
	 * Order matters here. Views must be bound before setupPayView touches them, and
	 * loadIntentExtras must run first because setupPayView dereferences payBean. instance is
	 * published only after setup.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		ButterKnife.bind(this);
		bindViews();
		loadIntentExtras();
		initTitleBar();
		setupPayView();
		instance = this;
	}


	/**
	 * Reads the two serializable extras. A missing extra leaves the field null, and setupPayView
	 * needs payBean to be present.
	 */
	private void loadIntentExtras() {
		if (getIntent() != null) {
			payBean = (PayActivityBean) getIntent().getSerializableExtra("PayActivityBean");
			promotionRequest = (PromotionPayReq) getIntent().getSerializableExtra("promotionPayReq");
		}
	}

	private void bindViews() {
		serverTimeView = (TextView) findViewById(R.id.time_server);// 服务器时间
		pointsEditText = (MoneyEditText) findViewById(R.id.editText1);
		cashEditText = (MoneyEditText) findViewById(R.id.editText2);
		balanceEditText = (MoneyEditText) findViewById(R.id.editText3);
		payAmountView = (TextView) findViewById(R.id.payamount);// 支付金额
		pointsBalanceView = (TextView) findViewById(R.id.jifen);// 积分余额
		cashBalanceView = (TextView) findViewById(R.id.xianjin);
		ghtPayLayout = (LinearLayout) findViewById(R.id.ghtzf);
		resetPwdView = (TextView) findViewById(R.id.pay_layout_ll_reset_pwd);
		submitButton = (Button) findViewById(R.id.btn_submit_pay);
		pointsAddLayout = (LinearLayout) findViewById(R.id.jifenaddjine);
		pointPayLayout = (LinearLayout) findViewById(R.id.layout_point_pay);
		cashPayLayout = (LinearLayout) findViewById(R.id.cash_pay);
		prepaymentLayout = (LinearLayout) findViewById(R.id.prepayment_pay);
		payerNameView = (TextView) findViewById(R.id.name);// 店名
		otherPayMoneyView = (TextView) findViewById(R.id.tv_other_pay_money);
		timeLayout = (LinearLayout) findViewById(R.id.layout_pay_common_time);
		// 积分支付具体金额
		pointAmountLayout = (LinearLayout) findViewById(R.id.layout_point_pay_amount);
		pointAmountView = (TextView) findViewById(R.id.tv_point_amount);

		payModeLayout = (LinearLayout) findViewById(R.id.pay_mode);
		announceLayout = (RelativeLayout) findViewById(R.id.enter_pay_announce);

		fullReserveLayout = (RelativeLayout) findViewById(R.id.layout_full_reserve);
		fullReserveNameView = (TextView) findViewById(R.id.tv_full_reserve_name);
		fullReserveAmountView = (TextView) findViewById(R.id.tv_full_reserve_amount);
	}

	private void initTitleBar() {
		YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("支付");
		// The left title button behaves like the back key and asks before leaving.
		titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
			@Override
			public void onLeftClick(View v) {
				showExitConfirm();
			}

			@Override
			public void onRightClick(View v) {

			}
		});
	}

	/**
	 * Configures the screen from payBean and starts the chain of requests that ends in the channel
	 * list. It also runs the optional countdown, loads balances when some account payment is
	 * allowed, and writes the amount labels.
	 */
	private void setupPayView() {
		// Registered so onEventMainThread receives StringHolder events; onDestroy unregisters it.
		EventBus.getDefault().register(PayActivity.this);
		HttpManager.getInstance().queryUnSendTotalAmountByUserUID(new HttpManager.CustomHttpCallBack<Double>() {
			@Override
			public void onRequestComplete(SkuBaseResponse<Double> skuBaseResponse) {

			}
		});
		pointsEditText.addTextChangedListener(this);
		cashEditText.addTextChangedListener(this);
		checkbox1.setOnCheckedChangeListener(this);
		checkbox2.setOnCheckedChangeListener(this);


		ghtPayLayout.setVisibility(View.GONE);

		pointPayLayout.setVisibility(View.GONE);
		cashPayLayout.setVisibility(View.GONE);
		prepaymentLayout.setVisibility(View.GONE);

		submitButton.setOnClickListener(this);
		resetPwdView.setOnClickListener(this);
		pointAmountLayout.setVisibility(View.GONE);

		timeLayout.setVisibility(View.GONE);
		announceLayout.setOnClickListener(this);

		if (payBean.isShowWechatNotice()) {
			announceLayout.setVisibility(View.GONE);
		} else {
			announceLayout.setVisibility(View.GONE);
		}
		orderType = payBean.getOrderType() != 0 ? payBean.getOrderType() : 3;

		// This branch decides who loads the channel list. All-account orders load none. Orders
		// with a UID and requestIsAllow defer it to checkDiscountAllowed, which may first apply a
		// discount. All other orders load it at once at the full amount.
		if (payBean.isAllAccount()) {
			prepaymentLayout.setVisibility(View.VISIBLE);
			//如果折扣金额可以继续用
		} else if (!TextUtils.isEmpty(payBean.getSalesOrderUID()) && payBean.isRequestIsAllow()) {
			checkDiscountAllowed(payBean.getSalesOrderUID());
		} else {
			loadPayMethods(payBean.getMoney(), new String[]{payBean.getSalesOrderUID()}, orderType);
		}
		// A closing time of zero or less shows an error tip whose button finishes the screen. The
		// return also skips the balance load and the labels below.
		if (payBean.isStartTimer()) {
			// 对支付进行倒计时
			if (payBean.getClosedTime() <= 0) {
				TipDialogHelper.getInstance().showOneButtonTip(mActivity, mActivity.getString(R.string.notice), "支付剩余时间出错!", "", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TipDialogHelper.dismissDialog();
						finish();
					}
				});
				return;
			} else {
				timeLayout.setVisibility(View.VISIBLE);
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				serverTimeView.setVisibility(View.VISIBLE);
				// Closing time is in seconds, so 90 gives a 90000 ms timer ticking every 1000 ms.
				// On finish it shows a dialog that cannot be dismissed and closes the screen.
				countDownTimer = new CountDownTimer((long) (payBean.getClosedTime() * 1000), 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						serverTimeView.setText(CommonUtils.formatCountdown(millisUntilFinished));
					}

					@Override
					public void onFinish() {
						serverTimeView.setVisibility(View.GONE);
						showDialogAndFinish("订单取消成功");
					}
				};
				countDownTimer.start();
			}
		} else {
			pointAmountLayout.setVisibility(View.VISIBLE);

		}

		CommonUtils.log("支付配置", CommonUtils.gson.toJson(payBean));

		// A non-positive amount is clamped to 0. Only the cash input may show then, with a maximum
		// of 0, and balances are not loaded.
		if (payBean.getMoney() <= 0) {
			// 订单金额为0
			payBean.setMoney(0);
			if (payBean.isCashPay()) {
				// 如果支持消费账户余额支付
				cashPayLayout.setVisibility(View.VISIBLE);
				cashEditText.setMaxValue(payBean.getMoney());
			}
		} else if (payBean.isPointsPay() || payBean.isCashPay() || payBean.isAllAccount()) {
			loadPointBalance();
			if (payBean.isPointsPay()) {
				// Point payment is never shown while the currency symbol is "HK$".
				if (!TextUtils.equals("HK$", UserConfigure.currencySymbol)) {
					pointPayLayout.setVisibility(View.VISIBLE);
					pointsEditText.setMaxValue(payBean.getMaximumIntegral());

				}
			}
			if (payBean.isCashPay()) {
				// 如果支持消费账户余额支付
				cashPayLayout.setVisibility(View.VISIBLE);
				cashEditText.setMaxValue(payBean.getMoney());
			}
			if (payBean.isAllAccount()) {
				// 如果只能用全账户余额进行支付
				prepaymentLayout.setVisibility(View.VISIBLE);// 线上预支付
				// Prefills the full amount, so with checkbox3 checked validateAndPay sees the
				// whole order covered.
				balanceEditText.setText(CommonUtils.formatMoney(payBean.getMoney()));
				balanceEditText.setMaxValue(payBean.getMoney());
			}
		} else {
			timeLayout.setVisibility(View.GONE);
			pointAmountLayout.setVisibility(View.VISIBLE);
			pointsAddLayout.setVisibility(View.GONE);
		}
		payerNameView.setText(payBean.getTitle());

		// All-account orders show an item count instead of money.
		if (payBean.isAllAccount()) {
			TextView tv = CommonUtils.cast(findViewById(R.id.pay_money_msg));
			tv.setText("购买商品:");
			payAmountView.setText(String.format("%s份", payBean.getSkuGoodsItemNum()));
		} else {
			payAmountView.setText(CommonUtils.fmtMicrometer(payBean.getMoney()));
		}
		otherPayMoneyView.setText(CommonUtils.fmtMicrometer(payBean.getMoney()));
		pointAmountView.setText(String.format("%s%s", UserConfigure.currencySymbol,
				CommonUtils.fmtMicrometer(payBean.getMoney())));
	}

	/**
	 * The dialog ignores back and outside touches, so its confirm button, which finishes the
	 * activity, is the only way out.
	 */
	private void showDialogAndFinish(String msg) {
		SweetAlertDialog dialog = new SweetAlertDialog(this,
				SweetAlertDialog.WARNING_TYPE).setTitleText("").setContentText(msg)
				.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						mActivity.finish();
					}
				});
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Remaining sum for the external channel: order money minus the points and cash inputs whose
	 * boxes are checked. Example: money 100, points 30 and cash 80 give -10, which is shown as
	 * "0.00".
	 */
	private void refreshTotalMoney() {
		double payMoney = payBean.getMoney();
		if (checkbox1.isChecked()) {
			payMoney = CommonUtils.sub(payMoney,
					CommonUtils.getValue(pointsEditText, Double.class).doubleValue());
		}
		if (checkbox2.isChecked()) {
			payMoney = CommonUtils.sub(payMoney,
					CommonUtils.getValue(cashEditText, Double.class).doubleValue());
		}
		otherPayMoneyView.setText(payMoney >= 0 ? CommonUtils.fmtMicrometer(payMoney) : "0.00");

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Fires for both pointsEditText and cashEditText, keeping the remaining-sum label in step with
	 * typing.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		refreshTotalMoney();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_submit_pay:
				// A cached preference flag avoids asking the server every time. While the flag is
				// false, verifyPayPasswordSet checks with the server and continues to
				// validateAndPay only if a password exists.
				if (PreferenceUtils.getPrefBoolean(mActivity,
						"GwkeyPref", "isHasPayPassword",
						false)) {
					validateAndPay();
				} else {
					verifyPayPasswordSet();
				}
				break;
			case R.id.pay_layout_ll_reset_pwd:
				// 支付密码
				startActivity(new Intent(this, PayPwdActivity.class));
				break;
			case R.id.enter_pay_announce:
				// 支付公告
				startActivity(new Intent(this,
						PayAnnounceActivity.class));
				break;
		}
	}

	/**
	 * Routes a channel code. Any code starting with "GHT" goes to requestGhtPrePayment, and
	 * "Weixin" and "Alipay" go to their own pre-pay requests. Any other code does nothing.
	 */
	private void payByMethod(PayActivityBean bean, String payMethodCode) {
		if (payMethodCode.startsWith("GHT")) {
			requestGhtPrePayment(bean.getOrderNumber(), payMethodCode, orderType);
		} else if ("Weixin".equals(payMethodCode)) {
			requestWeixinPrePay(bean.getOrderNumber());
		} else if ("Alipay".equals(payMethodCode)) {
			requestAliPrePay(bean.getOrderNumber());
		}
	}

	/**
	 * Sum of the account inputs accepted by the last validateAndPay. submitPayment reads it to
	 * work out what the external channel still has to pay.
	 */
	private double totalInputAmount = 0;

	/**
	 * 验证并付款 0 积分支付 1 重新调用支付
	 */
	private void validateAndPay() {
		// 所有支付金额均不能超过订单金额
		totalInputAmount = 0;
		// With nothing chosen at all, the method stops here. Each checked input with a positive
		// value is checked against its limit and added to totalInputAmount. Points and cash are
		// checked against the loaded balances.
		if (!checkbox1.isChecked() && !checkbox2.isChecked() && !checkbox3.isChecked() &&
				TextUtils.isEmpty(getSelectedPayCode())) {
			ToastUtil.show(this, "请选择支付方式", Toast.LENGTH_SHORT);
			return;
		} else {
			if (checkbox1.isChecked()
					&& !TextUtils.isEmpty(CommonUtils.getValue(pointsEditText, String.class))
					&& CommonUtils.getValue(pointsEditText, Double.class).doubleValue() > 0) {
				// 开启了积分支付
				if (CommonUtils.getValue(pointsEditText, Double.class).doubleValue() > Double.parseDouble(pointsBalanceText)) {
					ToastUtil.show(this, "输入的积分金额不可大于" + pointsBalanceText, Toast.LENGTH_SHORT);
					return;
				} else {
					totalInputAmount = CommonUtils.add(totalInputAmount, CommonUtils.getValue(pointsEditText, Double.class).doubleValue());
				}
			}
			if (checkbox2.isChecked()
					&& !TextUtils.isEmpty(CommonUtils.getValue(cashEditText, String.class))
					&& CommonUtils.getValue(cashEditText, Double.class).doubleValue() > 0) {
				// 开启了消费账户金额支付
				if (CommonUtils.getValue(cashEditText, Double.class).doubleValue() > Double.parseDouble(cashBalanceText)) {
					ToastUtil.show(this, "输入的消费账户金额不可大于" + cashBalanceText, Toast.LENGTH_SHORT);
					return;
				} else {
					totalInputAmount = CommonUtils.add(totalInputAmount, CommonUtils.getValue(cashEditText, Double.class).doubleValue());
				}
			}
			if (checkbox3.isChecked()
					&& !TextUtils.isEmpty(CommonUtils.getValue(balanceEditText, String.class))
					&& CommonUtils.getValue(balanceEditText, Double.class).doubleValue() > 0) {
				// The all-account input is checked against the order money rather than a loaded
				// balance.
				if (CommonUtils.getValue(balanceEditText, Double.class).doubleValue() > payBean.getMoney()) {
					CommonUtils.log("输入的全账户金额不可大于", CommonUtils.getValue(balanceEditText, Double.class) + "****" + payBean.getMoney());
					ToastUtil.show(this, "输入的全账户金额不可大于" + payBean.getMoney(), Toast.LENGTH_SHORT);
					return;
				} else {
					totalInputAmount = CommonUtils.add(totalInputAmount, CommonUtils.getValue(balanceEditText, Double.class).doubleValue());
				}
			}
		}

		// If the accounts cover the order exactly (money 100, points 30 plus cash 70), the
		// password leads to mode 0. With a channel selected, a partial sum such as 30 gives mode
		// 1: the accounts pay 30 and the channel pays the rest later. With a channel but no
		// account input, the channel is called directly. Without a channel, the sum must equal the
		// money.
		if (totalInputAmount == payBean.getMoney()) {
			// 1.输入金额与订单一致,走积分支付
			showPasswordDialog(0);
		} else if (!TextUtils.isEmpty(getSelectedPayCode())) {
			// 调起其他支付方式需要输入的余额必须小于订单金额
			if (totalInputAmount > 0) {
				if (totalInputAmount > payBean.getMoney()) {
					ToastUtil.show(this, "输入的总金额不能大于支付金额", Toast.LENGTH_SHORT);
				} else {
					showPasswordDialog(1);
				}
			} else {
				payByMethod(payBean, getSelectedPayCode());
			}
		} else {
			// 输入余额比付款订单金额少时
			if (totalInputAmount < payBean.getMoney()) {
				ToastUtil.show(this, "输入的总金额不足以支付订单，请重新输入", Toast.LENGTH_SHORT);
				return;
			}
			if (totalInputAmount > payBean.getMoney()) {
				ToastUtil.show(this, "输入的总金额大于订单金额，请重新输入", Toast.LENGTH_SHORT);
				return;
			}
			showPasswordDialog(0);
		}
	}

	/**
	 * Asks the server for only the isMobilePassWord field and stores the answer in the same
	 * preference flag onClick reads. It then resumes validateAndPay or prompts the user to set a
	 * password. A reply with isSuccess other than 1, or a failed call, does nothing.
	 */
	public void verifyPayPasswordSet() {
		String code = LibraryApplication.getInstance().getUserBean().getCode();
		String[] str = {"isMobilePassWord"};

		Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getUserInfo(code, str);
		SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<SkuUserInfo>() {
			@Override
			public void onResponse(Call<SkuBaseResponse<SkuUserInfo>> call, Response<SkuBaseResponse<SkuUserInfo>> response) {
				if (response.body().getIsSuccess() == 1) {
					boolean isMobilePassWord = response.body().resData.isIsMobilePassWord();
					if (isMobilePassWord) {
						PreferenceUtils.setPrefBoolean(mActivity, "GwkeyPref", "isHasPayPassword", true);
						validateAndPay();
					} else {
						PreferenceUtils.setPrefBoolean(mActivity, "GwkeyPref", "isHasPayPassword", false);
						DialogHelper.showPayPwdDialog(mActivity, "请先设置支付密码", false);
					}
				}
			}

			@Override
			public void onFailure(Call<SkuBaseResponse<SkuUserInfo>> call, Throwable e) {

			}
		});

	}

	/**
	 * Shows the amount in the password dialog, or the item count for all-account orders. Only a
	 * six-character password is sent for verification. On a true result submitPayment runs with
	 * the same payMode; otherwise the server description is shown.
	 */
	private void showPasswordDialog(final int payMode) {
		PayPasswordDialog lPwdDialog = new PayPasswordDialog(this, null);
		String ammount;
		String currencySymbol;

		if (payBean.isAllAccount()) {
			currencySymbol = "";
			ammount = String.format("%s份", payBean.getSkuGoodsItemNum());

		} else {
			ammount = CommonUtils.fmtMicrometer(payBean.getMoney());
			currencySymbol = UserConfigure.currencySymbol;
		}
		lPwdDialog.showPayAmount(currencySymbol, ammount, new PayPasswordDialog.OnPasswordCompleteListener() {
			@Override
			public void onPasswordComplete(String password) {
				if (!TextUtils.isEmpty(password)) {
					if (password.length() == 6) {
						TipDialogHelper.getInstance().showLoading(mActivity, getString(R.string.common_loading_text_load));
						HttpManager.getInstance().authByMobilePaymentPassword(mActivity, password, 0, new HttpManager.CustomHttpCallBack<Boolean>() {
							@Override
							public void onRequestComplete(SkuBaseResponse<Boolean> baseResponse) {
								TipDialogHelper.dismissDialog();
								if (Boolean.TRUE.equals(baseResponse.getResData())) {
									submitPayment(payMode);
								} else {
									DialogHelper.showPayPwdDialog(mActivity, baseResponse.getDescription(), true);
								}
							}
						});
					}
				}
			}
		});
	}

	//获取支付链接
	void requestPaymentUrl(final String orderCode) {
		// Asks the server for a payment URL for the order code. Code "12000" counts as already
		// paid, and an empty result shows the server description. Any other result opens the URL
		// in GHTPayActivity.
		TipDialogHelper.getInstance().showLoading(mActivity, getString(R.string.common_loading_text_load));

		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
				"{\"salesOrderCode\":\"" + orderCode + "\"}");
		Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPaymentUrl(body);

		SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<String>() {
			@Override
			public void onResponse(Call<SkuBaseResponse<String>> call, Response<SkuBaseResponse<String>> response) {
				TipDialogHelper.dismissDialog();
				if (TextUtils.equals(response.body().code, "12000")) {
					//支付成功
					onPayFinished(true);
				} else if (TextUtils.isEmpty(response.body().getResData())) {
					//支付失败
					TipDialogHelper.getInstance().showOneButtonTip(mActivity, PayActivity.this.getString(R.string.notice),
							response.body().getDescription(), PayActivity.this.getString(R.string.confirm), new View.OnClickListener() {
								@Override
								public void onClick(View v) {

									TipDialogHelper.dismissDialog();

								}
							});
				} else {
					//打开返回的支付链接
					openGhtPayPage(response.body().getResData(), orderCode);
				}

			}

			@Override
			public void onFailure(Call<SkuBaseResponse<String>> call, Throwable e) {
				TipDialogHelper.dismissDialog();
			}
		});
	}

	/**
	 * When opened from "GwMicroMallActivity", the outcome goes back to the caller as result code
	 * 1000 with extra pay 1 or 0. Otherwise an analytics event is logged, an order-list refresh is
	 * broadcast and PayResultActivity opens with the order details. The screen finishes in both
	 * cases.
	 */
	private void onPayFinished(boolean isSuccess) {
		if ("GwMicroMallActivity".equals(payBean.getFromTag())) {
			Intent pay = new Intent();
			pay.putExtra("pay", isSuccess ? 1 : 0);
			setResult(1000, pay);
		} else {
			if (isSuccess) {
				MobclickAgent.onEvent(mActivity, "buySuccessClick"); // 购买商品成功
			} else {
				MobclickAgent.onEvent(mActivity, "buyErrorClick"); // 购买商品失败
			}
			Intent intent = new Intent(mActivity, PayResultActivity.class);
			intent.putExtra("PayActivityBean", payBean);
			intent.putExtra("userPromotionGroupUinqueId", payBean.getUserPromotionGroupUinqueId());
			intent.putExtra("promotionGroupUniqueID", payBean.getPromotionGroupUniqueID());
			intent.putExtra("promotionUniqueId", payBean.getPromotionUniqueId());
			// The subscriber in this class also receives this event, but ignores it because it
			// acts only on the value "0".
			EventBus.getDefault().post(new StringHolder("refreshOrderList"));
			intent.putExtra("orderUID", payBean.getSalesOrderUID());
			intent.putExtra("orderCode", payBean.getOrderNumber());
			startActivity(intent);
		}
		finish();
	}

	/**
	 * Builds the result view model. On success, the right button text and action code depend on
	 * fromTag: 2 for "goumaijifen", 3 for "createCoupon", 4 for "chongzhizhifu", 5 for coupon
	 * packages, else 0. On failure it offers a retry with code 1. The bottom button stays visible
	 * only for "chongzhizhifu".
	 */
	private PayResultViewBean buildPayResultBean(boolean b) {
		PayResultViewBean resultViewBean = new PayResultViewBean();
		resultViewBean.setPaySuccess(b);
		resultViewBean.setOrderUID(payBean.getSalesOrderUID());
		resultViewBean.setOrderCode(payBean.getOrderNumber());
		if (b) {
			resultViewBean.setPayResultStr("成功支付" + payBean.getMoney() + "元");
		}
		if (resultViewBean.isPaySuccess()) {
			//传递满减金额
			resultViewBean.setDiscountAmountBean(discountAmountBean);
			if (TextUtils.equals("goumaijifen", payBean.getFromTag())) {
				resultViewBean.setRightButtonStr("去我的钱包查看");
				resultViewBean.setRightOnclicklisten(2);
			} else if (TextUtils.equals("createCoupon", payBean.getFromTag())) {
				resultViewBean.setRightButtonStr("查看代金券");
				resultViewBean.setRightOnclicklisten(3);
			} else if (TextUtils.equals("chongzhizhifu", payBean.getFromTag())) {
				resultViewBean.setRightButtonStr("继续充值");
				resultViewBean.setRightOnclicklisten(4);
			} else if (payBean.isCouponPackageOrder()) {
				resultViewBean.setRightButtonStr("套餐激活");
				resultViewBean.setRightOnclicklisten(5);
			} else {
				resultViewBean.setRightOnclicklisten(0);
				resultViewBean.setRightButtonStr("查看订单");
			}
		} else {
			resultViewBean.setRightOnclicklisten(1);
			resultViewBean.setRightButtonStr("重新支付");
		}
		if (TextUtils.equals("chongzhizhifu", payBean.getFromTag())) {
			resultViewBean.setBtnBottomGONE(false);
		} else {
			resultViewBean.setBtnBottomGONE(true);
		}
		return resultViewBean;
	}

	/**
	 * Started with request code 2001, which onActivityResult passes to the superclass in its
	 * default branch.
	 */
	private void openGhtPayPage(String url, String orderNum) throws NullPointerException {
		Intent intent = new Intent(PayActivity.this, GHTPayActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("OrderNum", orderNum);
		startActivityForResult(intent, 2001);
	}

	/**
	 * Pays the whole order from the all-account balance with the typed amount. Success needs both
	 * code "1000" and a true result; anything else shows the server description and keeps the
	 * screen open.
	 */
	private void payAllAccount() {
		TipDialogHelper.getInstance().showLoading(mActivity, getString(R.string.common_loading_text_load));
		HttpManager.getInstance().transactionPayment(
				payBean.getSalesOrderUID(),
				CommonUtils.toAmount(balanceEditText.getText().toString()), new HttpManager.CustomHttpCallBack<Boolean>() {
					@Override
					public void onRequestComplete(SkuBaseResponse<Boolean> baseResponse) {
						TipDialogHelper.dismissDialog();

						if ("1000".equals(baseResponse.getCode())
								&& baseResponse.getResData()) {
							onPayFinished(true);
						} else {
							TipDialogHelper.getInstance().showOneButtonTip(
									mActivity, getString(R.string.notice),
									baseResponse.description, getString(R.string.confirm),
									new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											TipDialogHelper.dismissDialog();
										}
									});
						}
					}
				});
	}

	// 0 积分支付 1 调用其他支付方式
	private void submitPayment(final int payMode) {
		// payMode 0 means the accounts cover the order; payMode 1 means a channel pays the
		// remainder afterwards. This must run after validateAndPay, because it reuses that
		// method's totalInputAmount.
		if (payBean.isAllAccount()) {
			//全账户支付
			payAllAccount();

		} else {
			CommonUtils.log("积分支付 类型:", "" + payMode);
			TipDialogHelper.getInstance().showLoading(mActivity, getString(R.string.common_loading_text_load));
			PayPar par = new PayPar();
			// Amounts are sent as the typed text, and only for checked boxes with a positive
			// value, so an unchecked input is left out of the request.
			if (checkbox1.isChecked()
					&& !TextUtils.isEmpty(CommonUtils.getValue(pointsEditText, String.class))
					&& CommonUtils.getValue(pointsEditText, Double.class).doubleValue() > 0) {
				// 开启了积分支付
				par.setPointPayAmount(CommonUtils.getValue(pointsEditText, String.class));
			}
			if (checkbox2.isChecked()
					&& !TextUtils.isEmpty(CommonUtils.getValue(cashEditText, String.class))
					&& CommonUtils.getValue(cashEditText, Double.class).doubleValue() > 0) {
				// 开启了消费账户金额支付
				par.setCashPayAmount(CommonUtils.getValue(cashEditText, String.class));
			}
			par.setSalesOrderUID(payBean.getSalesOrderUID());
			// Promotion orders go through promotionPay, which builds its own request from
			// promotionRequest.
			if (payBean.isPromotion()) {
				promotionPay();
			} else {
				RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
						CommonUtils.gson.toJson(par));
				Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().payment(body);

				SkuRetrofitManage.sendRequest(PayActivity.this, call, new SkuRetrofitManage.RequestCallback<Boolean>() {
					@Override
					public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
						TipDialogHelper.dismissDialog();
						if (response.body().isSuccess == 1) {
							if (payMode == 0) {
								// 积分支付的情况下
								onPayFinished(true);
							} else if (payMode == 1) {
								// Remainder for the channel. Money 100 with totalInputAmount 30
								// leaves 70, so the order detail is fetched and the selected
								// channel is started with the detail's order code. A remainder of
								// 0 or less means the accounts paid everything.
								double amount = CommonUtils.sub(payBean.getMoney(), totalInputAmount);
								if (amount > 0) {
									// 积分支付后，还有金额需要支付的话
									CommonUtils.log("积分支付 高汇通还需要支付:", "" + amount);
									loadOrderDetail(new DetailCallback(payBean.getSalesOrderUID()) {
										@Override
										public void onDetailLoaded(DetailByCodeBean bean) {
											PayActivityBean payActivityBean = new PayActivityBean();
											payActivityBean.setSalesOrderUID(bean.getSalesOutletUID());
											payActivityBean.setOrderNumber(bean.getSalesOrderCode());
											payByMethod(payActivityBean, getSelectedPayCode());
										}
									});
								} else {
									onPayFinished(true);
								}
							}

						} else {
							CommonUtils.log("111", "code" + response.body().getCode()
									+ "=====desc---" + response.body().getDescription());
							showNoticeDialog(response.body().getDescription());
						}
					}

					@Override
					public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable e) {
						TipDialogHelper.dismissDialog();
					}
				});

			}
		}
	}

	/**
	 * Posts the promotion identifiers and uses the group price as the cash amount; a null
	 * promotionRequest sends an empty map. Code "1000" with a true result counts as success, and
	 * code "1000" with false only closes the loading tip. Any other code shows the description and
	 * reports failure.
	 */
	private void promotionPay() {
		TipDialogHelper.getInstance().showLoading(mActivity, getString(R.string.common_loading_text_load));

		Map<String, String> map = new HashMap<>();
		if (promotionRequest != null) {
			map.put("promotionGroupUniqueId", promotionRequest.getPromotionGroupUniqueId());
			map.put("promotionUniqueId", promotionRequest.getPromotionUniqueId());
			map.put("promotionGroupPrice", promotionRequest.getPromotionGroupPrice());
			map.put("userPromotionGroupUinqueId", promotionRequest.getUserPromotionGroupUinqueId());
			map.put("cashPayAmount", promotionRequest.getPromotionGroupPrice());
		}
		Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().promotionPay(map);
		SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<Boolean>() {
			@Override
			public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
				TipDialogHelper.dismissDialog();

				if (TextUtils.equals("1000", response.body().getCode())) {
					// 1000 支付成功
					if (response.body().getResData()) {
						onPayFinished(true);
					}
				} else {
					//未知状态，支付不成功
					ToastUtil.show(PayActivity.this, response.body().description, Toast.LENGTH_LONG);
					onPayFinished(false);
				}

			}

			@Override
			public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable e) {
				TipDialogHelper.dismissDialog();
			}
		});

	}

	/**
	 * 根据订单唯一id，返回订单详情里需要的值
	 *
	 * @param callback
	 */
	private void loadOrderDetail(final DetailCallback callback) {
		// Shows the loading tip, waits 3000 ms on the main looper, then requests the order detail
		// for the callback's UID.
		TipDialogHelper.getInstance().showLoading(mActivity, getString(R.string.common_loading_text_load));

		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getDetail(callback.getSalesOrderUid());
				SkuRetrofitManage.sendRequest(PayActivity.this, call, new SkuRetrofitManage.RequestCallback<DetailByCodeBean>() {
					@Override
					public void onResponse(Call<SkuBaseResponse<DetailByCodeBean>> call, Response<SkuBaseResponse<DetailByCodeBean>> response) {
						TipDialogHelper.dismissDialog();
						// Any exception from reading the reply or from the callback itself lands
						// in the catch. It shows the server description if there is one, otherwise
						// a generic failure toast.
						try {
							DetailByCodeBean bean = response.body().getResData();
							callback.onDetailLoaded(bean);
						} catch (Exception e) {
							try {
								if (TextUtils.isEmpty(response.body().getDescription())) {
									throw new Exception();
								} else {
									ToastUtil.show(PayActivity.this,
											response.body().getDescription(), Toast.LENGTH_LONG);
								}
							} catch (Exception e1) {
								ToastUtil.show(PayActivity.this, "获取订单详情失败", Toast.LENGTH_LONG);
							}
						}
					}

					@Override
					public void onFailure(Call<SkuBaseResponse<DetailByCodeBean>> call, Throwable e) {
						TipDialogHelper.dismissDialog();
					}
				});
			}
		}, 3000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
			case CashierLauncher.REQUEST_CODE_CASHIER:
				// The cashier result arrives as a JSON string. "00" reports success and finishes,
				// and "01", "02" and "03" leave the screen open. Any other code, including a
				// missing one, reports failure. Unparseable JSON is only logged.
				String jsonString = data.getStringExtra("prisaliaPayResult");
				CommonUtils.log("onActivityResult", CommonUtils.gson.toJson(jsonString));
				String respCode = "";
				try {
					JSONObject jsonObject = new JSONObject(jsonString);
					if (!jsonObject.isNull("resp_code")) {
						respCode = jsonObject.optString("resp_code");
					}
					if (respCode.equals("00")) {
						UiHelper.showErrorToast(PayActivity.this, "支付成功，谢谢使用");
						onPayFinished(true);
					} else if (respCode.equals("01") || respCode.equals("02") || respCode.equals("03")) {
						return;
					} else {
						onPayFinished(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	/**
	 * 获取可用积分 现金
	 */
	private void loadPointBalance() {
		// Requests the user's balance entries with the listed fields. It turns them into the
		// points and cash figures that are shown and used as fill limits.
		TipDialogHelper.getInstance().showLoading(mActivity, getString(R.string.common_loading_text_load));
		ArrayList<String> requiredFields = new ArrayList<>();
		requiredFields.add("type");
		requiredFields.add("amount");
		requiredFields.add("uid");
		requiredFields.add("code");
		requiredFields.add("name");
		requiredFields.add("creditTranferWithdrawAmount");
		requiredFields.add("status");
		requiredFields.add("availableAmount");// 可用余额
		requiredFields.add("reserveLimit");// 是否可限制余额
		String userUid = PreferenceUtils.getPrefString(this,
				"GwkeyPref", "uid", "");
		BalanceListPar par = new BalanceListPar();
		par.setChannelUID("YOUR_CHANNEL_UID");
		par.setUserUID(userUid);
		par.setRequiredFields(requiredFields);
		RequestBody body = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"),
				CommonUtils.gson.toJson(par));
		Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getBalanceList(body);

		SkuRetrofitManage.sendRequest(PayActivity.this, call, new SkuRetrofitManage.RequestCallback<List<BalanceListResp>>() {
			@Override
			public void onResponse(Call<SkuBaseResponse<List<BalanceListResp>>> call, Response<SkuBaseResponse<List<BalanceListResp>>> response) {
				TipDialogHelper.dismissDialog();

				if (TextUtils.equals("1000", response.body().getCode())) {
					// 正常返回
					List<BalanceListResp> balanceLists = response.body().getResData();
					if (balanceLists != null) {
						// Entries are keyed by their numeric type. A repeated type keeps the last
						// entry, and a non-numeric type throws out of this callback.
						Map<Integer, BalanceListResp> map = new HashMap<Integer, BalanceListResp>();
						for (BalanceListResp balanceList : balanceLists) {
							// 表示type
							int type = Integer.parseInt(balanceList.getType());
							map.put(type, balanceList);
						}
						// 积分余额
						double pointsBalance = 0.0;
						BalanceListResp balanceList = map.get(2);// 获取积分信息
						BalanceListResp balanceList2 = map.get(8);
						// Points come from the type-2 entry, and only when its status is 1. The
						// full amount is used when reserveLimit is 0, otherwise availableAmount.
						if (balanceList != null && Integer.parseInt(balanceList.getStatus()) == 1) {
							// 没有被冻结
							if (Double.parseDouble(balanceList.getReserveLimit()) == 0) {
								pointsBalance = CommonUtils.add(pointsBalance, Double.parseDouble(balanceList.getAmount()));//可用金额
								CommonUtils.log("积分为:", "" + balanceList.getAmount());
							} else {
								pointsBalance = CommonUtils.add(pointsBalance, Double.parseDouble(balanceList.getAvailableAmount()));//可用金额
								CommonUtils.log("积分被限制 可用积分为:", "" + balanceList.getAvailableAmount());
							}
						} else {
							CommonUtils.log("积分被冻结 状态为:", "" + (balanceList != null ? balanceList.getStatus() : null));
						}
						CommonUtils.log("最多可用积分", "" + payBean.getMaximumIntegral());

						// Caps points at payBean.getMaximumIntegral: a balance of 500 with a
						// maximum of 200 gives 200, while 150 stays 150.
						if (!(pointsBalance < payBean.getMaximumIntegral())) {
							pointsBalance = payBean.getMaximumIntegral();
						}
						maxPointAmount = pointsBalance;
						pointsBalanceText = CommonUtils.formatMoney(pointsBalance);
						pointsBalanceView.setText(String.format(" %s %s",
								UserConfigure.currencySymbol,
								CommonUtils.fmtMicrometer(pointsBalanceText)));

						double cashBalance = 0.0;// 现金余额

						balanceList = map.get(1);// 获取现金信息
						BalanceListResp storedBalance = map.get(11);

						// Cash is the available amount of the type-1 entry plus that of the
						// type-11 entry, each counted only with status 1. The type-11 entry is
						// skipped when fromTag is "createCoupon".
						if (balanceList != null && Integer.parseInt(balanceList.getStatus()) == 1) {
							// 没有被冻结
							cashBalance = CommonUtils.add(cashBalance, Double.parseDouble(balanceList.getAvailableAmount()));
						}
						if (!"createCoupon".equals(payBean.getFromTag())) {
							// 如果不是开通代金券
							if (storedBalance != null && Integer.parseInt(storedBalance.getStatus()) == 1) {
								// 没有被冻结
								cashBalance = CommonUtils.add(cashBalance, Double.parseDouble(storedBalance.getAvailableAmount()));
							}

						}
						CommonUtils.log("获取用户资金列表 现金", "" + cashBalance);

						PayActivity.this.cashBalance = cashBalance;
						cashBalanceText = CommonUtils.formatMoney(cashBalance);

						// 显示现金
						cashBalanceView.setText(" " + UserConfigure.currencySymbol + " " +
								CommonUtils.fmtMicrometer(cashBalanceText));
					}
				} else {
					ToastUtil.show(PayActivity.this, response.body().getDescription(), Toast.LENGTH_LONG);
				}
			}

			@Override
			public void onFailure(Call<SkuBaseResponse<List<BalanceListResp>>> call, Throwable e) {
				TipDialogHelper.dismissDialog();
			}
		});

	}

	DiscountAmountBean discountAmountBean;

	//根据销售订单号，查询订单满减金额信息
	private void loadDiscountAmount(final String salesOrderUID) {

		// Fetches the order's discount. The layout is shown when a discount exists and isShow is
		// false. Types 2 and 4 only change the label text, after which the channel list loads at
		// the current money.
		TipDialogHelper.getInstance().showLoading(mActivity, getString(R.string.common_loading_text_load));

		Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getDiscountAmnout(salesOrderUID);

		SkuRetrofitManage.sendRequest(PayActivity.this, call, new SkuRetrofitManage.RequestCallback<DiscountAmountBean>() {
			@Override
			public void onResponse(Call<SkuBaseResponse<DiscountAmountBean>> call, Response<SkuBaseResponse<DiscountAmountBean>> response) {

				TipDialogHelper.dismissDialog();
				if (PayActivity.this != null) {
					CommonUtils.log("根据订单唯一id获取支付随机满减金额", CommonUtils.gson.toJson(response.body()));
					try {
						discountAmountBean = response.body().getResData();
						if (discountAmountBean.isHasDiscountAmount()) {
							if (!response.body().getResData().isShow()) {
								fullReserveLayout.setVisibility(View.VISIBLE);
							}
							final double discountAmount = discountAmountBean.getDiscountAmount();
							if (response.body().getResData().getType() == 1) {
								loadOrderDetail(new DetailCallback(payBean.getSalesOrderUID()) {
									@Override
									public void onDetailLoaded(DetailByCodeBean bean) {
										try {
											CommonUtils.log("满减活动", CommonUtils.gson.toJson(bean));
											fullReserveAmountView.setText(String.format("- %s%s", UserConfigure.currencySymbol,

													CommonUtils.fmtMicrometer(discountAmount)));
											fullReserveNameView.setText("满减活动");
											double realAmount = bean.getPayAmount();
											if (maxPointAmount > realAmount) {
												maxPointAmount = realAmount;
											}
											// A discounted amount of 0 or less sets money to 0 and
											// hides both point payment and the channel list.
											if (realAmount > 0) {
												payBean.setMoney(realAmount);
											} else {
												payBean.setMoney(0);
												pointPayLayout.setVisibility(View.GONE);

												payModeLayout.setVisibility(View.GONE);
											}
											payAmountView.setText(CommonUtils.fmtMicrometer(payBean.getMoney()));
											otherPayMoneyView.setText(CommonUtils.fmtMicrometer(payBean.getMoney()));
											loadPayMethods(payBean.getMoney(), new String[]{payBean.getSalesOrderUID()}, orderType);

										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
								// Type 1 loads the channel list from inside the detail callback,
								// so the return stops it from being loaded a second time below.
								return;

							} else if (response.body().getResData().getType() == 2) {
								fullReserveNameView.setText("满减活动金额不足");
							} else if (response.body().getResData().getType() == 4) {
								fullReserveNameView.setText("本日优惠次数已用完");
							}
						} else {
							fullReserveLayout.setVisibility(View.GONE);
						}
						//加载支付渠道列表
						loadPayMethods(payBean.getMoney(), new String[]{payBean.getSalesOrderUID()}, orderType);
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void onFailure(Call<SkuBaseResponse<DiscountAmountBean>> call, Throwable e) {

			}
		});

	}

	//检查当日活动是否继续
	private void checkDiscountAllowed(final String salesOrderUID) {

		// Asks whether today's discount still applies. True goes on to loadDiscountAmount; false
		// loads the channel list at the full amount.
		Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().isAllow(salesOrderUID);

		SkuRetrofitManage.sendRequest(PayActivity.this, call, new SkuRetrofitManage.RequestCallback<Boolean>() {
			@Override
			public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
				if (mActivity != null) {
					try {
						CommonUtils.log("检查当日优惠是否可以继续使用", CommonUtils.gson.toJson(response.body()));
						if (response.body().getResData()) {
							loadDiscountAmount(salesOrderUID);
						} else {
							loadPayMethods(payBean.getMoney(), new String[]{payBean.getSalesOrderUID()}, orderType);
						}
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable e) {

			}
		});


	}


	private PromotionPayReq promotionRequest;

	//获取支付方式列表
	private void loadPayMethods(final double allAmount, String[] salesOrderUIDs, int type) {
		// Requests the channels usable for the amount, order type and order UIDs. The amount is
		// sent as formatted text and the order type as a string.
		Map<String, Object> map = new HashMap<>();
		map.put("payAmount", CommonUtils.formatMoney(allAmount));
		map.put("orderType", type + "");
		map.put("uid", LibraryApplication.getInstance().getUserBean().getUid());
		map.put("salesOrderUIDs", salesOrderUIDs);

		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(map));
		Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPayMethodList(body);

		SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<PaymentChangeList>() {
			@Override
			public void onResponse(Call<SkuBaseResponse<PaymentChangeList>> call, Response<SkuBaseResponse<PaymentChangeList>> response) {
				CommonUtils.log("获取支付渠道列表", CommonUtils.gson.toJson(response.body()));
				// Cleared first, so a second call after a discount replaces the list instead of
				// appending to it.
				payModeLayout.removeAllViews();
				if ("1000".equals(response.body().getCode())) {
					PaymentChangeList resData = response.body().getResData();
					List<PaymentChangeList.PayTypesBean> payTypes = resData.getPayTypes();
					// The channel header shows only when the currency symbol is not "HK$", at
					// least one channel came back and the amount is positive.
					if (TextUtils.equals("HK$", UserConfigure.currencySymbol)) {
						//港澳版本 需要隐藏 所有高汇通支付渠道
						ghtPayLayout.setVisibility(View.GONE);
					} else {
						//根据列表返回结果  支付列表头部显示效果
						if (payTypes.size() > 0 && allAmount > 0) {
							ghtPayLayout.setVisibility(View.VISIBLE);
						}
					}
					// When opened from ZgPrepayActivity and the server disallows points, the point
					// section is hidden and its maximum set to 0.
					if (ZgPrepayActivity.class.getName().equals(payBean.getFromTag()) &&
							!resData.isIsUsePointByQuick()) {
						//如果是小额预支付，返回字段是否可以小额预支付使用积分，不可用则隐藏
						pointPayLayout.setVisibility(View.GONE);
						pointsEditText.setMaxValue(0);
					}
					for (int i = 0; i < payTypes.size(); i++) {
						PaymentChangeList.PayTypesBean payTypesBean = payTypes.get(i);
						// 遍历 所有支付渠道 list
						//创建动态 checkBox
						Drawable checkDrawable = mActivity.getResources().getDrawable(R.drawable.checkbox_style);
						CheckBox checkBox = new CheckBox(mActivity);
						checkBox.setTextColor(mActivity.getResources().getColor(R.color.common_text_black_color));
						checkBox.setButtonDrawable(checkDrawable);
						checkBox.setPadding(
								mActivity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_10),
								mActivity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_10),
								mActivity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_10),
								mActivity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_10));
						checkBox.setOnCheckedChangeListener(PayActivity.this);
						checkBox.setCompoundDrawablePadding(10);
						// The channel code is kept as the tag, which getSelectedPayCode and then
						// payByMethod read back.
						checkBox.setTag(payTypesBean.getCode());//code作为tag 用来进行判断支付渠道
						// The text is the name, with the description in brackets when one exists,
						// e.g. "Name (Note)".
						checkBox.setText(TextUtils.isEmpty(payTypesBean.getDescription()) ?
								payTypesBean.getName() : String.format("%s (%s)", payTypesBean.getName(), payTypesBean.getDescription()));
						Drawable drawablePayImg = null;

						// Only the six listed codes are added to the layout. A box for any other
						// code is built but never shown, and its null icon makes the styling below
						// throw into the empty catch.
						switch (payTypesBean.getCode()) {
							case "Alipay": //支付宝
								drawablePayImg = (getResources().getDrawable(R.mipmap.iconforpay_alipay));
								payModeLayout.addView(checkBox);
								break;
							case "Weixin":
								//微信支付
								drawablePayImg = (getResources().getDrawable(R.mipmap.iconforpay_wechatpay));
								payModeLayout.addView(checkBox);
								break;
							case "GHT-WeChat":
								//高汇通微信支付
								drawablePayImg = (getResources().getDrawable(R.mipmap.iconforpay_wechatpay));
								payModeLayout.addView(checkBox);
								break;
							case "GHT-Bank":
								//高汇通银行卡

								drawablePayImg = (getResources().getDrawable(R.mipmap.iconforpay_unionpay));
								payModeLayout.addView(checkBox);
								break;
							case "GHT-AliPay":
								//高汇通支付宝
								drawablePayImg = (getResources().getDrawable(R.mipmap.iconforpay_alipay));
								payModeLayout.addView(checkBox);
								break;
							case "GHT-CloudFlashPay":
								//银联闪付
								drawablePayImg = (getResources().getDrawable(R.mipmap.iconforpay_quickpay));
								payModeLayout.addView(checkBox);
								break;
						}
						try {
							ColorMatrix colorMatrix = new ColorMatrix();
							colorMatrix.setSaturation(0);
							ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(colorMatrix);
							// Unavailable channels are disabled and get grey icons through a
							// zero-saturation colour matrix. They always show their description.
							if (payTypesBean.isStatus()) {
								drawablePayImg.setColorFilter(null);
								checkDrawable.setColorFilter(null);
							} else {
								//如果渠道不可用
								checkBox.setText(String.format("%s (%s)", payTypesBean.getName(), payTypesBean.getDescription()));
								checkBox.setEnabled(false);
								drawablePayImg.setColorFilter(grayColorFilter);
								checkDrawable.setColorFilter(grayColorFilter);

							}
							// setCompoundDrawables uses the drawable's own bounds, so they are set
							// first to the icon's minimum size.
							drawablePayImg.setBounds(0, 0, drawablePayImg.getMinimumWidth(), drawablePayImg.getMinimumHeight());
							checkBox.setCompoundDrawables(drawablePayImg, null, null, null);
						} catch (Exception e) {

						}
					}
				}
			}

			@Override
			public void onFailure(Call<SkuBaseResponse<PaymentChangeList>> call, Throwable e) {

			}
		});
	}

	/**
	 * 获取选中充值方式的 payCode 进行获取充值信息
	 */
	private String getSelectedPayCode() {
		// Returns the tag of the first checked channel box, or an empty string when none is
		// checked; callers treat the empty string as no channel.
		String tag = "";
		for (int i = 0; i < payModeLayout.getChildCount(); i++) {
			CheckBox checkBox = CommonUtils.cast(payModeLayout.getChildAt(i));
			if (checkBox.isChecked()) {
				tag = checkBox.getTag().toString();
				return tag;
			}
		}

		return tag;
	}

	/**
	 * Fills or clears the point and cash inputs so that together they stay within the order.
	 * Checking points fills maxPointAmount, or, with cash checked, the money left after cash
	 * capped at maxPointAmount. Example: money 100, cash 80 and maxPointAmount 30 give 20.
	 * Unchecking clears the input and refills the other input if it is checked.
	 */
	void handleCheckBoxChange(CompoundButton checkBox) {
		if (checkBox.equals(checkbox1)) {
			if (checkbox1.isChecked()) {
				double v = maxPointAmount;
				if (checkbox2.isChecked()) {
					v = CommonUtils.sub(payBean.getMoney(), CommonUtils.getValue(cashEditText, Double.class).doubleValue());
				}
				v = v > maxPointAmount ? maxPointAmount : v;
				pointsEditText.setText(CommonUtils.formatMoney(v));
				pointsEditText.setSelection(pointsEditText.getText().length());
				pointsEditText.requestFocus();
			} else {
				pointsEditText.setText(CommonUtils.formatMoney(0));
				pointsEditText.setSelection(pointsEditText.getText().length());
				if (checkbox2.isChecked()) {
					handleCheckBoxChange(checkbox2);
				}
			}
		} else if (checkBox.equals(checkbox2)) {
			if (checkbox2.isChecked()) {
				// Cash fill is cashBalance, or, with points checked, the money left after points
				// capped at cashBalance, and never more than the money. Example: money 100, points
				// 30 and cashBalance 50 give min(70, 50) = 50.
				double v = cashBalance;
				if (checkbox1.isChecked()) {
					v = CommonUtils.sub(payBean.getMoney(), CommonUtils.getValue(pointsEditText, Double.class).doubleValue());
					v = v > cashBalance ? cashBalance : v;
				}
				v = v < payBean.getMoney() ? v : payBean.getMoney();
				cashEditText.setText(CommonUtils.formatMoney(v));
				cashEditText.setSelection(cashEditText.getText().length());
				cashEditText.requestFocus();
			} else {
				cashEditText.setText(CommonUtils.formatMoney(0));
				cashEditText.setSelection(cashEditText.getText().length());
				if (checkbox1.isChecked()) {
					handleCheckBoxChange(checkbox1);
				}
			}
		}
	}

	/**
	 * Keeps account payment and channels apart. Checking points or cash unchecks every channel,
	 * and checking a channel unchecks both accounts and zeroes their inputs.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (buttonView.equals(checkbox1)
				|| buttonView.equals(checkbox2)) {
			handleCheckBoxChange(buttonView);
			if (isChecked) {
				for (int i = 0; i < payModeLayout.getChildCount(); i++) {
					CheckBox checkBox = (CheckBox) CommonUtils.cast(payModeLayout.getChildAt(i));
					checkBox.setChecked(false);
				}
			}
			refreshTotalMoney();
		} else {
			// This loop also unchecks buttonView itself, which is why its state is set back to
			// isChecked at the end. The result is at most one checked channel.
			for (int i = 0; i < payModeLayout.getChildCount(); i++) {
				CheckBox checkBox = (CheckBox) CommonUtils.cast(payModeLayout.getChildAt(i));
				checkBox.setChecked(false);
			}
			if (isChecked) {
				if (checkbox1 != null) {
					checkbox1.setChecked(false);
					pointsEditText.setText(CommonUtils.formatMoney(0));
					pointsEditText.setSelection(pointsEditText.getText().length());
				}
				if (checkbox2 != null) {
					checkbox2.setChecked(false);
					cashEditText.setText(CommonUtils.formatMoney(0));
					cashEditText.setSelection(cashEditText.getText().length());
				}

			}
			buttonView.setChecked(isChecked);
		}

	}

	/**
	 * Only a StringHolder whose value is "0" counts as a successful payment. Other values,
	 * including "refreshOrderList", are ignored.
	 */
	@Subscribe
	public void onEventMainThread(StringHolder sh) {
		CommonUtils.log("微信支付", "-------");
		if ("0".equals(sh.getValue())) {
			CommonUtils.log("微信支付", "成功");
			onPayFinished(true);
		}

	}

	/**
	 * 微信支付
	 *
	 * @param weiXinPrePayBean 微信支付订单实体类
	 */
	private void launchWeixinPay(WeiXinPrePayBean weiXinPrePayBean) {
		// Parses the jsApiJson string from the pre-pay reply and registers its app id. It sends
		// the pay request only if WxPayController reports the client can pay, and errors are only
		// logged. No result is handled here; this class finishes on this channel's success through
		// onEventMainThread.
		try {
			WeiXinPrePayBean.JsApiJson jsApiJson = CommonUtils.gson.fromJson(weiXinPrePayBean.getJsApiJson(), WeiXinPrePayBean.JsApiJson.class);
			weiXinPrePayBean.setJsApiJsonBean(jsApiJson);
			IWXAPI api = WXAPIFactory.createWXAPI(this, null);
			api.registerApp(weiXinPrePayBean.getJsApiJsonBean().getAppid());
			if (WxPayController.isWxPayAvailable(this, api)) {
				PayReq request = WeiXinPayUtils.buildPayReq(weiXinPrePayBean.getJsApiJsonBean());
				CommonUtils.log("微信支付", CommonUtils.gson.toJson(request));
				api.sendReq(request);
			}
		} catch (Exception e) {
			CommonUtils.log("报错信息", e.getLocalizedMessage());
		}
	}


	/**
	 * 微信支付获取订单号
	 *
	 * @param orderNo 订单号
	 */
	private void requestWeixinPrePay(String orderNo) {
		// Requests pre-pay data for the order with fixed type values and the current orderType.
		// isSuccess 1 starts launchWeixinPay; otherwise the description is shown, and a failed
		// call shows a retry toast.
		TipDialogHelper.getInstance().showLoading(mActivity, getString(R.string.common_loading_text_load));
		WeiXinPrePayPar weiXinPrePayPar = new WeiXinPrePayPar();
		weiXinPrePayPar.setMerchantType("1");
		weiXinPrePayPar.setClientType("2");
		weiXinPrePayPar.setPaymentType("2");
		weiXinPrePayPar.setPaymentMethod("3");
		weiXinPrePayPar.setOrderType(orderType);
		weiXinPrePayPar.setSalesOrderCode(orderNo);
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(weiXinPrePayPar));
		Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getWeiXinPrePayment(body);
		SkuRetrofitManage.sendRequest(PayActivity.this, call, new SkuRetrofitManage.RequestCallback<WeiXinPrePayBean>() {
			@Override
			public void onResponse(Call<SkuBaseResponse<WeiXinPrePayBean>> call, Response<SkuBaseResponse<WeiXinPrePayBean>> response) {
				TipDialogHelper.dismissDialog();
				if (response.body().isSuccess == 1) {
					launchWeixinPay(response.body().getResData());
				} else {
					TipDialogHelper.getInstance().showOneButtonTip(mActivity, "",
							response.body().getDescription(), "确定",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									TipDialogHelper.dismissDialog();
								}
							});
				}
			}

			@Override
			public void onFailure(Call<SkuBaseResponse<WeiXinPrePayBean>> call, Throwable e) {
				TipDialogHelper.dismissDialog();
				ToastUtil.show(PayActivity.this, "获取订单失败 请重试!", Toast.LENGTH_SHORT);
			}
		});

	}

	/**
	 * 获取高汇通订单号
	 *
	 * @param orderNo     订单号
	 * @param payCode     支付渠道
	 * @param orderTypeId 订单类型
	 */
	private void requestGhtPrePayment(String orderNo, String payCode, int orderTypeId) {
		// Maps the channel code to a payment type and a bank_code for the cashier. A code outside
		// the four listed sets neither and sends an empty bank_code.
		TipDialogHelper.getInstance().showLoading(mActivity, getString(R.string.common_loading_text_load));
		WeiXinPrePayPar weiXinPrePayPar = new WeiXinPrePayPar();
		weiXinPrePayPar.setMerchantType("1");
		weiXinPrePayPar.setClientType("2");
		weiXinPrePayPar.setSalesOrderCode(orderNo);
		weiXinPrePayPar.setOrderType(orderTypeId);
		String ghtPayType = "";
		if ("GHT-Bank".equals(payCode)) {
			weiXinPrePayPar.setPaymentType("9");
			ghtPayType = "UPOP";
		} else if ("GHT-WeChat".equals(payCode)) {
			weiXinPrePayPar.setPaymentType("10");
			ghtPayType = "APPWECHAT";
		} else if ("GHT-AliPay".equals(payCode)) {
			weiXinPrePayPar.setPaymentType("13");
			ghtPayType = "APPALIPAY";
		} else if ("GHT-CloudFlashPay".equals(payCode)) {
			weiXinPrePayPar.setPaymentType("16");
			ghtPayType = "UNION_APP";
		}
		CommonUtils.log("高汇通", CommonUtils.gson.toJson(weiXinPrePayPar));
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(weiXinPrePayPar));
		Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPrePayment(body);
		final String finalGhtPayType = ghtPayType;
		SkuRetrofitManage.sendRequest(PayActivity.this, call, new SkuRetrofitManage.RequestCallback<WeiXinPrePayBean>() {
			@Override
			public void onResponse(Call<SkuBaseResponse<WeiXinPrePayBean>> call, Response<SkuBaseResponse<WeiXinPrePayBean>> response) {
				TipDialogHelper.dismissDialog();
				try {
					CommonUtils.log("获取高汇通预支付订单号", CommonUtils.gson.toJson(response.body()));
					if ("1000".equals(response.body().getCode())) {
						// The jsApiJson string of the reply carries the cashier parameters, which
						// are copied into a JSONObject for CashierLauncher. Its result comes back
						// through onActivityResult under REQUEST_CODE_CASHIER.
						String jsApiJson = response.body().getResData().getJsApiJson();
						WeiXinPrePayBean.GHTBean bean = CommonUtils.gson.fromJson(jsApiJson, WeiXinPrePayBean.GHTBean.class);
						JSONObject jsonObject = new JSONObject();
						//高汇通支付参数
						jsonObject.put("busi_code", bean.getBankCode());
						jsonObject.put("access_type", "2");
						jsonObject.put("merchant_no", bean.getMerchantNO());
						jsonObject.put("terminal_no", bean.getTerminalNO());
						jsonObject.put("token_id", bean.getTokenID());
						// child_merchant_no is sent only when the reply has one.
						if (!TextUtils.isEmpty(bean.getChildMerchantCode())) {
							// 子商户号
							jsonObject.put("child_merchant_no", bean.getChildMerchantCode());
						}
						jsonObject.put("bank_code", finalGhtPayType);

						CashierLauncher.startCashierWithTitle(PayActivity.this, jsonObject, getString(R.string.payresult_pager_title));
					} else {
						ToastUtil.show(PayActivity.this, response.body().getDescription(), Toast.LENGTH_SHORT);
					}
				} catch (Exception e) {
					// Any exception, including a null result or bad JSON, becomes a toast instead
					// of a crash.
					ToastUtil.show(PayActivity.this, "支付异常 请稍后重试", Toast.LENGTH_SHORT);
					CommonUtils.log("报错信息", e.getLocalizedMessage());
				}
			}

			@Override
			public void onFailure(Call<SkuBaseResponse<WeiXinPrePayBean>> call, Throwable e) {
				TipDialogHelper.dismissDialog();
				ToastUtil.show(PayActivity.this, "获取订单失败 请重试!", Toast.LENGTH_SHORT);
			}
		});
	}


	/**
	 * 支付宝预支付
	 */
	private void requestAliPrePay(String orderNo) {
		// Uses the same pre-pay endpoint as requestWeixinPrePay with payment type "4", and passes
		// the returned aliApiJson to runAliPay.
		TipDialogHelper.getInstance().showLoading(mActivity, getString(R.string.common_loading_text_load));
		WeiXinPrePayPar weiXinPrePayPar = new WeiXinPrePayPar();
		weiXinPrePayPar.setMerchantType("1");
		weiXinPrePayPar.setClientType("2");
		weiXinPrePayPar.setPaymentType("4");//4 支付宝类型
		weiXinPrePayPar.setSalesOrderCode(orderNo);
		weiXinPrePayPar.setOrderType(orderType);
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(weiXinPrePayPar));

		Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getWeiXinPrePayment(body);

		SkuRetrofitManage.sendRequest(PayActivity.this, call, new SkuRetrofitManage.RequestCallback<WeiXinPrePayBean>() {
			@Override
			public void onResponse(Call<SkuBaseResponse<WeiXinPrePayBean>> call, Response<SkuBaseResponse<WeiXinPrePayBean>> response) {
				TipDialogHelper.dismissDialog();
				if (response.body().isSuccess == 1) {
					runAliPay(response.body().getResData().getAliApiJson());
				} else {
					TipDialogHelper.getInstance().showOneButtonTip(mActivity, "",
							response.body().getDescription(), "确定",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									TipDialogHelper.dismissDialog();
								}
							});
				}
			}

			@Override
			public void onFailure(Call<SkuBaseResponse<WeiXinPrePayBean>> call, Throwable throwable) {
				TipDialogHelper.dismissDialog();
				ToastUtil.show(PayActivity.this, "获取订单失败 请重试!", Toast.LENGTH_SHORT);
			}
		});

	}

	/**
	 * 初始化支付宝支付
	 *
	 * @param aliPayPrePayOrderNo 支付宝预支付订单号信息
	 */
	private void runAliPay(final String aliPayPrePayOrderNo) {
		// PayTask.payV2 blocks until the user finishes, so it runs on a new thread. The result map
		// is posted to messageHandler so it is handled on the main thread.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask payTask = new PayTask(PayActivity.this);
				Map<String, String> result = payTask.payV2(aliPayPrePayOrderNo, true);
				Message msg = new Message();
				msg.what = PAY_RESULT_WHAT;
				msg.obj = result;
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				messageHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}


	/**
	 * Created in a field initializer, so it binds to the looper of the thread that builds the
	 * activity. Only resultStatus "9000" finishes with success; any other status leaves the screen
	 * open.
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case PAY_RESULT_WHAT: {
					Map result = (Map) msg.obj;
					CommonUtils.log("支付结果", CommonUtils.gson.toJson(msg.obj));
					if ("9000".equals(result.get("resultStatus"))) {
						onPayFinished(true);
					}
					break;
				}
				case AUTH_RESULT_WHAT: {
					CommonUtils.log("授权结果", CommonUtils.gson.toJson(msg.obj));
					break;
				}
				default:
					break;
			}
		}
	};


	/**
	 * Unregisters from EventBus and stops the countdown so neither calls into a finished screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(PayActivity.this);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * Decrypts through DesUtil. On any exception it logs the error and returns an empty string.
	 */
	@Override
	public String decryptDes(String encryPwd) {
		String pwdResult = "";
		try {
			pwdResult = DesUtil.decryptDES(encryPwd, "DES_KEY_PLACEHOLDER");
		} catch (Exception e) {
			LogManager.printAndWriteErrorLog(
					this.getClass().getName().toString(), this.getClass()
							.getName().toString() + "-decryptDes-String-"
							+ e.toString());
			CommonUtils.log("报错信息", e.getLocalizedMessage());
		}
		return pwdResult;
	}


	private void showNoticeDialog(String message) {

		TipDialogHelper.getInstance().showOneButtonTip(mActivity, getString(R.string.notice), message, getString(R.string.confirm), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TipDialogHelper.dismissDialog();
			}
		});
	}

	/**
	 * Back does not close the screen at once; it goes through the same confirmation as the title
	 * bar.
	 */
	@Override
	public void onBackPressed() {
		showExitConfirm();
	}

	/**
	 * The caller's result is set to pay 0 before the dialog shows, so it stays set even if the
	 * user cancels. Confirming broadcasts an order-list refresh and finishes.
	 */
	private void showExitConfirm() {
		Intent pay = new Intent();
		pay.putExtra("pay", 0);
		setResult(1000, pay);
		TipDialogHelper.getInstance().showTwoButtonTip(PayActivity.this, "", getString(R.string.dilog_submie_tv_exit_zgpay_content), getString(R.string.btn_cancel), getString(R.string.confirm), new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				TipDialogHelper.dismissDialog();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new StringHolder("refreshOrderList"));
				TipDialogHelper.dismissDialog();
				finish();
			}
		});
	}

	/**
	 * Carries the order UID that loadOrderDetail requests, and receives the loaded detail through
	 * onDetailLoaded.
	 */
	abstract class DetailCallback {
		String salesOrderUid;

		DetailCallback(String orderUid) {
			this.salesOrderUid = orderUid;
		}

		public String getSalesOrderUid() {
			return salesOrderUid;
		}

		public void setSalesOrderUid(String salesOrderUid) {
			this.salesOrderUid = salesOrderUid;
		}

		public abstract void onDetailLoaded(DetailByCodeBean orderDetailEntity);

		public void onRequestFailed(Call<SkuBaseResponse<DetailByCodeBean>> call, Throwable e) {
		}
	}
}
