/*
 * Adapter listing expired recharge cards from a caller-supplied list, each in the
 * item_card_package_empty layout. A row shows the card code after a fixed prefix, the total reward
 * amount and a zero balance, both led by the currency symbol stored in shared preferences, and a
 * fixed expired status. The balance section appears only for cards whose status is "2". A click
 * listener can be stored through setOnCardClickListener.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.bean.RechargeCardList;
import com.dratetix.yjg.util.AppUtil;
import com.dratetix.yjg.util.SharedPrefUtil;

import java.util.List;

public class SkuUnAvailableCardAdapter extends  RecyclerView.Adapter{
	private Context context;
	private OnCardItemClickListener listener;
	private List<RechargeCardList.RechargeCardListBean> cards;

	public SkuUnAvailableCardAdapter(Context context, List<RechargeCardList.RechargeCardListBean> list) {
		this.context = context;
		this.cards = list;
	}

	public void setOnCardClickListener(OnCardItemClickListener l) {
		this.listener = l;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent,viewType);
	}

	public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_package_empty, parent, false);
		return new ItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createItemViewHolder builds only ItemViewHolder instances.
		bindItemViewHolder((ItemViewHolder) holder, position);
	}
	
	public void bindItemViewHolder(ItemViewHolder holder, final int position) {
		RechargeCardList.RechargeCardListBean item = cards.get(position);
		holder.cardNumView.setText("\u5361\u53f7\uff1a" + item.getCode());
		// The symbol is read from the "GwkeyPref" preferences on every bind, with an empty
		// default, so a missing symbol leaves the amounts starting with a space.
		String moneySymbol = SharedPrefUtil.getString(context, "GwkeyPref", "currencySymbol", "");
		holder.salesAmountView.setText(moneySymbol + " " + item.getTotalRewardAmount());
		// The balance is always shown as zero, whatever the card bean holds.
		holder.balanceView.setText(moneySymbol + " 0");
		holder.statusView.setText("已失效");
		// Any exception thrown while building the log text is swallowed, so logging can never stop
		// the row from binding.
		try {
			AppUtil.log("充值卡类型：" + item.getUserName() + item.getStatus());
		} catch (Exception e) {
			//ignore
		}
		// Visibility is set on both branches because holders are recycled, and a layout shown for
		// one card must be hidden again for the next.
		if ("2".equals(item.getStatus())) {
			holder.balanceLayout.setVisibility(View.VISIBLE);
		} else {
			holder.balanceLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		// The list must not be null, since size is called on it directly.
		return cards.size();
	}

	public static class ItemViewHolder extends RecyclerView.ViewHolder{
		private TextView cardNumView;
		private TextView statusView;
		private TextView salesAmountView;
		private TextView balanceView;
		private LinearLayout contentLayout;
		private LinearLayout balanceLayout;

		public ItemViewHolder(View itemView) {
			super(itemView);
			cardNumView = (TextView) itemView.findViewById(R.id.tv_card_num);
			statusView = (TextView) itemView.findViewById(R.id.tv_card_status);
			salesAmountView = (TextView) itemView.findViewById(R.id.tv_sales_amount);
			balanceView = (TextView) itemView.findViewById(R.id.tv_balance_amount);
			contentLayout = (LinearLayout) itemView.findViewById(R.id.card_layout_content);
			balanceLayout = (LinearLayout) itemView.findViewById(R.id.layout_balance);
		}
	}

	public interface OnCardItemClickListener {
		void onItemClick(View view, int position);
	}
}
