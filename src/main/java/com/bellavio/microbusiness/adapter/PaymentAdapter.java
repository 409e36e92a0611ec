/*
 * Lists payment methods. Each row gets a label and a left icon chosen by the item's name, and one
 * row is marked selected with a visible check image. The selected index starts at the position
 * GFTPayUtil.getIntRecPayment returns for the list, or -1 for a null list, and callers can replace
 * it through getCurrentPosition. Rows recycle views through a ViewHolder kept in the view tag.
 * getView loads that holder into the shared holder field before switchPayment reads it, so the two
 * must run in that order.
 */
package com.bellavio.microbusiness.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.data.bean.PaymentItem;
import com.bellavio.microbusiness.util.GFTPayUtil;

import java.util.LinkedList;

public class PaymentAdapter extends BaseAdapter {
	private LayoutInflater inflater = null; // 布局填充器
	private ViewHolder holder = null; // ListView Item 布局
	private Context mContext; // Adapter 所在 Activity 上下文
	private LinkedList<PaymentItem> mPaymentItems; // 支付类型数据源
	private PaymentItem mPaymentItem;
	private int mCurrPay = -1;

	// 构建器
	public PaymentAdapter(Context context, LinkedList<PaymentItem> paymentItems) {
		
		this.mContext = context;
		this.mPaymentItems = paymentItems;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (paymentItems != null) {
			// Preselects the position the utility picks from the list.
			mCurrPay = GFTPayUtil.getIntRecPayment(paymentItems);
		}
		
	}
	
	/**
	 * Only stores the index; rows change when the list next redraws.
	 */
	public void getCurrentPosition(int CurrentPay){
		this.mCurrPay = CurrentPay;
	}
	
	@Override
	public int getCount() {
		return mPaymentItems != null ? mPaymentItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mPaymentItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mPaymentItem = mPaymentItems.get(position); // 当前显示的 Item
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.microbusiness_activity_payment_item, parent, false); // 设置显示效果
			holder.tv_name = (TextView) convertView.findViewById(R.id.payment_item_rl_tv_name);
			holder.iv_choose = (ImageView) convertView.findViewById(R.id.payment_item_rl_iv_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 切换支付类型
		switchPayment(mPaymentItem);

		// Both branches set visibility so a recycled row drops its old check. INVISIBLE keeps the
		// image's space, so labels stay aligned.
		if(position == mCurrPay){
			holder.iv_choose.setVisibility(View.VISIBLE);
		}else{
			holder.iv_choose.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * 切换支付类型
	 * @param payment
	 */
	private void switchPayment(PaymentItem payment) 
	{
		// A name other than these three leaves the label and icon the recycled view last showed.
		if (TextUtils.equals(payment.getName(), "UNION_PAY")) { // 银联
            holder.tv_name.setText(R.string.paymethod_rl_tv_unionpay);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_unionpay);
            // setCompoundDrawables uses the drawable's bounds as they are, so without this the
            // icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(drawable, null, null, null);
		} else if (TextUtils.equals(payment.getName(), "WX_PAY")) { // 微信
            holder.tv_name.setText(R.string.paymethod_rl_tv_wxpay);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_wxpay);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(drawable, null, null, null);
		} else if (TextUtils.equals(payment.getName(), "GHT_PAY")) {
            holder.tv_name.setText(R.string.paymethod_rl_tv_ghtpay);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_ghtpay);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(drawable, null, null, null);
		}
	}

	/**
	 * ViewHolder 对象
	 */
	private class ViewHolder {
		private TextView tv_name; // 支付方式名称
		private ImageView iv_choose; // 支付方式选按钮
	}

}
