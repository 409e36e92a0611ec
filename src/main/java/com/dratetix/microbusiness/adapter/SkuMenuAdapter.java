/*
 * Fills a menu grid in which each cell shows an item's title and an icon loaded through
 * GlideUtils. The icon comes from the path SkuUtils.getImageUrlPath builds from the item's icon,
 * or from its default image when the icon is null. cleanAdapter empties the list in place and
 * redraws the grid.
 */
package com.dratetix.microbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.microbusiness.data.util.SkuUtils;
import com.dratetix.yjg.R;
import com.dratetix.yjg.data.bean.MainMenuItem;
import com.dratetix.yjg.util.GlideUtils;

import java.util.List;

/**
 * @description 主界面菜单适配器
 */
public class SkuMenuAdapter extends BaseAdapter {

    private Context     mContext;
    private ViewHolder  viewHolder;
    private MainMenuItem            mMenuItem;
    private LayoutInflater          mInflater;
    /**
     * The list passed to the constructor is kept as is, so cleanAdapter clears the caller's list
     * too.
     */
    private List<MainMenuItem>      mMenuItems;

    public SkuMenuAdapter(Context mContext, List<MainMenuItem> data) {

        this.mContext       = mContext;
        this.mMenuItems     = data;
        this.mInflater      = LayoutInflater.from(mContext);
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
     * Clears and redraws only when there is something to remove; unlike getCount, this needs
     * mMenuItems to be non-null.
     */
    public void cleanAdapter() {

        if (!mMenuItems.isEmpty()) {

            mMenuItems.clear();
            notifyDataSetChanged();

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The current item is kept in a field and overwritten on every bind.
        mMenuItem = mMenuItems.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_sku_main_menu_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView     = (TextView) convertView.findViewById(R.id.main_gridview_ll_tv);
            viewHolder.imageView    = (ImageView) convertView.findViewById(R.id.main_gridview_ll_iv);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A row with a null title has its text and image cleared, so a recycled view does not keep
        // the earlier item's text and image.
        if (mMenuItem.getTitle() != null) {

            if (mMenuItem.getTitle() != null) {

                viewHolder.textView.setText(mMenuItem.getTitle());
            }

            // An item with a title but no icon falls back to its default image.
            if (mMenuItem.getIcon() != null) {

                GlideUtils.loadImageView(mContext, SkuUtils.getImageUrlPath(mMenuItem.getIcon()), viewHolder.imageView);
            } else {

                GlideUtils.loadImageView(mContext, mMenuItem.getImage_default(), viewHolder.imageView);
            }
        } else {

            viewHolder.textView.setText(null);
            viewHolder.imageView.setImageDrawable(null);
        }
        return convertView;
    }

    class ViewHolder {

        public TextView     textView;
        public ImageView    imageView;
    }
}
