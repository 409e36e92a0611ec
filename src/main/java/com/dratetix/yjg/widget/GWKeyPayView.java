/*
 * A checkout panel that inflates the pay layout and lets the hosting screen split an order between
 * points payment and card (cash) payment. The one-argument constructor requests the user's balance
 * list from the server. On a "1000" reply the callback posts MSG_LOAD_BALANCE and adds the amounts
 * of status-1 entries on one channel into the points and card balance strings; the handler shows
 * the rounded sum of the balance strings as the user's balance. The host sets amounts and wires
 * the check-box, card-list and button listeners, then calls updateLayoutByAmount and
 * updatePayButtonState so the split and the button follow the boxes. setVisiPointLayout checks a
 * locally stored pay-password error record and may hide points payment behind a countdown that
 * clears the record when it ends.
 */
package com.dratetix.yjg.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.LimitBalanceAdapter;
import com.dratetix.yjg.adapter.PaymentMethodAdapter;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.database.LocalDataDao;
import com.dratetix.yjg.ui.activity.PayPwdActivity;
import com.dratetix.yjg.util.AmountUtils;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.BalanceListResp;
import com.bellavio.library.bean.LimitBalanceItem;
import com.bellavio.library.bean.PayErrorRecord;
import com.dratetix.yjg.data.bean.PaymentItem;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.UserInfo;
import com.bellavio.library.bean.requestjsonbean.BalanceListPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.LogManager;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.password.DesUtil;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

@NBSInstrumented
public class GWKeyPayView extends RelativeLayout {
	private static final String TAG = "GWKeyPayView";
	private Context context;
	private PriceEditText pointsEditText;
	private RelativeLayout orderInfoLayout, cashLayout, pointsLayout;
	private RelativeLayout ghtLayout;
	private LinearLayout pointsLimitLayout;
	private TextView goodsNameText, totalAmountText, userAmountText,
			cashAmountText, payTipText;
	private TextView resetPwdText;
	private Button payButton;
	private ListViewForScrollView cardListView,limitBalanceView;
	private PaymentMethodAdapter cardAdapter;
	private CheckBox cashCheckBox, pointsCheckBox;
	/**
	 * userBalance stays -1 until a balance message sets it; amount is the order total and
	 * pointAmount and cashAmount hold its split between points and card.
	 */
	private double userBalance = -1, amount, cashAmount, pointAmount;
	private String pointDayLimit = "-1";
	private LinearLayout advertLayout;
	private ImageView advertImage;
	private Anticlockwise timeCounter;

	/**
	 * Codes that updatePayButtonState posts to messageHandler to report which payment mode is in
	 * effect.
	 */
	private static final int MSG_NO_PAY_METHOD = 4;
	private static final int MSG_CARD_NO_ITEM = 5;
	private static final int MSG_POINTS_ONLY = 1;
	private static final int MSG_CARD_ONLY = 2;
	private static final int MSG_POINTS_AND_CARD = 3;
	/**
	 * Entries from the last balance reply whose code was "1000".
	 */
	private List<BalanceListResp> balanceList;

	/**
	 * Only the view built in code fetches balances at once; a view built from XML shows no balance
	 * unless getUserBalanceList is called.
	 */
	public GWKeyPayView(Context context) {
		super(context);
		this.context = context;
		getUserBalanceList();
		initViews();
	}

	public GWKeyPayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private static final String CHANNEL_UID_ALT1 = "5B1DD8F3-FCF2-4F7F-8CF9-0FA3515A1D36";

	private static final String CHANNEL_UID_ALT2 = "69D3441F-1414-4FC2-969D-86B9DDDE8CB3";

	/**
	 * Only entries whose upper-cased channelUID equals this value are added into the points and
	 * card sums.
	 */
	private static final String POINTS_CHANNEL_UID = "2BDB545D-564C-4FB1-B755-1598EFBCD969";

