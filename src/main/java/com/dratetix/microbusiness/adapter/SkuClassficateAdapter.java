/*
 * Feeds a grid of menu cells from a list of menu items, drawing each cell's title and icon. An
 * item with a title becomes a normal cell; its icon is loaded from a URL, or a bundled default
 * image is used when there is no icon. An item without a title becomes an empty bordered cell. The
 * list is the caller's, held by reference.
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

public class SkuClassficateAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<MainMenuItem> mMenuItems;
	private LayoutInflater mInflater;
	private ViewHolder viewHolder;
	private MainMenuItem mMenuItem;

	public SkuClassficateAdapter(Context context, List<MainMenuItem> mMenuItems) {
		this.mContext = context;
		this.mMenuItems = mMenuItems;
		this.mInflater = LayoutInflater.from(this.mContext);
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
	 * The list is the one passed to the constructor, so clearing it empties the caller's list too;
	 * the redraw is skipped when the list was already empty.
	 */
	public void cleanAdapter() {
		if (!mMenuItems.isEmpty()) {
			mMenuItems.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mMenuItem = mMenuItems.get(position);
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_sku_classficate_menus_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.textView = (TextView) convertView.findViewById(R.id.sku_classficate_gridview_ll_tv);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.sku_classficate_gridview_ll_iv);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// A null title is what marks a placeholder cell, whatever the icon holds.
		if (mMenuItem.getTitle() != null) {
			convertView.setBackgroundResource(R.drawable.activity_main_menu_bg);
			if (mMenuItem.getTitle() != null) {
				viewHolder.textView.setText(mMenuItem.getTitle());
			}
			// A remote icon path is turned into a full URL by SkuUtils and loaded by Glide; with
			// no icon, the item's default drawable resource is used instead.
			if (mMenuItem.getIcon() != null) {
				GlideUtils.loadImageView(this.mContext, SkuUtils.getImageUrlPath(mMenuItem.getIcon()), viewHolder.imageView);
			} else {
				viewHolder.imageView.setImageResource(mMenuItem.getImage_default());
			}
		} else {
			// Text and image are cleared on this path, so a recycled view shows a blank cell.
			convertView.setBackgroundResource(R.drawable.main_menu_item_border);
			viewHolder.textView.setText("");
			viewHolder.imageView.setImageDrawable(null);
		}
		return convertView;
	}

	class ViewHolder {
		public TextView textView;
		public ImageView imageView;
	}

}
