/*
 * Shows a list of points items, each with its name, info, stock, price and chosen quantity, and
 * places an order for one item. The plus and minus listeners change the item's quantity string in
 * place and call notifyDataSetChanged, so getView redraws the rows from that string. The
 * settlement button sends the quantity, the product UID and the store's sales outlet UID to
 * HttpsInterfaceManager.paySalesOrder. On success it opens PayActivity with a PayActivityBean. A
 * quantity that is null, empty or "0" counts as none chosen.
 */
package com.dratetix.microbusiness.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.ui.activity.PayActivity;
import com.dratetix.microbusiness.data.bean.BuyPointsItem;
import com.bellavio.library.bean.PayActivityBean;
import com.dratetix.microbusiness.data.util.SkuUtils;
import com.dratetix.microbusiness.fragment.SkuStoreFragmentRoot;
import com.dratetix.sku.net.HttpsInterfaceManager;
import com.dratetix.sku.net.SkuBaseResponse;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.util.AmountUtil;
import com.dratetix.yjg.util.DialogUtils;
import com.dratetix.yjg.widget.ToastDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SkuGoodsPointsAdapter extends BaseAdapter {

	private Activity mContext;
	private LayoutInflater mInflater;
	private LinkedList<BuyPointsItem> mBuyPointsItems;
	private BuyPointsItem mBuyPointsItem;
	private SkuStoreFragmentRoot.SkuStoreFragmentRootListener mylistener;
	/**
	 * Shared by every call to getView and overwritten on each bind; the click listeners do not use
	 * it.
	 */
	private ViewHolder holder;
	/**
	 * Read once in the constructor; a value of 1 stops the plus button from raising a quantity
	 * that is already above zero.
	 */
	private int memberStatus = 0;

	public SkuGoodsPointsAdapter(Activity context,
			SkuStoreFragmentRoot.SkuStoreFragmentRootListener data) {
		this.mContext = context;
		this.mylistener = data;
		// The listener's data and its points info must be non-null here, and the adapter keeps
		// whatever list getPointsItems returns.
		this.memberStatus = data.getData().getPointsInfo().getMemberStatus();
		this.mBuyPointsItems = data.getData().getPointsInfo().getPointsItems();
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mBuyPointsItems != null ? mBuyPointsItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mBuyPointsItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each listener built below is given this row's item directly, so a click acts on its own
		// row even though this field is overwritten by later binds.
		mBuyPointsItem = mBuyPointsItems.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.fragment_store_points_list_item, parent, false);
			holder = new ViewHolder();
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.sku_store_point_tv_name);
			holder.goodsInfo = (TextView) convertView
					.findViewById(R.id.sku_store_point_tv_info);
			holder.goodsStock = (TextView) convertView
					.findViewById(R.id.sku_store_point_tv_stock);
			holder.goodsAmount = (TextView) convertView
					.findViewById(R.id.sku_store_point_tv_amount);
			holder.goodsNum = (TextView) convertView
					.findViewById(R.id.sku_store_gd_item_tv_number);
			holder.goodsSettlement = (TextView) convertView
					.findViewById(R.id.fragment_sku_points_goods_btn_settlement);
			holder.minus = (RelativeLayout) convertView
					.findViewById(R.id.sku_store_gd_item_btn_minus);
			holder.plus = (RelativeLayout) convertView
					.findViewById(R.id.sku_store_gd_item_btn_plus);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Hiding the minus button while the quantity is zero means minusClickListener only runs on
		// a positive count; INVISIBLE keeps the row layout from shifting.
		if (TextUtils.equals(mBuyPointsItem.getNum(), "0")
				|| mBuyPointsItem.getNum() == null
				|| TextUtils.equals(mBuyPointsItem.getNum(), "")) {
			holder.minus.setVisibility(View.INVISIBLE);
			holder.goodsNum.setVisibility(View.INVISIBLE);
		} else {
			holder.minus.setVisibility(View.VISIBLE);
			holder.goodsNum.setVisibility(View.VISIBLE);
		}
		holder.goodsName.setText(mBuyPointsItem.getName());
		holder.goodsInfo.setText(mBuyPointsItem.getInfo());
		holder.goodsStock.setText(mContext
				.getString(R.string.sku_tv_goods_stocks)
				+ " : "
				+ mBuyPointsItem.getStock());
		holder.goodsAmount.setText(AmountUtil.symbolTransform(mContext, "RMB")
				+ mBuyPointsItem.getAmount());
		holder.goodsNum.setText(mBuyPointsItem.getNum());
		// New listeners are created on every bind because a recycled row may now show a different
		// item.
		holder.goodsSettlement.setOnClickListener(new settleClickListener(
				mBuyPointsItem));
		holder.plus.setOnClickListener(new plusClickListener(mBuyPointsItem));
		holder.minus.setOnClickListener(new minusClickListener(mBuyPointsItem));
		// Settlement is enabled only while the quantity is above zero (none chosen yet counts as zero).
		if (!TextUtils.isEmpty(mBuyPointsItem.getNum()) && Integer.parseInt(mBuyPointsItem.getNum()) > 0) {
			holder.goodsSettlement.setEnabled(true);
		} else {
			holder.goodsSettlement.setEnabled(false);
		}
		return convertView;
	}

	private class plusClickListener implements View.OnClickListener {
		BuyPointsItem mBuyPointsItem;

		public plusClickListener(BuyPointsItem mBuyPointsItem) {
			this.mBuyPointsItem = mBuyPointsItem;
		}

		/**
		 * Starts at 0 for each listener, and getView builds a new listener on every bind, so in
		 * the zero-quantity branch it gives 0 + 1 = 1.
		 */
		private int number = 0;

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// Example with memberStatus 0: num "2" and stock "5" give 3; num "5" and stock "5"
			// show the low-stock toast and keep 5. With memberStatus 1 the count can go from 0 to
			// 1 but no higher. Stock must parse as an integer, or parseInt throws.
			if (mBuyPointsItem.getNum() != null
					&& !TextUtils.equals(mBuyPointsItem.getNum(), "0")
					&& !"".equals(mBuyPointsItem.getNum())) {
				number = Integer.parseInt(mBuyPointsItem.getNum());
				if (memberStatus != 1) {
					if (Integer.parseInt(mBuyPointsItem.getNum()) < Integer
							.parseInt(mBuyPointsItem.getStock())) {
						number++;
					} else {
						ToastDialog.show(mContext, mContext
								.getString(R.string.sku_tv_goods_low_stocks),
								Toast.LENGTH_SHORT);
					}
				} else {
					ToastDialog.show(mContext,
							mContext.getString(R.string.sku_tv_goods_buy_limit),
							Toast.LENGTH_SHORT);
				}
			} else {

				if (Integer.parseInt(mBuyPointsItem.getStock()) > 0) {
					number++;
				} else {
					ToastDialog.show(mContext,
							mContext.getString(R.string.sku_tv_goods_low_stocks),
							Toast.LENGTH_SHORT);
				}
			}

			// The quantity is written back even when it did not change, and the refresh redraws
			// the count, the minus button and the settlement state.
			mBuyPointsItem.setNum(String.valueOf(number));
			notifyDataSetChanged();
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	private class minusClickListener implements View.OnClickListener {
		BuyPointsItem mBuyPointsItem;
		private int number;

		public minusClickListener(BuyPointsItem mBuyPointsItem) {
			this.mBuyPointsItem = mBuyPointsItem;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// Reached only while the minus button is visible, that is, when num is a positive
			// number; "1" becomes "0", which hides the button and disables settlement on the
			// redraw.
			number = Integer.parseInt(mBuyPointsItem.getNum());
			number--;
			mBuyPointsItem.setNum(String.valueOf(number));
			notifyDataSetChanged();
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	class ViewHolder {
		public TextView goodsName;
		public TextView goodsNum;
		public TextView goodsSettlement;
		public TextView goodsAmount;
		public TextView goodsStock;
		public TextView goodsInfo;
		public RelativeLayout minus;
		public RelativeLayout plus;
	}

	private class settleClickListener implements View.OnClickListener {

		BuyPointsItem mBuyPointsItem;

		public settleClickListener(BuyPointsItem mBuyPointsItem) {
			this.mBuyPointsItem = mBuyPointsItem;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			createOrder(mBuyPointsItem);
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	private void createOrder(final BuyPointsItem item) {

		// The loading dialog opened here is dismissed at the start of both onResponse and
		// onFailure.
		DialogUtils.popRemindDialog(mContext,
				R.string.common_loading_text_pay);

		HttpsInterfaceManager
				.paySalesOrder(item.getNum(), item.getProductUID(),
						mylistener.getData().getStoreInfo().getSalesOutletUID(),
						new Callback<SkuBaseResponse<String>>() {

							@Override
							public void onResponse(
									Call<SkuBaseResponse<String>> call,
									Response<SkuBaseResponse<String>> response) {

								// 关闭对话框
								DialogUtils.disMissRemind();

								// A 401 with no body asks the app to log in again and ends here,
								// before the response is logged.
								if (!response.isSuccessful()
										&& response.code() == 401
										&& response.body() == null) {
									GwtKeyApp.getInstance().doReLogin(mContext);
									return;
								}

								SkuUtils.printf("添加商家积分商品订单",
										NBSGsonInstrumentation.toJson(SkuUtils.gson, response));

								// Any other unsuccessful response ends here with no message to the
								// user, after it has been logged.
								if (response == null || !response.isSuccessful()) {
									return;
								}

								// An isSuccess value of 1 means the order was created, and resData
								// then holds its order number.
								if (1 == response.body().isSuccess) {

									PayActivityBean bean = new PayActivityBean();
									// Amount and num must both parse as doubles; the total comes
									// from SkuUtils.mul of the two.
									bean.setTitle(item.getName());
									// 计算总价
									double money = SkuUtils.mul(
											Double.parseDouble(item.getAmount()),
											Double.parseDouble(item.getNum()));

									bean.setMoney(money);
									bean.setPointsPay(false);
									bean.setOrderNumber(response.body().getResData());
									Intent intent = new Intent(mContext,
											PayActivity.class);
									intent.putExtra("PayActivityBean", bean);
									mContext.startActivity(intent);
									// The transition is applied right after startActivity so that
									// PayActivity opens with these animations.
									mContext.overridePendingTransition(
											R.anim.main_menu_pop_in,
											R.anim.main_set_stay);

								} else {
									ToastDialog.show(mContext,
											response.body().description, Toast.LENGTH_SHORT);
								}
							}

							@Override
							public void onFailure(
									Call<SkuBaseResponse<String>> call,
									Throwable t) {

								// 关闭对话框
								DialogUtils.disMissRemind();
								// Falls back to toString when the throwable has no localized
								// message, so the toast never gets a null message.
								String message = t.getLocalizedMessage();
								ToastDialog.show(mContext,
										message != null ? message : t.toString(),
										Toast.LENGTH_SHORT);
							}
						});
	}
}