	/**
	 * 查询收银台支付方式余额
	 */
	public void getUserBalanceList() {
		// The user UID comes from the "GwkeyPref" preferences and is an empty string when none is
		// stored.
		String userUID = PreferenceUtils.getPrefString(context,
				"GwkeyPref", "uid", "");

		// Names the fields the server should fill in for each balance entry.
		List<String> reqfields = new ArrayList<>();
		reqfields.add("type");
		reqfields.add("amount");
		reqfields.add("uid");
		reqfields.add("code");
		reqfields.add("name");
		reqfields.add("channelUID");
		reqfields.add("creditTranferWithdrawAmount");
		reqfields.add("status");
		reqfields.add("availableAmount");
		reqfields.add("reserveLimit");

		BalanceListPar balanceListPar = new BalanceListPar();
		balanceListPar.setRequiredFields(reqfields);
		balanceListPar.setUserUID(userUID);
		MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
		// The request body is the BalanceListPar turned into UTF-8 JSON by Gson.
		RequestBody body = RequestBody.create(MEDIA_TYPE,new Gson().toJson(balanceListPar));
		Call<SkuBaseResponse<List<BalanceListResp>>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getBalanceList(body);
		SkuRetrofitManage.sendRequest(call,
				new SkuRetrofitManage.RequestCallback<List<BalanceListResp>>() {
					@Override
					public void onResponse(
							Call<SkuBaseResponse<List<BalanceListResp>>> call,
							Response<SkuBaseResponse<List<BalanceListResp>>> response) {
						// "1000" marks success; any other code shows the server's description in a
						// long toast instead.
						if (TextUtils.equals("1000", response.body().getCode())) {
							balanceList = response.body().getResData();
							Message msg = Message.obtain();
							// The displayed total is computed from the three balance strings at
							// the time the handler processes this message.
							msg.what = MSG_LOAD_BALANCE;
							messageHandler.sendMessage(msg);
							if (balanceList != null && balanceList.size() > 0) {
								for (int i = 0; i < balanceList.size(); i++) {
									String channelUid = balanceList.get(i).getChannelUID().toUpperCase();
									// 只统计积分渠道中状态为 1 的余额
									if (TextUtils.equals("1", balanceList.get(i).getStatus())
											&& POINTS_CHANNEL_UID.equals(channelUid)) {
										// 类型 2 为积分资金，类型 8 为充值卡资金
										if (TextUtils.equals("2", balanceList.get(i).getType())) {
											// Sums are kept as strings by parse, add and format,
											// e.g. "0.00" plus an amount "12.5" gives "12.5"; type
											// 2 entries feed the points sum and type 8 entries
											// feed the card sum.
											pointsBalanceStr = String.valueOf(Double.parseDouble(pointsBalanceStr)
													+ Double.parseDouble(balanceList.get(i).getAmount()));
										} else if (TextUtils.equals("8", balanceList.get(i).getType())) {
											cardBalanceStr = String.valueOf(Double.parseDouble(cardBalanceStr)
													+ Double.parseDouble(balanceList.get(i).getAmount()));
										}
										CommonUtils.log("积分资金", ""+pointsBalanceStr);
										CommonUtils.log("充值卡资金", ""+cardBalanceStr);
									}
								}
							}
						} else {
							// The context must be an Activity for this cast to succeed.
							ToastUtil.show((Activity) context, response.body().getDescription(), Toast.LENGTH_LONG);
						}
					}

					@Override
					public void onFailure(
							Call<SkuBaseResponse<List<BalanceListResp>>> call,
							Throwable t) {
						ToastUtil.show((Activity) context, context.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
					}
				});
	}

	/**
	 * Inflates the pay layout into this view and binds every child that the other methods use, so
	 * it has to run before any setter.
	 */
	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.common_pay_layout, this);
		orderInfoLayout = (RelativeLayout) findViewById(R.id.pay_layout_rl_order_info);
		goodsNameText = (TextView) findViewById(R.id.pay_layout_tv_goods_name);
		totalAmountText = (TextView) findViewById(R.id.pay_layout_tv_total_amount);
		pointsLayout = (RelativeLayout) findViewById(R.id.pay_layout_ll_points);
		pointsCheckBox = (CheckBox) findViewById(R.id.pay_layout_cb_points_pay);
		userAmountText = (TextView) findViewById(R.id.pay_layout_tv_user_amount);
		pointsEditText = (PriceEditText) findViewById(R.id.pay_layout_et_points_pay);
		limitBalanceView = (ListViewForScrollView)findViewById(R.id.pay_layout_lv_limit_balance);
		pointsLimitLayout = (LinearLayout) findViewById(R.id.pay_layout_ll_points_limit);
		timeCounter = (Anticlockwise) findViewById(R.id.pay_limit_time_server);
		cashLayout = (RelativeLayout) findViewById(R.id.pay_layout_ll_cash);
		cashCheckBox = (CheckBox) findViewById(R.id.pay_layout_cb_cash_pay);
		cashAmountText = (TextView) findViewById(R.id.pay_layout_tv_cash_amount);
		cardListView = (ListViewForScrollView) findViewById(R.id.pay_layout_list_payment);
		payTipText = (TextView) findViewById(R.id.pay_layout_tv_pay_text);
		resetPwdText = (TextView) findViewById(R.id.pay_layout_ll_reset_pwd);

