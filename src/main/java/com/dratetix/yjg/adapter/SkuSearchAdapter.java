/*
 * Backs a search dropdown in which each row shows a goods name and its price with the configured
 * currency symbol. Items arrive through the constructor or through setItems, which swaps the list
 * and refreshes it. Rows are recycled through a SearchHolder kept as the row tag.
 */
package com.dratetix.yjg.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.bean.SkuGoodsItem;
import com.bellavio.library.config.UserConfigure;

import java.util.List;

/**
 * 轻店下拉搜索框的adapter
 */
public class SkuSearchAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater = null;
    private SearchHolder holder = null;
    private List<SkuGoodsItem> items;
    private SkuGoodsItem currentItem;

    /**
     * Without a list the adapter reports zero rows until setItems supplies one.
     */
    public SkuSearchAdapter(Activity activity) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
    }

    public SkuSearchAdapter(Activity activity, List<SkuGoodsItem> items) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list means zero rows, so the widget asks getItem and getView, which index the
        // list directly, for nothing.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(List<SkuGoodsItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentItem = items.get(position);
        if (convertView == null) {
            holder = new SearchHolder();
            convertView = inflater.inflate(R.layout.activity_sku_store_item_search_list, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.sku_store_item_search_tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.sku_store_item_search_tv_price);
            convertView.setTag(holder);
        } else {
            holder = (SearchHolder) convertView.getTag();
        }
        holder.name.setText(currentItem.getName());
        // The price is appended exactly as getPrice returns it, with no number formatting.
        holder.price.setText(UserConfigure.currencySymbol + currentItem.getPrice());
        return convertView;
    }

    class SearchHolder {
        private TextView name;
        private TextView price;
    }
}
