/*
 * Shows a list of country entries in a RecyclerView and reports a tap on an entry to a registered
 * listener. Each entry is a String array whose element 1 is the displayed name, and the adapter
 * keeps the list reference it is given. onCreateViewHolder inflates the item layout into a
 * CountryViewHolder. Binding sets the name and attaches a click listener that passes the whole
 * list and the row index to OnCountrySelectListener. That listener is set through
 * setOnCountrySelectListener, which returns the adapter so the call can be chained after
 * construction.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 选择国际区域码的适配器. <br>
 */
public class CountrySelectAdapter extends RecyclerView.Adapter {
    /**
     * 适配器的上下文.
     */
    private Context context = null;
    /**
     * 国家信息集合.
     */
    private List<String[]> countries;
    /**
     * 事件监听器.
     */
    private OnCountrySelectListener listener;

    public CountrySelectAdapter(Context context, List<String[]> dataList) {
        this.context = context;
        this.countries = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only CountryViewHolder instances,
        // through createItemViewHolder.
        bindItemView(((CountryViewHolder) holder), position);
    }

    public CountryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View listViewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_select_item, parent, false);
        return new CountryViewHolder(listViewItem);
    }

    public void bindItemView(final CountryViewHolder holder, int position) {
        // Index 1 of each array is the displayed name, so every entry needs at least two elements,
        // or binding throws ArrayIndexOutOfBoundsException.
        holder.countryNameText.setText(countries.get(position)[1]);

        setItemClickListener(holder, countries, position);
    }

    /**
     * A fresh listener is attached on each bind and replaces the one set for the view's previous
     * row. A recycled holder therefore reports the position it was last bound to.
     */
    private void setItemClickListener(final CountryViewHolder holder, final List<String[]> countries, final int position) {
        holder.countryNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The listener gets the full list rather than the entry, so it reads
                // countries.get(position) itself. The position is the value captured at bind time,
                // not one read again from the holder.
                listener.onCountrySelect(countries, position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * 区域码适配器单项的视图持有者. <br>
     */
    class CountryViewHolder extends RecyclerView.ViewHolder {
        /**
         * 该项对应的国家名称.
         */
        TextView countryNameText;

        public CountryViewHolder(View itemView) {
            super(itemView);
            countryNameText = (TextView) itemView.findViewById(R.id.country_select_tv);
        }
    }

    /**
     * 设置区域选择事件监听器. <br>
     *
     * @param l 事件监听器.
     * @return CountrySelectAdapter 自身对象.
     */
    public CountrySelectAdapter setOnCountrySelectListener(OnCountrySelectListener l) {
        // Returning this lets the listener be set in the same expression that builds the adapter.
        this.listener = l;
        return this;
    }

    /**
     * 区域选择事件. <br>
     */
    public interface OnCountrySelectListener {
        /**
         * 选择区域的事件.
         *
         * @param countries 国家列表.
         * @param position  当前选择的索引位置.
         */
        void onCountrySelect(List<String[]> countries, int position);
    }
}
