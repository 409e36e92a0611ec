/*
 * Shows check codes in a list, each row with the code, its time and a "checked" or "new" label
 * styled by the item's check flag.
 */
package com.dratetix.yjg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.bean.CheckCode;

import java.util.List;

@SuppressLint("NewApi")
public class CheckCodeAdapter extends BaseAdapter {
	
	private List<CheckCode> mCheckCodes;
	private Context mContext;
	private TextView tvCheckCode;
	private TextView tvCheckTime;
	private TextView tvCheck;

	public CheckCodeAdapter(List<CheckCode> allList, Context context) {
		// A null list leaves mCheckCodes unset, so getCount reports 0 and no rows are requested.
		if(null != allList) {
			mCheckCodes = allList;
		}
		mContext = context;
	}
	@Override
	public int getCount() {
		return null == mCheckCodes ? 0 : mCheckCodes.size();
	}
	@Override
	public Object getItem(int position) {
		return mCheckCodes.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckCode payment = mCheckCodes.get(position);

		View view;
		if(null == convertView) {
			// Recycles convertView when given; new rows are inflated without a parent.
			view = View.inflate(mContext, R.layout.listview_check_code_item, null);
		}else {
			view = convertView;
		}
		// Child views are looked up on every bind because no holder is cached in the row's tag.
		tvCheckCode = (TextView) view.findViewById(R.id.refresh_listview_checkcode);
		tvCheckTime = (TextView) view.findViewById(R.id.refresh_listview_checkcode_time);
		tvCheck = (TextView) view.findViewById(R.id.refresh_listview_checkcode_checked);
		
		if(payment.isCheck()) {
			// Resource 0 clears any "new" badge left on a recycled row before the checked text and
			// color are applied.
			tvCheck.setBackgroundResource(0);
			tvCheck.setText(mContext.getString(R.string.checkcode_refresh_listview_checked));
			tvCheck.setTextSize(13);
			tvCheck.setTextColor(mContext.getResources().getColor(R.color.listview_refresh_tv_time_text));
		}else {
			// Unchecked codes show the "new" badge with smaller white text.
			tvCheck.setBackgroundResource(R.drawable.icon_new);
			tvCheck.setText(mContext.getString(R.string.checkcode_refresh_listview_new));
			tvCheck.setTextSize(11);
			tvCheck.setTextColor(mContext.getResources().getColor(R.color.white));
		}
		// Each row shows a fixed label followed by the code.
		tvCheckCode.setText(mContext.getString(R.string.checkcode_refresh_listview_checkcode) + payment.getCode());
		tvCheckTime.setText(payment.getTime());
		
		return view;
	}

}