		payButton = (Button) findViewById(R.id.pay_layout_btn_pay_confirm);
		advertLayout = (LinearLayout) findViewById(R.id.pay_advert_linearlayout);
		advertImage = (ImageView) findViewById(R.id.pay_advert_imageview);
		
		ghtLayout = (RelativeLayout) findViewById(R.id.pay_layout_ll_ght);
	}

	public double getUserBalance() {
		return userBalance;
	}

	public double getAmount() {
		return amount;
	}

	// 积分支付金额
	public double getPointAmount() {
		return pointAmount;
	}

	// 充值卡支付金额
	public double getCashAmount() {
		return cashAmount;
	}

	public String getPointDayLimit() {
		return pointDayLimit;
	}

	// 根据勾选的支付类型，更新按钮状态
	public void updatePayButtonState(PaymentItem currentCard) {
		// The button is enabled when points are checked, or when card is checked and a card is
		// selected. For example, card only with a null card disables it and posts
		// MSG_CARD_NO_ITEM.
		if (pointsCheckBox.isChecked()
				|| (cashCheckBox.isChecked() && currentCard != null)) {
			payButton.setEnabled(true);
			if (pointsCheckBox.isChecked()
					&& !cashCheckBox.isChecked()) {
				messageHandler.sendEmptyMessage(MSG_POINTS_ONLY);
			} else if (!pointsCheckBox.isChecked()
					&& cashCheckBox.isChecked()) {
				messageHandler.sendEmptyMessage(MSG_CARD_ONLY);
			} else if (pointsCheckBox.isChecked()
					&& cashCheckBox.isChecked()) {
				// With both boxes checked, the mode follows the split: points 30 and cash 0 posts
				// MSG_POINTS_ONLY, and if both are 0 no message is sent.
				if (pointAmount > 0 && cashAmount > 0) {
					messageHandler.sendEmptyMessage(MSG_POINTS_AND_CARD);
				} else if (pointAmount > 0 && cashAmount == 0) {
					messageHandler.sendEmptyMessage(MSG_POINTS_ONLY);
				} else if (pointAmount == 0 && cashAmount > 0) {
					messageHandler.sendEmptyMessage(MSG_CARD_ONLY);
				}
			}
		} else {
			payButton.setEnabled(false);
			if (!pointsCheckBox.isChecked()
					&& !cashCheckBox.isChecked()) {
				messageHandler.sendEmptyMessage(MSG_NO_PAY_METHOD);
			} else if (!pointsCheckBox.isChecked()
					&& cashCheckBox.isChecked() && currentCard == null) {
				messageHandler.sendEmptyMessage(MSG_CARD_NO_ITEM);
			}
		}
	}

	// 根据订单金额，更新界面显示
	public void updateLayoutByAmount(double amount) {
		// Sets the split from the boxes: neither box gives 0 and 0, points only puts the whole
		// amount on points, card only puts the whole amount on cash, and both take points from the
		// input with the rest on cash.
		if (!pointsCheckBox.isChecked()
				&& !cashCheckBox.isChecked()) {
			cashAmountText.setVisibility(View.GONE);
			pointsEditText.setVisibility(View.GONE);
			cardListView.setVisibility(View.GONE);
			limitBalanceView.setVisibility(View.GONE);
			pointAmount = 0;
			cashAmount = 0;
		} else if (pointsCheckBox.isChecked()
				&& !cashCheckBox.isChecked()) {
			pointAmount = amount;
			cashAmount = 0;
			pointsEditText.setText(CommonUtils.fmtMicrometer(pointAmount));
			cashAmountText.setVisibility(View.GONE);
			cardListView.setVisibility(View.GONE);
			limitBalanceView.setVisibility(View.VISIBLE);
			pointsEditText.setVisibility(View.GONE);
		} else if (!pointsCheckBox.isChecked()
				&& cashCheckBox.isChecked()) {
			cashAmount = amount;
			pointAmount = 0;
			cashAmountText.setVisibility(View.GONE);
			cardListView.setVisibility(View.VISIBLE);
			limitBalanceView.setVisibility(View.GONE);
			pointsEditText.setVisibility(View.GONE);
			cashAmountText.setText(context.getString(R.string.payment_tv_user_pay_cash)
					+ CommonUtils.fmtMicrometer(cashAmount));
		} else if (pointsCheckBox.isChecked()
				&& cashCheckBox.isChecked()) {
			// With both boxes checked, the points input is cleared, shown and focused so the user
			// can type the points part. Cash is the remainder, e.g. amount 100 with pointAmount 40
			// gives 60.
			pointsEditText.setText("");
			try {
				pointAmount = AmountUtils.parseAmount(pointsEditText.getText().toString().trim());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			pointsEditText.setVisibility(View.VISIBLE);
			cardListView.setVisibility(View.VISIBLE);
			cashAmountText.setVisibility(View.GONE);
			limitBalanceView.setVisibility(View.VISIBLE);
			cashAmount = amount - pointAmount;
			pointsEditText.requestFocus();
			pointsEditText.setFocusableInTouchMode(true);
			cashAmountText.setText(context.getString(R.string.payment_tv_user_pay_cash)
					+ CommonUtils.fmtMicrometer(amount - pointAmount));
		}
	}

	/**
	 * Stores the three values without touching any view.
	 */
	public void setPayAmount(double amount, double pointsAmount,
			double cashAmount) {
		this.amount = amount;
		this.pointAmount = pointsAmount;
		this.cashAmount = cashAmount;
	}

	public void setOrderInfoEvent(int visibility, String symbol, String price,
			String goodsName) {
		orderInfoLayout.setVisibility(visibility);
		totalAmountText.setText(symbol + price);
		goodsNameText.setText(goodsName);
	}

	/**
	 * When VISIBLE is requested, the error record for the user's GW number decides the state:
	 * points are locked once the minute count reaches 3 or the day count reaches 10.
	 */
	public void setVisiPointLayout(int visibility) {
		if (visibility == View.VISIBLE) {
			final PayErrorRecord errorRecord = LocalDataDao.queryErrorRecord(UserPrefs
					.getGwNumber(context));
			// 支付密码错误次数过多时，隐藏积分支付并显示解锁倒计时
			if (errorRecord != null
					&& (Integer.parseInt(errorRecord.getErrorMinute()) >= 3
					|| Integer.parseInt(errorRecord.getErrorDay()) >= 10)) {
				if (Integer.parseInt(errorRecord.getErrorDay()) >= 10) {
					// The day lock runs until midnight after the most recent error. The error time
					// plus 24 hours is formatted as yyyyMMdd, "000000" is appended and the result
					// is parsed back, e.g. an error at 15:00 leaves 32400 seconds.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

					String date = sdf.format(new Date(
							Long.parseLong(errorRecord.getRecentErrorTime())
									+ 1000 * 60 * 60 * 24))
							+ "000000";
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyyMMddHHmmss");

					try {
						long sec = (format.parse(date).getTime() - System
								.currentTimeMillis()) / 1000;
						setServerTimeShow(sec);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else if (Integer.parseInt(errorRecord.getErrorDay()) < 10
						&& Integer.parseInt(errorRecord.getErrorMinute()) >= 3) {
					// The minute lock ends five minutes after the most recent error: (300000 +
					// errorTime - now) / 1000, so an error two minutes ago gives 180 seconds.
					long sec = (1000 * 60 * 5
							+ Long.parseLong(errorRecord.getRecentErrorTime()) - System
							.currentTimeMillis()) / 1000;
					setServerTimeShow(sec);
				}
				// When the countdown ends, points payment is shown again and the counter that
				// caused the lock is set to "0" and saved; a day lock clears both counters.
				setServerTimeListener(new Anticlockwise.OnTimeCompleteListener() {
					@Override
					public void onTimeComplete() {
						pointsLimitLayout.setVisibility(View.GONE);
						pointsLayout.setVisibility(View.VISIBLE);

						if (Integer.parseInt(errorRecord.getErrorDay()) >= 10) {
							errorRecord.setErrorMinute("0");
							errorRecord.setErrorDay("0");
						} else if (Integer.parseInt(errorRecord
								.getErrorMinute()) >= 3) {
							errorRecord.setErrorMinute("0");
						}
						LocalDataDao.updateErrorRecord(errorRecord);
					}
				});
				// The points section is hidden while setServerTimeShow has made the limit layout
				// with the countdown visible.
				pointsLayout.setVisibility(View.GONE);
			} else {
				pointsLayout.setVisibility(View.VISIBLE);
				pointsLimitLayout.setVisibility(View.GONE);
			}
		} else {
			// Any other visibility is applied to both the limit layout and the points section.
			pointsLimitLayout.setVisibility(visibility);
			pointsLayout.setVisibility(visibility);

		}

	}

	public void setVisiCardLayout(int visibility) {
		cashLayout.setVisibility(visibility);
	}

	public void setVisiPayLayout(int pointsVisibility, int cardVisibility) {
		pointsLayout.setVisibility(pointsVisibility);
		cashLayout.setVisibility(cardVisibility);
	}
	
	public void setVisiGHTLayout(int visibility) {
		ghtLayout.setVisibility(visibility);
	}

	public void setResetEvent(int visibility, OnClickListener listener) {
		resetPwdText.setVisibility(visibility);
		if (listener != null) {
			resetPwdText.setOnClickListener(listener);
		}
	}

	public void setPayBtnEvent(int visibility, OnClickListener listener) {
		payButton.setVisibility(visibility);
		if (listener != null) {
			payButton.setOnClickListener(listener);
		}
	}

	public void setPayBtnEnabled(boolean bol) {
		payButton.setEnabled(bol);
	}

	public void setVisiSingleCardLayout(int cardVisibility,
			int checkBoxVisibility, int textVisibility) {
		cashLayout.setVisibility(cardVisibility);
		cashCheckBox.setVisibility(checkBoxVisibility);
		payTipText.setVisibility(textVisibility);
	}

	/**
	 * cardAdapter is created only here from a non-empty list, so selectCard depends on an earlier
	 * call with cards; a null or empty list changes nothing.
	 */
	public void setCardListEvent(LinkedList<PaymentItem> paymentList,
			AdapterView.OnItemClickListener listener) {
		if (paymentList != null && paymentList.size() > 0) {
			cardListView.setVisibility(View.VISIBLE);
			cardAdapter = new PaymentMethodAdapter(context, paymentList);
			cardListView.setAdapter(cardAdapter);
			if (listener != null) {
				cardListView.setOnItemClickListener(listener);
			}
		}
	}

	public void selectCard(int position) {
		cardAdapter.setSelectedPosition(position);
		cardAdapter.notifyDataSetChanged();
	}

	public void setPayClick(OnClickListener listener) {
		if (listener != null) {
			payButton.setOnClickListener(listener);
		}
	}

	public void setPointsCheckedChangeListener(
			CompoundButton.OnCheckedChangeListener listener) {
		if (listener != null) {
			pointsCheckBox.setOnCheckedChangeListener(listener);
		}
	}

	public void setCardCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		if (listener != null) {
			cashCheckBox.setOnCheckedChangeListener(listener);
		}
	}

	public boolean getCheckPoints() {
		return pointsCheckBox.isChecked();
	}

	public void setCheckPoints(boolean checked) {
		pointsCheckBox.setChecked(checked);
	}

	public boolean getCheckCard() {
		return cashCheckBox.isChecked();
	}

	public void setCheckCard(boolean checked) {
		cashCheckBox.setChecked(checked);
	}

	public void setPriceInputListener(double maxAmount,
			PriceEditText.OnPriceChangedListener listener) {
		// Limits are applied only when a listener is given, and the cursor then moves to the end
		// of the current text.
		if (listener != null) {
			pointsEditText.setLimits(2, (float) maxAmount, listener);
			pointsEditText.setSelection(pointsEditText.getText().length());
		}
	}

	public void clearPriceFocus() {
		pointsEditText.clearFocus();
	}

	public void setPointsFocusChangeListener(OnFocusChangeListener listener) {
		if (listener != null) {
			pointsEditText.setOnFocusChangeListener(listener);
		}
	}

	/**
	 * cardAmount is taken as the total and cash is the rest, e.g. 100 and 30 show 70 as the cash
	 * to pay.
	 */
	public void setTextViewCardPay(double cardAmount, double pointAmount) {
		this.amount = cardAmount;
		this.pointAmount = pointAmount;
		this.cashAmount = cardAmount - pointAmount;
		cashAmountText.setText(context.getString(R.string.payment_tv_user_pay_cash)
				+ CommonUtils.fmtMicrometer(cardAmount - pointAmount));
	}

	/**
	 * Running sums filled by getUserBalanceList; thirdBalanceStr is added into the displayed total
	 * along with them.
	 */
	private String pointsBalanceStr = "0.00";

	private String cardBalanceStr = "0.00";

	private String thirdBalanceStr = "0.00";

	/**
	 * Shows the limit layout, loads the remaining seconds into the counter and restarts it.
	 */
	private void setServerTimeShow(long sec) {
		pointsLimitLayout.setVisibility(View.VISIBLE);
		timeCounter.setTime(sec);
		timeCounter.reset();
	}

	private void setServerTimeListener(
			Anticlockwise.OnTimeCompleteListener onTimeCompleteListener) {
		if (onTimeCompleteListener != null) {
			timeCounter.setOnTimeCompleteListener(onTimeCompleteListener);
		}
	}

	private static final int MSG_LOAD_BALANCE = 10;
	private static final int MSG_LOAD_SKU_BALANCE = 11;
	/**
	 * The Handler is built with no looper argument, so it runs on the looper of the thread that
	 * creates this view.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_NO_PAY_METHOD:
				break;
			case MSG_POINTS_ONLY:
				break;
			case MSG_CARD_NO_ITEM:
				break;
			case MSG_CARD_ONLY:
			case MSG_POINTS_AND_CARD:
				break;

			case MSG_LOAD_BALANCE:
				try {
					// If parsing fails, userBalance keeps its earlier value (at first -1), and
					// that value is still shown.
					userBalance = AmountUtils.roundAmount(Double.parseDouble(pointsBalanceStr) + Double.parseDouble(cardBalanceStr) + Double.parseDouble(thirdBalanceStr));
				} catch (Exception e) {
					e.printStackTrace();
				}
				userAmountText.setVisibility(View.VISIBLE);
				userAmountText.setText(context.getString(R.string.payment_tv_user_balance)
						+ String.valueOf(userBalance));
				UserInfo userInfo = (UserInfo) msg.getData().getSerializable("userInfo");
				// Limit balances are listed only when the message data carries a UserInfo with
				// isShowLimit 1 and a non-empty limit list.
				if(userInfo != null && userInfo.getIsShowLimit()==1&&(userInfo.getLimitBalanceList().size()>0)){
					List<LimitBalanceItem> list = userInfo.getLimitBalanceList();
					limitBalanceView.setAdapter(new LimitBalanceAdapter(context, list));
				}
				break;
			case MSG_LOAD_SKU_BALANCE:
				try {
					// Reads the DES-encrypted "skuBalance" preference, decrypts it and parses it;
					// the text shows the decrypted string directly.
					userBalance = AmountUtils.parseAmount(decryptBalance(PreferenceUtils.getPrefString(
							context, "GwkeyPref",
							"skuBalance", "0")));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				userAmountText.setVisibility(View.VISIBLE);
				userAmountText.setText(context.getString(R.string.payment_tv_user_balance)
						+ decryptBalance(PreferenceUtils.getPrefString(context, "GwkeyPref",
								"skuBalance", "0")));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Shows a dialog that cannot be cancelled: the back button only dismisses it, and the positive
	 * button opens PayPwdActivity from the given activity.
	 */
	public void setPayPwd(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.dilog_set_paypsd);
		builder.setNegativeButton(R.string.btn_back,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.setPositiveButton(R.string.dilog_submie_btn_set,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(context,
								PayPwdActivity.class);
						activity.startActivity(intent);
					}
				});
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Encrypts with DesUtil under a fixed key; on any exception the result is an empty string.
	 */
	private String encryptBalance(String password) {
		String encryPassWord = "";
		try {
			encryPassWord = DesUtil.encryptDES(password, "20140506");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryPassWord;
	}

	/**
	 * A failed decryption logs the input with the error and returns an empty string.
	 */
	private String decryptBalance(String balance) {
		String decryBalance = "";
		try {
			decryBalance = DesUtil.decryptDES(balance, "20140506");

		} catch (Exception e) {
			LogManager.writeErrorLog("GWKeyPayView-decryptDes-String-"
					+ balance + e.toString());
			e.printStackTrace();
		}
		return decryBalance;
	}
}
