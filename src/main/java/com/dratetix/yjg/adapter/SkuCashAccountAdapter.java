/*
 * Adapter listing cash account entries from a caller-supplied list, with each row showing a
 * description, a signed amount and a creation time. The description is split at its first "[" so
 * the bracketed part starts a second line. The amount is formatted by MoneyUtil, the time by
 * DateUtil, and the type view is always hidden. Item ids are just positions.
 */
package com.dratetix.yjg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.bean.requestjsonbean.BankReqParam;
import com.dratetix.yjg.util.DateUtil;
import com.dratetix.yjg.util.MoneyUtil;

import java.util.List;

public class SkuCashAccountAdapter extends AbsRecyclerViewAdapter {

    private List<BankReqParam.CashDetailsBean.CashDetailList> cashDetails;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ClickableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public SkuCashAccountAdapter(RecyclerView recyclerView, List<BankReqParam.CashDetailsBean.CashDetailList> items) {
        super(recyclerView);
        this.cashDetails = items;

    }


    public ClickableViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        setContext(viewGroup.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.activity_cash_account_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
    	// The list must not be null; unlike a null check, this calls size directly.
    	return cashDetails.size();
    }

    public void bindItemViewHolder(ClickableViewHolder holder, final int position) {
        ItemViewHolder holder1 = (ItemViewHolder) holder;
        String infoPrefix = "";
        // Budget type 1 gives "+" and 2 gives "-"; any other type leaves the prefix empty, so the
        // amount text then starts with a space.
        if (cashDetails.get(position).getBudgetTypeX() == 1) {
            infoPrefix = "+";
        } else if (cashDetails.get(position).getBudgetTypeX() == 2) {
            infoPrefix = "-";
        }

        if(cashDetails.get(position).getOperationDescription().contains("[")) {
            // split breaks at every "[", but only the first two parts are kept. For example,
            // "A[B]" shows as "A", a newline, then "[B]", while "A[B]C[D]" loses "[D]".
            String str[] = cashDetails.get(position).getOperationDescription().split("\\[");
            holder1.infoView.setText(str[0] + "\n" + "[" + str[1]);
        }else {
            holder1.infoView.setText(cashDetails.get(position).getOperationDescription());
        }

        holder1.amountView.setText(infoPrefix + " " + MoneyUtil.format(cashDetails.get(position).getAmount()));

        // Hidden on every bind, so a recycled row never shows a type.
        holder1.typeView.setVisibility(View.GONE);

        holder1.createTimeView.setText(DateUtil.formatDate(cashDetails.get(position).getCreateTime()));

    }

    public class ItemViewHolder extends ClickableViewHolder {
    	
        private TextView infoView;
        private TextView createTimeView;
        private TextView amountView;
        private TextView typeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            infoView = (TextView) itemView.findViewById(R.id.account_detail_info);
            createTimeView = (TextView) itemView.findViewById(R.id.createTime);
            amountView = (TextView) itemView.findViewById(R.id.account_consume_money);
            typeView = (TextView) itemView.findViewById(R.id.account_consume_type);

        }
    }
    public void clearItems() {
    	// An empty list is left alone and no change notice is sent.
    	if(!cashDetails.isEmpty()) {
    		cashDetails.clear();
	        notifyDataSetChanged();
    	}
    }
}
