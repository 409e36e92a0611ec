/*
 * Fills the main screen's widget grid from a caller-owned LinkedList of MainMenuItem beans. Each
 * cell is recycled through the ViewHolder in its tag. An item with a title gets the menu
 * background, its title and an icon, while an item with a null title becomes an empty bordered
 * cell. Like the current item, the holder field is overwritten on each getView call. cleanAdapter
 * empties the shared list in place.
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

import java.util.LinkedList;

/**
 * 自定义ListView适配器
 */
public class MainWidgetsAdapter extends BaseAdapter {

    /**
     * LinkedList.get walks the list, so each lookup in getView costs time proportional to the
     * position.
     */
    private LinkedList<MainMenuItem> mMenuItems;
    private Context mContext;
    private MainMenuItem mMenuItem;
    private LayoutInflater mInflater;
    private ViewHolder viewHolder;

    public MainWidgetsAdapter(Context context, LinkedList<MainMenuItem> items) {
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
     * No refresh happens when the list is already empty; otherwise the caller's list is cleared
     * and the grid notified.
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
            // Inflated with no parent, so the root's layout attributes from the XML are not
            // applied against the grid.
            convertView = mInflater.inflate(R.layout.activity_main_widgets_item, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.main_gridview_ll_tv);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.main_gridview_ll_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mMenuItem.getTitle() != null) {
            convertView.setBackgroundResource(R.drawable.activity_main_menu_bg);

            if (mMenuItem.getTitle() != null) {
                viewHolder.textView.setText(mMenuItem.getTitle());
            }
            if (mMenuItem.getIcon() != null) {
                GlideUtils.loadImageView(mContext, mMenuItem.getIcon(), viewHolder.imageView);
            } else {
                viewHolder.imageView.setImageResource(mMenuItem.getImage_default());
            }
        } else {
            // A title-less item clears both text and image, so a recycled cell shows nothing from
            // its previous item.
            convertView.setBackgroundResource(R.drawable.main_menu_item_border);
            viewHolder.textView.setText(null);
            viewHolder.imageView.setImageDrawable(null);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView textView;
        public ImageView imageView;

    }
}
