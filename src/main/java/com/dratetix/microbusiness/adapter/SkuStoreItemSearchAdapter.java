/*
 * Supplies goods to the list nested in store rows on the search screen, each row showing a name
 * and a price. The price is prefixed with "¥" and shown as returned, without number formatting.
 * The list comes from setBean or the two-argument constructor. With the one-argument constructor
 * the count stays zero until setBean is called.
 */
package com.dratetix.microbusiness.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratetix.microbusiness.data.bean.SkuGoodsItem;
import com.dratetix.yjg.R;

import java.util.List;

/**
 * 商家列表子商品ListView adapter
 */
public class SkuStoreItemSearchAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private ViewHolder holder = null;
    private SkuGoodsItem mGoodsItem;
    /**
     * Null until set. Only getCount checks for null, while getItem and getView index the list
     * directly.
     */
    private List<SkuGoodsItem> mGoodsItems;
    private Activity mContext;

    public SkuStoreItemSearchAdapter(Activity ctx) {
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = ctx;
    }

    // 构造
    public SkuStoreItemSearchAdapter(Activity activity, List<SkuGoodsItem> goodsItems) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = activity;
        mGoodsItems = goodsItems;
    }

    @Override
    public int getCount() {
        return mGoodsItems != null ? mGoodsItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mGoodsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list reference without copying and notifies, so the nested list redraws with
     * the new goods.
     */
    public void setBean(List<SkuGoodsItem> goodsItems) {
        mGoodsItems = goodsItems;
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Taken before the holder is bound, so every row shows the good at its own position.
        mGoodsItem = mGoodsItems.get(position);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_sku_store_item_search_list, parent, false);

            holder.name = (TextView) convertView.findViewById(R.id.sku_store_item_search_tv_name);
            holder.amount = (TextView) convertView.findViewById(R.id.sku_store_item_search_tv_price);

            convertView.setTag(holder);
        } else {
            // A recycled row reuses its stored holder, and both texts are always overwritten, so
            // no earlier good's values remain.
            holder = (ViewHolder) convertView.getTag();
        }

        // 名字
        holder.name.setText(mGoodsItem.getName());
        // 金额
        holder.amount.setText("¥" + mGoodsItem.getPrice());

        return convertView;
    }

    class ViewHolder {

        private TextView name;// 名字
        private TextView amount;// 金额

    }
}
