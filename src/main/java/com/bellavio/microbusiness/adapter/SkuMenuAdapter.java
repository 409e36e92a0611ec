/*
 * Fills menu grid cells with each item's title and an image loaded through GlideUtils. The icon is
 * used when present, and the item's default image otherwise. Views are recycled through a
 * ViewHolder kept in the view tag. cleanAdapter clears the list passed to the constructor in
 * place, so the caller's list is emptied too, and then notifies the grid.
 */
package com.bellavio.microbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavio.library.util.GlideUtils;
import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.test.MainMenuItem;

import java.util.List;

public class SkuMenuAdapter extends BaseAdapter {
	private Context mContext;// 上下文
	private ViewHolder viewHolder;
	private List<MainMenuItem> mMenuItems;
	private LayoutInflater mInflater;
	private MainMenuItem mMenuItem;

	public SkuMenuAdapter(Context context, List<MainMenuItem> menuItems) {
		mContext = context;
		mMenuItems = menuItems;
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
	
	public void cleanAdapter() {
		// An already empty list skips the clear and the notify.
		if(!mMenuItems.isEmpty()) {
			mMenuItems.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mMenuItem = mMenuItems.get(position);
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.view_sku_main_menu_item, parent, false);// 填充 Item 布局
			viewHolder = new ViewHolder();

			viewHolder.textView = (TextView) convertView.findViewById(R.id.main_gridview_ll_tv);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.main_gridview_ll_iv);
			convertView.setTag(viewHolder);// 视图定义者,wrapper
		} else {
			// 重用
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Items with a null title show an empty title in this row view.
		if(mMenuItem.getTitle() != null) {
			// Setting empty text in the else branch wipes a title left on a recycled view.
			if (mMenuItem.getTitle() != null) viewHolder.textView.setText(mMenuItem.getTitle());
		} else {
			viewHolder.textView.setText("");
		}
		// Both branches load an image, so a recycled cell never keeps the previous item's picture.
		if (mMenuItem.getIcon() != null) {
			GlideUtils.loadImageView(mContext, mMenuItem.getIcon(), viewHolder.imageView);
		} else {
			GlideUtils.loadImageView(mContext, mMenuItem.getImage_default(), viewHolder.imageView);
		}

		return convertView;
	}
	
	class ViewHolder {
		public TextView textView;
		public ImageView imageView;
	}
}
