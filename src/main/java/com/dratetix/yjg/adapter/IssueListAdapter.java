/*
 * Lists virtual coin issue records, each row showing one summary line and a date. Empty fields
 * fall back to defaults: a generic coin label for the name, "0" for the quantity and empty text
 * for the date. The status reads as success only when it equals "3", ignoring case, and as failure
 * otherwise.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.ListBaseAdapter;
import com.dratetix.yjg.util.ParseUtil;
import com.bellavio.library.bean.BelieveAccountServiceCodeBean;
import com.bellavio.library.bean.VirtualCoinIssueRecordListBean;

import java.util.List;

/**
 * IssueListRecyclerViewAdapter
 */
public class IssueListAdapter extends ListBaseAdapter<BelieveAccountServiceCodeBean.ServiceCodeInfoBean> {
    /**
     * 上下文对象
     */
    private Context context;
    private LayoutInflater inflater = null;
    private List<VirtualCoinIssueRecordListBean.VirtualCoinIssueRecordBean> records;

    public IssueListAdapter(Context context, List<VirtualCoinIssueRecordListBean.VirtualCoinIssueRecordBean> records) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IssueViewHolder(inflater.inflate(R.layout.item_issue, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VirtualCoinIssueRecordListBean.VirtualCoinIssueRecordBean record = records.get(position);

        String coinName;
        if (ParseUtil.isNonEmpty(record.getVirtualCoinName())) {
            coinName = record.getVirtualCoinName();
        } else {
            coinName = "积分币";
        }

        String num;
        if (ParseUtil.isNonEmpty(record.getQuantity())) {
            num = record.getQuantity();
        } else {
            num = "0";
        }
        String status;
        // An empty status gets the failure text, which then also fails the "3" test below, so the
        // result is failure.
        if (ParseUtil.isNonEmpty(record.getStatus())) {
            status = record.getStatus();
        } else {
            status = "失败";
        }
        // The raw status is replaced by display text: "3" becomes success, and any other value,
        // e.g. "2", becomes failure.
        if (status.equalsIgnoreCase("3")) {
            status = "成功";
        } else {
            status = "失败";
        }
        String date;
        if (ParseUtil.isNonEmpty(record.getDate())) {
            date = record.getDate();
        } else {
            date = "";
        }

        ((IssueViewHolder) holder).nameText.setText("发放" + ParseUtil.parseIntSafe(num) + "个" + coinName + status);
        ((IssueViewHolder) holder).dateText.setText(date);

    }

    @Override
    public int getItemCount() {
        // One row per record in the list given to the constructor.
        return records.size();
    }



    /*******************Holder******************/
    class IssueViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, dateText;

        public IssueViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_name);
            dateText = view.findViewById(R.id.tv_date);
        }
    }

}
