/*
 * Feeds a grid of app entries. Each cell shows an icon taken from a parallel array of resource IDs
 * and a name taken from the AppInfo list at the same index. Cells are reused through a holder
 * stored in the view's tag, so child lookups happen only when a cell is first inflated.
 */
package com.dratetix.cs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.cs.bean.AppInfo;
import com.dratetix.yjg.R;

import java.util.List;

public class CustomerAppGridAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Drawable resource IDs matched to lists_app_name by index. It needs at least as many entries
     * as the list, because getCount uses only the list size.
     */
    private  int[] app_icons;
    private List<AppInfo> lists_app_name;

    public CustomerAppGridAdapter(Context mContext,List<AppInfo> lists_app_name,  int[] app_icons) {
        this.mContext = mContext;
        this.lists_app_name=lists_app_name;
        this.app_icons = app_icons;
    }


    @Override
    public int getCount() {
        return lists_app_name!=null ? lists_app_name.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lists_app_name.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemViewHolder holder;
        // A fresh view is inflated, its two children are found and the holder is stored in the
        // tag. A recycled view reuses its stored holder.
        if (convertView == null) {
            holder = new GridItemViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.customer_index_app_item, parent, false);
            holder.iv = (ImageView) convertView.findViewById(R.id.customer_iv_icon);
            holder.tv = (TextView) convertView.findViewById(R.id.customer_tv_name);
            convertView.setTag(holder);
        } else {
            holder = (GridItemViewHolder) convertView.getTag();
        }
        // Both icon and name are always rewritten, since a recycled cell still shows the previous
        // position's data.
        holder.iv.setImageResource(app_icons[position]);
        holder.tv.setText(lists_app_name.get(position).getName());
        return convertView;
    }

    private class GridItemViewHolder {
        private ImageView iv;
        private TextView tv;
    }
}
