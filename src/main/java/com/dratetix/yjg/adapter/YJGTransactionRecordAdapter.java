/*
 * Backs a RecyclerView of account transaction records through the AbsRecyclerViewAdapter base.
 * Creating a row is handed to createItemViewHolder and binding is handed to bindItemEvents. Each
 * row shows the description, the amount with a sign, and the normalized creation time, and the
 * type view is always hidden.
 */
package com.dratetix.yjg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.TimeUtil2;
import com.bellavio.library.bean.TransactionRecordBean;

import java.util.List;

public class YJGTransactionRecordAdapter extends AbsRecyclerViewAdapter {

    private List<TransactionRecordBean.ListBean> records;

    public YJGTransactionRecordAdapter(RecyclerView recyclerView, List<TransactionRecordBean.ListBean> records) {
        super(recyclerView);
        this.records = records;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemEvents((ClickableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is stored first so that getContext() on the next line can be used
        // to inflate the row.
        setContext(parent.getContext());
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.activity_cash_account_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void bindItemEvents(ClickableViewHolder holder, int position) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        // An IsBorrow of 0 gives "+" and any other value gives "-". For example, IsBorrow 1 gives
        // "- " followed by the formatted pay amount.
        String isBorrow = records.get(position).getIsBorrow() ==0 ? "+" :"-";
        mHolder.tvDescription.setText(records.get(position).getDescription());
        mHolder.tvAmount.setText(isBorrow+" "+ CommonUtils.fmtMicrometer(records.get(position).getPayAmount()));
        // Hidden on every bind, so no row shows a type, even on a recycled view.
        mHolder.tvType.setVisibility(View.GONE);
        mHolder.tvCreateTime.setText(TimeUtil2.normalizeDateTime(records.get(position).getCreateTime()));
    }

    public void clearRecords() {
        // Has no null guard, and only refreshes the view when something was actually removed.
        if (!records.isEmpty()) {
            records.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ItemViewHolder extends AbsRecyclerViewAdapter.ClickableViewHolder {

        private TextView tvDescription,tvCreateTime,tvAmount,tvType;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvDescription = (TextView) itemView.findViewById(R.id.account_detail_info);
            tvCreateTime = (TextView) itemView.findViewById(R.id.createTime);
            tvAmount = (TextView) itemView.findViewById(R.id.account_consume_money);
            tvType = (TextView) itemView.findViewById(R.id.account_consume_type);
        }
    }
}
