/*
 * Shows goods categories as a list in which one position, mCurrPos, is drawn as selected. The
 * selected row gets the checked background, a visible count and a selector image stretched to the
 * row's height once layout is done. Other rows get the normal background, and their image and
 * count are hidden. A BadgeView attached to the count label shows each category's selectNum.
 * changeSelected moves the selection and redraws the list.
 */
package com.dratetix.microbusiness.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.microbusiness.data.bean.SkuGoodsInfo;
import com.dratetix.microbusiness.data.bean.SkuStoreItem;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.widget.BadgeView;

import java.util.LinkedList;

public class SkuGoodsSortAdapter extends BaseAdapter {

	private Context                   mContext;
	private SkuGoodsInfo              skuGoodsInfo;
	private ViewHolder                holder        = null;
	private int                       mCurrPos      = 0;
	private LayoutInflater            inflater      = null;
	private LinkedList<SkuGoodsInfo>  mSkuGoodsInfos;
	/**
	 * The app type decides which selector image id is looked up in getView: "1" and "3" each map
	 * to their own view.
	 */
	private GwtKeyApp mGwtKeyApp = GwtKeyApp.getInstance();
	public SkuGoodsSortAdapter(Context context, SkuStoreItem data) {
		this.mContext = context;
		this.mSkuGoodsInfos = data.getGoodsInfos();
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Sets the selection without redrawing; the caller has to trigger the refresh itself.
	 */
	public void getCurrentPosition(int currentPosition) {
		this.mCurrPos = currentPosition;
	}

	@Override
	public int getCount() {
		return mSkuGoodsInfos != null ? mSkuGoodsInfos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mSkuGoodsInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		skuGoodsInfo = mSkuGoodsInfos.get(position);

		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.fragment_sku_goods_sort_item, parent, false);

			holder.goodsSort = (TextView) convertView
					.findViewById(R.id.fragment_sku_store_goods_tv_sort_name);

			holder.goodsAmount = (TextView) convertView
					.findViewById(R.id.fragment_sku_store_goods_tv_sort_count);
			if (TextUtils.equals(mGwtKeyApp.getAppType(),"1")) {
				holder.imgline = (ImageView) convertView
						.findViewById(R.id.fragment_sku_store_goods_iv_selector);
			}else if (TextUtils.equals(mGwtKeyApp.getAppType(),"3")){
				holder.imgline = (ImageView) convertView
						.findViewById(R.id.fragment_fm_store_goods_iv_selector);
				}
			// The badge is created once per inflated row and kept in the holder, so recycled rows
			// reuse the same badge.
			holder.badge = new BadgeView(mContext);
			holder.badge.setTargetView(holder.goodsAmount);
			holder.badge.setBadgeGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);      //右侧垂直居中
			holder.badge.setBadgeMargin(0, 0, 3, 0);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (position == mCurrPos) { // 选中

			// The row's height is known only after it has been measured, so the selector image is
			// resized later in a pre-draw callback.
			measureWidget(convertView);

			// 选中背景
			convertView.setBackground(mContext.getResources().getDrawable(
					R.color.fragment_goods_sort_item_checked));
			// 显示当前选中数量
			holder.goodsAmount.setVisibility(View.VISIBLE);

		} else {

			holder.imgline.setVisibility(View.INVISIBLE);
			// 正常背景
			convertView.setBackground(mContext.getResources().getDrawable(
					R.color.fragment_goods_sort_item_normal));
			holder.goodsAmount.setVisibility(View.INVISIBLE);
		}

		// This runs after the selection branch, so an empty selectNum hides the count even on the
		// selected row. A non-empty value must parse as an integer.
		if (!TextUtils.isEmpty(skuGoodsInfo.getSelectNum())) {

			holder.badge.setBadgeCount(Integer.valueOf(skuGoodsInfo.getSelectNum()));
		}else{

			holder.badge.setVisibility(View.GONE);
			holder.goodsAmount.setVisibility(View.GONE);
		}

		holder.goodsSort.setText(skuGoodsInfo.getSortName());

		return convertView;
	}

	private void measureWidget(final View convertView) {

		// Looks up the holder from the row view's tag, or from its nearest ancestor that has a
		// tag.
		final ViewHolder holder = getViewHolder(convertView);

		// 调整大小
		ViewTreeObserver vto = convertView.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {

				ViewTreeObserver vto = convertView.getViewTreeObserver();
				// The listener removes itself so the resize runs once for each registration;
				// returning true lets the current frame draw.
				vto.removeOnPreDrawListener(this);
				// The cast requires the selector image to sit inside a RelativeLayout.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imgline.getLayoutParams();
				params.height = convertView
						.getMeasuredHeight();
				holder.imgline.setLayoutParams(params);
				holder.imgline.setVisibility(View.VISIBLE);

				return true;
			}

		});

	}

	/**
	 * Climbs the parent chain until it finds a view with a tag; a view with no tagged ancestor
	 * reaches a null parent and fails.
	 */
	public ViewHolder getViewHolder(View v) {
		if (v.getTag() == null) {
			return getViewHolder((View) v.getParent());
		} else {
			return (ViewHolder) v.getTag();
		}
	}

	/**
	 * Unlike getCurrentPosition, this also calls notifyDataSetChanged, so the old and new selected
	 * rows are redrawn.
	 */
	public void changeSelected(int position) {
		mCurrPos = position;
		notifyDataSetChanged();
	}

	private class ViewHolder {

		public TextView   goodsSort;
		public TextView   goodsAmount;
		public BadgeView  badge;
		public ImageView  imgline;
	}
}
