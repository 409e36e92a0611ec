/*
 * Shows sub-goods as rows with an image and a name. The list can be given at construction or
 * swapped later with setItems, which refreshes the view; clearItems instead empties the current
 * list in place. getView reuses rows through a GoodsHolder tag, loads each image with Glide from a
 * URL built by CommonUtils.formatImageUrl, and logs that URL.
 */
package com.dratetix.yjg.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.SkuGoodsItem;

import java.util.List;

/**
 * 代表子商品：
 * SubGoods === SkuGoods
 */
public class SkuGoodsAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater = null;
    private GoodsHolder holder = null;
    private SkuGoodsItem currentItem;
    private List<SkuGoodsItem> items;

    /**
     * Leaves items null, so the adapter reports zero rows until setItems is called, and clearItems
     * needs a list to be set first.
     */
    public SkuGoodsAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SkuGoodsAdapter(Activity context, List<SkuGoodsItem> items) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = context;
        this.items = items;
    }

    /**
     * Stores the reference rather than a copy, so later edits to the passed list show up on the
     * next refresh.
     */
    public void setItems(List<SkuGoodsItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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

    public void clearItems() {
        // Clears the caller's own list object and only notifies when something was removed.
        if (!items.isEmpty()) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentItem = items.get(position);
        if (convertView == null) {
            holder = new GoodsHolder();
            convertView = inflater.inflate(R.layout.fragment_sku_store_item_goods_info_list, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.sku_store_item_goods_img);
            holder.name = (TextView) convertView.findViewById(R.id.sku_store_item_goods_name);
            convertView.setTag(holder);
        } else {
            holder = (GoodsHolder) convertView.getTag();
        }
        // Glide is bound to the activity, so each load follows that activity's lifecycle.
        Glide.with(activity).load(CommonUtils.formatImageUrl(currentItem.getImgUrl())).into(holder.image);
        CommonUtils.log("------子商品图片--------" + CommonUtils.formatImageUrl(currentItem.getImgUrl()));
        holder.name.setText(currentItem.getName());
        return convertView;
    }

    class GoodsHolder {
        private ImageView image;
        private TextView name;
    }
}
