/*
 * Adapts a list of items of type T to list rows, choosing a row layout from the view type of each
 * position. Divider, spacer and titled rows use fixed layouts filled here, while every other row
 * asks the subclass for its layout through itemLayoutId and fills it through setViewContent. Each
 * row view comes from ViewHolder.obtain, which is handed the convertView passed in by the list.
 */
package com.prisalia.base.adpter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prisalia.R;
import com.prisalia.base.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context context;

	protected List<T> mDataList = new ArrayList<T>();

	public CommonAdapter(Context context, List<T> mDatas) {
		this.context = context;
		// The passed list replaces the initial empty list, so the adapter reads the caller's list
		// directly and may hold null; getCount and getIndex guard against that.
		this.mDataList = mDatas;
	}

	@Override
	public int getCount() {
		return (mDataList == null ? 0 : mDataList.size());
	}

	@Override
	public T getItem(int position) {
		return this.mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an item when rows are inserted
		// or removed before it.
		return position;
	}

	/**
	 * 获取给定项的索引号
	 * 
	 * @param item
	 * @return
	 */
	public int getIndex(T item) {
		return (mDataList == null ? -1 : mDataList.indexOf(item));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		T item = getItem(position);
		ViewHolder viewHolder = null;
		View view = null;
		// Unless a subclass overrides getItemViewType, BaseAdapter reports type 0 (CONTENT) for
		// every position, so every row takes the default branch; type values outside the listed
		// cases also land there.
		switch (getItemViewType(position)) {
		case ListItemType.TITLE:
			if (item instanceof JSONObject) {
				JSONObject itemJsonObject = (JSONObject) item;
				viewHolder = ViewHolder.obtain(context, convertView, parent, R.layout.prisalia_item_title, position);
				viewHolder.setText(R.id.title, ListItemType.getTitle(itemJsonObject));
				view = viewHolder.getItemView();
				break;
			}
			// 非 JSONObject 的标题项按普通内容显示
		default:
			viewHolder = ViewHolder.obtain(context, convertView, parent, itemLayoutId(item), position);
			setViewContent(viewHolder, item);
			view = viewHolder.getItemView();
			break;
		case ListItemType.LINE:
			viewHolder = ViewHolder.obtain(context, convertView, parent, R.layout.prisalia_item_line, position);
			view = viewHolder.getItemView();
			break;
		case ListItemType.LINE_LEFT:
			viewHolder = ViewHolder.obtain(context, convertView, parent, R.layout.prisalia_item_line_left, position);
			view = viewHolder.getItemView();
			break;
		case ListItemType.LINE_RIGHT:
			viewHolder = ViewHolder.obtain(context, convertView, parent, R.layout.prisalia_item_line_right, position);
			view = viewHolder.getItemView();
			break;
		case ListItemType.SPACE:
			viewHolder = ViewHolder.obtain(context, convertView, parent, R.layout.prisalia_item_space, position);
			view = viewHolder.getItemView();
			break;
		}
		return view;
	}

	/**
	 * 各个item的layout
	 * 
	 * @param item
	 * @return
	 */
	@LayoutRes
	public abstract int itemLayoutId(T item);

	/**
	 * 各个item的显示内容
	 * 
	 * @param viewHolder
	 * @param item
	 */
	public abstract void setViewContent(ViewHolder viewHolder, T item);

}
