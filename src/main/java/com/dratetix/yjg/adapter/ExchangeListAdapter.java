/*
 * Renders exchange records as a one-line summary built from the coin name and the exchanged count,
 * plus the record date, and opens ExchangeListDetailActivity on a tap. Rows come from the records
 * list given to the constructor, not from the element type declared for ListBaseAdapter. Missing
 * fields fall back to defaults for display, while the detail extras are read straight from the
 * record.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.activity.ExchangeListDetailActivity;
import com.dratetix.yjg.ui.base.ListBaseAdapter;
import com.dratetix.yjg.util.ParseUtil;
import com.bellavio.library.bean.BelieveAccountServiceCodeBean;
import com.bellavio.library.bean.VirtualCoinExchangeRecordListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class ExchangeListAdapter extends ListBaseAdapter<BelieveAccountServiceCodeBean.ServiceCodeInfoBean> {

    private Context context;
    private LayoutInflater inflater = null;

    private List<VirtualCoinExchangeRecordListBean.VirtualCoinExchangeRecordBean> records;

    public ExchangeListAdapter(Context context, List<VirtualCoinExchangeRecordListBean.VirtualCoinExchangeRecordBean> records) {
        this.context = context;
        // The inflater is fetched once here and reused by every onCreateViewHolder call.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RecordViewHolder(inflater.inflate(R.layout.item_exchange,viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VirtualCoinExchangeRecordListBean.VirtualCoinExchangeRecordBean record = records.get(position);

        String coinName = "";
        String account = "";  //兑换的代币数
        String date = "";

        // ParseUtil.isNonEmpty decides each fallback. A missing coin name uses a fixed default
        // label, and a missing count uses "0" so parseIntSafe still receives a string. A missing
        // date leaves the text empty.
        if (ParseUtil.isNonEmpty(record.getVirtualCoinName())) {
            coinName = record.getVirtualCoinName();
        } else {
            coinName = "积分币";
        }

        if (ParseUtil.isNonEmpty(record.getAccount())) {
            account = record.getAccount();
        } else {
            account = "0";
        }

        if (ParseUtil.isNonEmpty(record.getDate())) {
            date = record.getDate();
        }
        ((RecordViewHolder) holder).nameView.setText("成功兑换" + coinName + ParseUtil.parseIntSafe(account) + "个");
        ((RecordViewHolder) holder).dateView.setText(date);
        ((RecordViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(context, ExchangeListDetailActivity.class);
                // The rule is read at click time, so its exchange text reflects the record as it
                // is when the row is tapped.
                VirtualCoinExchangeRecordListBean.VirtualCoinRuleBean rule = record.getRule();
                // Each extra is built as "" + value, which turns a null into the text "null"
                // rather than leaving the extra out. The coin count here uses the raw account, not
                // the defaulted one shown in the row.
                intent.putExtra("exchangeIntegral", "" + record.getAmount()); // 消耗积分
                intent.putExtra("exchangeCoin", "" + record.getAccount()); // 兑换币数
                intent.putExtra("exchangeText", "" + rule.getExchangeText()); // 描述文字


                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });


    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView nameView;
        TextView dateView;

        public RecordViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            // ly_item must be a LinearLayout; it is the click target wired in onBindViewHolder.
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ly_item);
        }
    }
}
