/*
 * Shows account detail entries. Each row has a sign taken from the budget type, the description
 * split onto two lines at its first '[', the formatted amount and a normalized creation time.
 * clearData empties the shared list and redraws everything, and item ids are simply the positions.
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
import com.bellavio.library.bean.requestjsonbean.BankReqParam;

import java.util.List;

public class SkuAccountDetailAdapter extends AbsRecyclerViewAdapter {

    private List<BankReqParam.AccountDetailsBean.AccountDetailList> accountDetails;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemEvents((ClickableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SkuAccountDetailAdapter(RecyclerView recyclerView, List<BankReqParam.AccountDetailsBean.AccountDetailList> itemList) {
        super(recyclerView);
        accountDetails=itemList;
    }

    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.activity_cash_account_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return accountDetails.size();
    }


    public class ItemViewHolder extends ClickableViewHolder {
        private TextView infoText;
        private TextView moneyText;
        private TextView typeText;
        private TextView timeText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            infoText = (TextView) itemView.findViewById(R.id.account_detail_info);
            timeText = (TextView) itemView.findViewById(R.id.createTime);
            moneyText = (TextView) itemView.findViewById(R.id.account_consume_money);
            typeText = (TextView) itemView.findViewById(R.id.account_consume_type);
        }
    }

    @Override
    public void bindItemEvents(ClickableViewHolder viewHolder, int position) {
        // Cast without a check, since createItemViewHolder only ever returns this holder type.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        // Budget type 1 gives "+" and type 2 gives "-". Any other value leaves the sign empty, so
        // the amount text starts with a single space.
        String moneyStr = "";
        if (accountDetails.get(position).getBudgetTypeX() == 1) {
            moneyStr = "+";
        } else if (accountDetails.get(position).getBudgetTypeX() == 2) {
            moneyStr = "-";
        }
        if (accountDetails.get(position).getOperationDescription().contains("[")) {
            // The description is split at '[' and the bracket is put back at the start of the
            // second line. For example, "Refund [A123]" becomes "Refund" and "[A123]" on two
            // lines. Only the first two parts are kept, so text after a second '[' is not shown.
            String str[] = accountDetails.get(position).getOperationDescription().split("\\[");
            holder.infoText.setText(str[0].trim() + "\n[" + str[1].trim());
        } else {
            holder.infoText.setText(accountDetails.get(position).getOperationDescription());
        }
        holder.moneyText.setText(moneyStr + " " + CommonUtils.fmtMicrometer(accountDetails.get(position).getAmount()));
        // The type label is hidden on every row.
        holder.typeText.setVisibility(View.GONE);
        holder.timeText.setText(TimeUtil2.normalizeDateTime(accountDetails.get(position).getCreateTime()));
    }

    public void clearData() {
        // Skips the redraw when already empty. Clearing also empties the caller's list, since the
        // adapter holds that same list.
        if (!accountDetails.isEmpty()){
            accountDetails.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so an entry's id changes whenever rows before it are added
        // or removed.
        return position;
    }
}
