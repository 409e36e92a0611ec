/*
 * Fills a menu grid in which each cell shows an item title and an icon loaded with Glide. getView
 * recycles cells through a MenuItemHolder tag and picks the icon source for each item. When an
 * item has no title it clears both views, so a reused cell shows nothing left over. clearItems
 * empties the list the adapter was given and refreshes the grid.
 */
package com.dratetix.yjg.adapter;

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
import com.bellavio.library.bean.MainMenuItem;

import java.util.List;

public class MainMenuAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<MainMenuItem> items;
    private MenuItemHolder holder;
    private MainMenuItem item;

    public MainMenuAdapter2(Context context, List<MainMenuItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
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
        // Clears the caller's own list, since the adapter keeps the same reference. Notification
        // is skipped when the list was already empty, and the list must not be null.
        if (!items.isEmpty()) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        item = items.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_sku_main_menu_item, parent, false);
            holder = new MenuItemHolder();
            holder.title = (TextView) convertView.findViewById(R.id.main_gridview_ll_tv);
            holder.icon = (ImageView) convertView.findViewById(R.id.main_gridview_ll_iv);
            convertView.setTag(holder);
        } else {
            holder = (MenuItemHolder) convertView.getTag();
        }
        // Items whose title is null are shown with empty text and no icon.
        if (item.getTitle() != null) {
            if (item.getTitle() != null)
                holder.title.setText(item.getTitle());
            // A present icon path goes through CommonUtils.formatImageUrl before loading;
            // otherwise the item's default image value is passed to Glide unchanged.
            if (item.getIcon() != null)
                Glide.with(context).load(CommonUtils.formatImageUrl(item.getIcon())).into(holder.icon);
            else Glide.with(context).load(item.getImage_default()).into(holder.icon);
        } else {
            holder.title.setText(null);
            // Loading null into the icon replaces whatever image the recycled cell last showed.
            Glide.with(context).load((String) null).into(holder.icon);
        }
        return convertView;
    }

    class MenuItemHolder {
        public TextView title;
        public ImageView icon;
    }
}
