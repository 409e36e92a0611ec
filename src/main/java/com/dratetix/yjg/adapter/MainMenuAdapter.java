/*
 * Binds menu items to grid cells that show a title and an icon, reusing cells through a tagged
 * holder. An item with a title gets the menu background, its title and either an icon loaded with
 * Glide from a URL built by CommonUtils.toImageUrl or a default image resource. An item without a
 * title gets only a border background. clear empties the shared list and refreshes the grid.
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

/**
 * MainMenu列表的adapter
 */
public class MainMenuAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private MenuViewHolder holder;
	/**
	 * Held by reference, so clear empties the caller's own list.
	 */
	private List<MainMenuItem> items;
	private MainMenuItem menuItem;

	public MainMenuAdapter(Context context, List<MainMenuItem> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Does not check for null; it is only reached when getCount reports rows.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clear() {
		// Skips the refresh when the list is already empty.
		if (!items.isEmpty()) {
			items.clear(); // 删除所有
			notifyDataSetChanged(); // 刷新视图
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// menuItem and holder are overwritten on each bind and describe only the cell being bound.
		menuItem = items.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_sku_classficate_menus_item, parent, false);
			// No recycled cell, so inflate one and cache its title and icon views in a new holder.
			holder = new MenuViewHolder();
			// ll_tv
			holder.titleText = (TextView) convertView
					.findViewById(R.id.sku_classficate_gridview_ll_tv);
			// ll_iv 
			holder.iconImage = (ImageView) convertView
					.findViewById(R.id.sku_classficate_gridview_ll_iv);
			convertView.setTag(holder);
		} else {
			// A recycled cell reuses the views cached in its tag.
			holder = (MenuViewHolder) convertView.getTag();
		}
		if (menuItem.getTitle() != null) {
			// A titled cell always gets the menu background, because a recycled cell may carry the
			// border background from an untitled item.
			convertView.setBackgroundResource(R.drawable.activity_main_menu_bg); // 设置背景色
			if (menuItem.getTitle() != null) {
				holder.titleText.setText(menuItem.getTitle());
			}

			if (menuItem.getIcon() != null) {
				// Glide loads the image asynchronously into the view; loading into a recycled view
				// replaces that view's earlier request.
				Glide.with(context)
						.load(CommonUtils.toImageUrl(menuItem.getIcon()))
						.into(holder.iconImage);

            } else { // 没有ICON，显示默认图片
                // getImage_default supplies a drawable resource id used when the item has no icon.
                holder.iconImage.setImageResource(menuItem.getImage_default());
            }
        } else {  // 没有标题，显示边框背景
            // Untitled cells change only their background; the title and icon views are not
            // touched.
            convertView.setBackgroundResource(R.drawable.main_menu_item_border);
        }
        return convertView;
    }

    class MenuViewHolder {
        // ll_tv
        public TextView titleText;
        // ll_iv 
        public ImageView iconImage;
    }
}
