/*
 * Supplies goods to the grid nested in each store row, each cell an image loaded from a resolved
 * URL and a name. The list comes from setBean or the two-argument constructor. The one-argument
 * constructor leaves it null, so the count is zero until setBean is called. cleanAdapter empties
 * the held list in place, so the caller's list object is emptied too.
 */
package com.dratetix.microbusiness.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.microbusiness.data.bean.SkuGoodsItem;
import com.dratetix.microbusiness.data.util.SkuUtils;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.GlideUtils;

import java.util.List;

/**
 * 商家列表子商品GridView adapter
 */
public class SkuStoreItemGoodsAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private ViewHolder holder = null;
    private SkuGoodsItem mGoodsItem;
    /**
     * Shared by reference with the caller. setBean swaps the reference and cleanAdapter clears
     * that same object.
     */
    private List<SkuGoodsItem> mGoodsItems;
    private Activity mContext;

    public SkuStoreItemGoodsAdapter(Activity ctx) {
        mContext = ctx;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SkuStoreItemGoodsAdapter(Activity activity, List<SkuGoodsItem> goodsItems) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = activity;
        mGoodsItems = goodsItems;
    }

    public void setBean(List<SkuGoodsItem> goodsItems) {
        mGoodsItems = goodsItems;
        notifyDataSetChanged();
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
     * Skips a null or empty list, so no needless redraw is requested.
     */
    public void cleanAdapter() {
        if (mGoodsItems != null && !mGoodsItems.isEmpty()) {
            mGoodsItems.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // getView and getItem index the list directly, so they assume setBean or the two-argument
        // constructor has supplied it.
        mGoodsItem = mGoodsItems.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_sku_store_item_goods_info_list, parent, false);

            holder.image = (ImageView) convertView.findViewById(R.id.sku_store_item_goods_img);
            holder.name = (TextView) convertView.findViewById(R.id.sku_store_item_goods_name);

            convertView.setTag(holder);
        } else {
            // A recycled cell reuses the holder stored when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        //商品图片
        GlideUtils.loadImageView(mContext, SkuUtils.getImageUrlPath(mGoodsItem.getImgUrl()), holder.image);
        // Logs the same resolved image path, so it is computed a second time for each bind.
        SkuUtils.printf("------子商品图片--------" + SkuUtils.getImageUrlPath(mGoodsItem.getImgUrl()));
        holder.name.setText(mGoodsItem.getName());

        return convertView;
    }

    class ViewHolder {
        private ImageView image;// 图片
        private TextView name;// 名字


    }
}
