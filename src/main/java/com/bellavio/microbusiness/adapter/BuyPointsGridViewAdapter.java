/*
 * Supplies grid cells for a list of point packages. Each cell shows the package name and its
 * amount, wrapped between the price and yuan strings. The cell whose position equals the selected
 * index is highlighted. The owner sets that index through getCurrentPosition; it starts at -1, so
 * no cell is highlighted. Cells reuse views through a ViewHolder stored in the view tag.
 */
package com.bellavio.microbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.data.bean.BuyPointsItem;

import java.util.LinkedList;

public class BuyPointsGridViewAdapter extends BaseAdapter {
	
	private ViewHolder holder;
	private Context mContext;
	private LayoutInflater mInflater;
	private LinkedList<BuyPointsItem> mBuyPointsItems;
	private BuyPointsItem mBuyPointsItem;
	private int mCurrPay = -1;

	// 构建器
	public BuyPointsGridViewAdapter(Context context, LinkedList<BuyPointsItem> buyPointsItems) {
		mContext = context;
		mBuyPointsItems = buyPointsItems;
		mInflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * Only stores the index; the grid does not redraw until its owner triggers it.
	 */
	public void getCurrentPosition(int CurrentPay){
		this.mCurrPay = CurrentPay;
	}
	
	@Override
	public int getCount() {
		// A null list yields zero cells.
		return mBuyPointsItems != null ? mBuyPointsItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mBuyPointsItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		mBuyPointsItem = mBuyPointsItems.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.microbusiness_activity_buypoints_grid_item, parent, false);
			holder = new ViewHolder();
			holder.tvPoints = (TextView) convertView
					.findViewById(R.id.buy_points_gridview_points);
			holder.tvAmount = (TextView) convertView
					.findViewById(R.id.buy_points_gridview_amount);
			holder.mLayout = (RelativeLayout) convertView
					.findViewById(R.id.buy_points_gridview_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both branches set the background because a recycled cell keeps the background of the
		// cell it last showed.
		if(position == mCurrPay){
			holder.mLayout.setBackgroundResource(R.drawable.cyan_corner_style_press_bg);
		} else {
			holder.mLayout.setBackgroundResource(R.drawable.cyan_corner_style_bg);
		}
		
		holder.tvPoints.setText(mBuyPointsItem.getName());

		// An amount of 30 shows the price string, then "30", then the yuan string.
		holder.tvAmount.setText(mContext.getString(R.string.buypoints_tv_price) + mBuyPointsItem.getAmount()
				+ mContext.getString(R.string.buypoints_tv_yuan));

		return convertView;
	}

	class ViewHolder {
		public RelativeLayout mLayout;
		public TextView tvPoints;
		public TextView tvAmount;
	}

}
