/*
 * Fills a grid of service menu cells from MainMenuItem beans held by reference from the caller.
 * getView reuses a cell through the ViewHolder in its tag. It either fills the cell with title,
 * remark and icon or, when the item has no title, turns it into an empty bordered placeholder. The
 * current item and holder live in fields that each getView call overwrites, so they are only
 * meaningful during that call. cleanAdapter empties the caller's list and refreshes.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.bean.MainMenuItem;
import com.dratetix.yjg.util.GlideUtils;

import java.util.List;

/**
 * 自定义ListView适配器
 */
public class GwServicesAdapter extends BaseAdapter {

    private List<MainMenuItem> mMenuItems;
    private Context mContext;
    /**
     * Scratch field for the item being bound; reassigned on every getView.
     */
    private MainMenuItem mMenuItem;
    private LayoutInflater mInflater;
    /**
     * Holder of the cell being bound, taken from the recycled view's tag or newly made.
     */
    private ViewHolder viewHolder;

    public GwServicesAdapter(Context context, List<MainMenuItem> items) {
        this.mContext = context;
        this.mMenuItems = items;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mMenuItems != null ? mMenuItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mMenuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns without a refresh when the list is already empty.
     */
    public void cleanAdapter() {
        if (mMenuItems.isEmpty()) {
            return;
        }
        mMenuItems.clear();
        notifyDataSetChanged();

    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mMenuItem = mMenuItems.get(position);
        if (convertView == null) {
            // Inflating against the parent without attaching lets the layout's root attributes be
            // resolved for the grid.
            convertView = mInflater.inflate(R.layout.activity_gw_services_menus_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.gw_services_gridview_ll_tv);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.gw_services_gridview_ll_iv);
            viewHolder.remark = (TextView) convertView.findViewById(R.id.gw_services_gridview_ll_tv_remark);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null title marks a blank cell: it gets only the border background, and its text,
        // remark and icon are cleared.
        if (mMenuItem.getTitle() != null) {
            convertView.setBackgroundResource(R.drawable.activity_main_menu_bg);

            if (mMenuItem.getTitle() != null) {
                viewHolder.textView.setText(mMenuItem.getTitle());
            }
            if (mMenuItem.getRemark() != null) {
                viewHolder.remark.setText(mMenuItem.getRemark());
            }
            // A remote icon is loaded through GlideUtils; otherwise the item's default drawable
            // resource id is shown.
            if (mMenuItem.getIcon() != null) {
                GlideUtils.loadImageView(mContext, mMenuItem.getIcon(), viewHolder.imageView);
            } else {
                viewHolder.imageView.setImageResource(mMenuItem.getImage_default());
            }
        } else {
            convertView.setBackgroundResource(R.drawable.main_menu_item_border);
            viewHolder.textView.setText(null);
            viewHolder.remark.setText(null);
            viewHolder.imageView.setImageDrawable(null);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView textView;
        public ImageView imageView;
        public TextView remark;
    }
}
