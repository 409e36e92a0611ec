/*
 * Binds a list of product beans to rows that each show an image loaded from a remote address and a
 * name, for the activity list nested in a store row. The list comes from the two-argument
 * constructor or from setBean, which also refreshes the view. The one-argument constructor leaves
 * it null, so the adapter reports zero rows until setBean is called. Rows are recycled through a
 * holder stored as the view's tag.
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

import com.bellavio.library.bean.SalesList;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.GlideUtils;

import java.util.List;

public class SkuStoreActivityAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private ViewHolder holder = null;
    private SalesList.ListBean.ProductsBean mActivityItem;
    /**
     * Null until supplied. getCount treats null as empty, but getItem and getView index the list
     * directly, so they are only reached once it is set.
     */
    private List<SalesList.ListBean.ProductsBean> mActivityItems;
    private Activity mContext;

    /**
     * 构造方法
     *
     * @param ctx activity
     */
    public SkuStoreActivityAdapter(Activity ctx) {
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = ctx;
    }

    /**
     * 构造方法
     *
     * @param activity
     * @param activityItems 活动
     */
    public SkuStoreActivityAdapter(Activity activity, List<SalesList.ListBean.ProductsBean> activityItems) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = activity;
        mActivityItems = activityItems;
    }

    @Override
    public int getCount() {
        return mActivityItems != null ? mActivityItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mActivityItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps the held list reference and notifies, so the bound list redraws with the new size.
     */
    public void setBean(List<SalesList.ListBean.ProductsBean> activityItems) {
        mActivityItems = activityItems;
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mActivityItem = mActivityItems.get(position);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_sku_store_item_activity_list, parent, false);

            holder.image = (ImageView) convertView.findViewById(R.id.sku_store_item_activity_img);
            holder.activity = (TextView) convertView.findViewById(R.id.sku_store_item_activity_tv);

            convertView.setTag(holder);
        } else {
            // A reused view carries the holder attached when it was first inflated, so
            // findViewById runs once per view, not once per bind.
            holder = (ViewHolder) convertView.getTag();
        }

        // The address is the fixed host prefix joined to the picture path exactly as returned,
        // with no separator added.
        GlideUtils.loadImageView(mContext, "http://images.example/" + mActivityItem.getProductPictures(),
                holder.image);
        // 活动
        holder.activity.setText(mActivityItem.getName());

        return convertView;
    }

    class ViewHolder {

        private ImageView image;// 图片
        private TextView activity;// 活动
    }
}
