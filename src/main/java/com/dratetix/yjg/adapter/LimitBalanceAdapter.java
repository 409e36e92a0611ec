/*
 * Shows one line of text per LimitBalanceItem. Each line is the item's description, then the
 * currency symbol that AmountUtils.getCurrencySymbol returns for the item's symbol, then its money
 * value. Rows are recycled, with their single TextView kept in a ViewHolder tag.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.AmountUtils;
import com.bellavio.library.bean.LimitBalanceItem;

import java.util.List;

public class LimitBalanceAdapter extends BaseAdapter {
    private Context context;
    private List<LimitBalanceItem> balances;
    /**
     * Holds the holder of the row bound most recently; getView overwrites it on every call before
     * using it.
     */
    private ViewHolder holder = null;
    private LayoutInflater inflater;

    public LimitBalanceAdapter(Context context, List<LimitBalanceItem> balances) {
        this.context = context;
        this.balances = balances;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields an empty list.
        return balances != null ? balances.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return balances.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflating with a null parent means the row layout's root layout parameters are not
        // applied from a parent.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.pay_point_lv_item, null);
            holder.limitText = (TextView) view.findViewById(R.id.pay_point_tv_limit);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The three parts are joined with no separators, so a description, a symbol and an amount
        // of 100 run together as one string.
        String desc = balances.get(position).getDescribe() +
                AmountUtils.getCurrencySymbol(context, balances.get(position).getSymbol()) +
                balances.get(position).getMoney();
        holder.limitText.setText(desc);
        return view;
    }

    private class ViewHolder {
        private TextView limitText;
    }
}
