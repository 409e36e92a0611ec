/*
 * Adapter over a list of ShopUsedInfoBean.ListBean entries that inflates unbind_bus_item rows,
 * whose holder caches three text views. addItems and clearItems change the list passed to the
 * constructor in place and notify the RecyclerView of the change.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.bean.ShopUsedInfoBean;

import java.util.List;

public class BindOrUnbindAdapter extends RecyclerView.Adapter {
    private Context context;
    private int type;
    private List<ShopUsedInfoBean.ListBean> beans;

    public BindOrUnbindAdapter(Context context, List<ShopUsedInfoBean.ListBean> beans, int type) {
        this.context = context;
        this.beans = beans;
        this.type = type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BindViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BindViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.unbind_bus_item, parent, false);
        BindViewHolder holder = new BindViewHolder(v);

        return holder;
    }

    public void bindViewHolder(final BindViewHolder holder, int position) {
    }

    /**
     * Takes the old size before appending so the inserted range starts at the previous end: with 3
     * entries and 2 new ones, positions 3 and 4 are announced.
     */
    public void addItems(List<ShopUsedInfoBean.ListBean> items) {
        int oldSize = beans.size();
        // addAll returns false for an empty list, and then no notification is sent.
        if (beans.addAll(items)) {
            notifyItemRangeInserted(oldSize, items.size());
        }
    }

    public void clearItems() {
        // Empties the caller's list too, since the adapter holds that same list.
        beans.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    class BindViewHolder extends RecyclerView.ViewHolder {
        TextView unbindShopTv;
        TextView numberTv;
        TextView dateTv;

        public BindViewHolder(View itemView) {
            super(itemView);
            // Each of the three views is found once, when the holder is made.
            numberTv = (TextView) itemView.findViewById(R.id.numberTv);
            dateTv = (TextView) itemView.findViewById(R.id.dateTv);
            unbindShopTv = (TextView) itemView.findViewById(R.id.unbindShopTv);
        }
    }

}
