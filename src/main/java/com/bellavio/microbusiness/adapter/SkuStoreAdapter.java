/*
 * Binds a list of SkuStoreItem rows to a store-list row layout: name, address, formatted distance,
 * two images, opening time, delivery info, and nested activity and goods sections. The caller's
 * tag string decides which nested adapters a row gets (in ViewHolder) and whether the activity
 * list shows. A tap on a row opens SkuStoreDetailsActivity with that row's store item, and a tap
 * on a nested item also sends the tapped goods item. The list is held by reference, so
 * cleanAdapter empties the caller's list too.
 */
package com.bellavio.microbusiness.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavio.library.util.GlideUtils;
import com.bellavio.library.util.LogManager;
import com.bellavio.library.widget.GridViewForScrollView;
import com.bellavio.library.widget.ListViewForScrollView;
import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.data.bean.SkuGoodsItem;
import com.bellavio.microbusiness.data.bean.SkuStoreItem;
import com.bellavio.microbusiness.ui.activity.SkuStoreDetailsActivity;
import com.dratetix.microbusiness.adapter.SkuStoreActivityAdapter;
import com.dratetix.microbusiness.adapter.SkuStoreItemGoodsAdapter;
import com.dratetix.microbusiness.adapter.SkuStoreItemSearchAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.DecimalFormat;
import java.util.List;

public class SkuStoreAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	/**
	 * Holder of the row most recently bound; getView reassigns it on every call, so it only has
	 * meaning inside one getView.
	 */
	private ViewHolder holder = null;
	private List<SkuStoreItem> mSkuStoreItems;
	/**
	 * Item of the row currently being bound; the click listeners take their own copy in their
	 * constructors because this field moves on to the next row.
	 */
	private SkuStoreItem mStoreItem;
	private Activity mContext;
	/**
	 * Caller's screen tag, compared with "StoreFragment" and "SkuSearchActivity" to choose nested
	 * adapters and the activity list, and put in front of logged error messages.
	 */
	private String TAG;
	public SkuStoreAdapter(Activity context, List<SkuStoreItem> skuStoreItems,String tag) {
		mContext = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mSkuStoreItems = skuStoreItems;
		TAG = tag;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows nothing instead of failing.
		return mSkuStoreItems != null ? mSkuStoreItems.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return mSkuStoreItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
	/**
	 * Clears the shared list in place and redraws; on a null or already empty list it does nothing
	 * and sends no change notice.
	 */
	public void cleanAdapter(){
		if(mSkuStoreItems!= null && mSkuStoreItems.size()>0){
			mSkuStoreItems.clear();
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {

		mStoreItem = mSkuStoreItems.get(position);

		// A new row inflates the layout, and ViewHolder stores itself as the view's tag; a
		// recycled row gets its holder back from that tag.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_sku_store_item, viewGroup, false);
			holder = new ViewHolder(view);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.storeName.setText(mStoreItem.getName());
		holder.address.setText(mStoreItem.getAddress());
		holder.distance.setText(distanceConversion(mStoreItem.getDistance()));
		GlideUtils.loadImageView(mContext, mStoreItem.getImgUrl(), holder.storeImg);
		GlideUtils.loadImageView(mContext, mStoreItem.getStoreCateImg(), holder.storeTypeImg);
		
		// Type "1" rows show their own time; the delivery views then depend on the delivery flag
		// and on the start amount.
		if (TextUtils.equals(mStoreItem.getType(), "1")) { //店铺
			holder.time.setText(mStoreItem.getTime());
			if(!TextUtils.equals(mStoreItem.getIsDelivery(), "1")){ //不配送
				// INVISIBLE hides the amount row but keeps its space in the layout, while the
				// delivery icon is removed with GONE.
				holder.deliveryLayout.setVisibility(View.INVISIBLE);
				holder.storeSendImg.setVisibility(View.GONE);
			}else {
				holder.storeSendImg.setVisibility(View.VISIBLE);
				// Only reached when delivery is "1". The start amount must parse as a double, or
				// NumberFormatException leaves getView; for example "20" shows "¥20" with the
				// amount row, and "0" hides that row.
				if(Double.parseDouble(mStoreItem.getDelivery_start_amount())>0){ //配送  有起送价
					holder.deliveryLayout.setVisibility(View.VISIBLE);
					holder.deliveryAmount.setText("¥"+mStoreItem.getDelivery_start_amount());
				} else {
					holder.deliveryLayout.setVisibility(View.INVISIBLE);
				}
			}
			
			
		} else if (TextUtils.equals(mStoreItem.getType(), "2") 
				|| TextUtils.equals(mStoreItem.getType(),"3") 
				|| TextUtils.equals(mStoreItem.getType(), "4")
				|| TextUtils.equals(mStoreItem.getType(), "5")) {//筛选帮卖系列
			// Types "2" to "5" show a fixed all-day text and never show delivery info.
			holder.time.setText(mContext.getString(R.string.sku_tv_store_do_allday));
			holder.deliveryLayout.setVisibility(View.INVISIBLE);
			holder.storeSendImg.setVisibility(View.GONE);
		}

		// The activity list needs a non-null, non-empty list and a tag other than
		// "SkuSearchActivity", the same tag rule ViewHolder uses before it attaches the activity
		// adapter.
		if (mStoreItem.getActivityItems() != null && !TextUtils.equals(TAG, "SkuSearchActivity")) {
			if (mStoreItem.getActivityItems().size() > 0) {
				holder.activityList.setVisibility(View.VISIBLE);
			} else {
				holder.activityList.setVisibility(View.GONE);
			}
		} else {
			holder.activityList.setVisibility(View.GONE);
		}

		// The goods section shows only for a non-empty goods list; a null list and an empty one
		// both hide it.
		if (mStoreItem.getGoodsItems() != null){
			if (mStoreItem.getGoodsItems().size() > 0){
				holder.storeGoodsLayout.setVisibility(View.VISIBLE);
			}else {
				holder.storeGoodsLayout.setVisibility(View.GONE);
			}

		} else {
			holder.storeGoodsLayout.setVisibility(View.GONE);
		}
		
		
		// New listeners are set on every bind, each holding this row's item, so a recycled view's
		// old listeners are replaced and a tap never reaches a previous row.
		holder.mRelativeLayout.setOnClickListener(new OnClickListenerRelativeLayout(mStoreItem));
		holder.goodsGrid.setOnItemClickListener(new gridItemClickListener(mStoreItem));
		holder.searchList.setOnItemClickListener(new listItemClickListener(mStoreItem));
		return view;
	}

	private class OnClickListenerRelativeLayout implements View.OnClickListener {

		private SkuStoreItem storeItem;

		OnClickListenerRelativeLayout(SkuStoreItem item) {
			storeItem = item;
		}
		@Override
		public void onClick(View v) {
			// The enter and exit trace calls bracket the handler; the try block catches an
			// Exception thrown while launching, so the exit call is still reached.
			NBSEventTraceEngine.onClickEventEnter(v, this);
			try {
				Intent mIntent = new Intent(mContext, SkuStoreDetailsActivity.class);
				mIntent.putExtra("storeItem", storeItem);
				mContext.startActivity(mIntent);
				// Replaces the default transition with main_menu_pop_in for the screen coming in
				// and main_set_stay for the one going out.
				mContext.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
			} catch (Exception e) {
				LogManager.printAndWriteErrorLog("TAG", TAG + "-OnClickListenerRelativeLayout-" + e.getMessage());
			}
			NBSEventTraceEngine.onClickEventExit();
		}

	}

	/**
	 * Handles taps in the goods grid: it sends the nested adapter's item at the tapped position
	 * along with the store item.
	 */
	private class gridItemClickListener implements AdapterView.OnItemClickListener {

		SkuStoreItem mStoreItem;
		public gridItemClickListener(SkuStoreItem storeItem) {
			mStoreItem = storeItem;
		}

		@Override
		public void onItemClick(AdapterView<?> p, View view, int position, long id) {
			NBSEventTraceEngine.onItemClickEnter(view, position, this);
			try {
				// The grid's adapter must return SkuGoodsItem; any other type throws
				// ClassCastException, which is caught and logged.
				SkuGoodsItem goodsItem = (SkuGoodsItem) p.getItemAtPosition(position);
				Intent mIntent = new Intent(mContext, SkuStoreDetailsActivity.class);
				mIntent.putExtra("storeItem", mStoreItem);
				mIntent.putExtra("goodsItem", goodsItem);
				mContext.startActivity(mIntent);
				mContext.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
			} catch (Exception e) {
				LogManager.printAndWriteErrorLog("TAG", TAG + "-gridItemClickListener-" + e.getMessage());
			}
			NBSEventTraceEngine.onItemClickExit();
		}

	}

	/**
	 * Works like the grid listener but for the search list, and it starts the details screen
	 * without replacing the transition animation.
	 */
	private class listItemClickListener implements AdapterView.OnItemClickListener {
		SkuStoreItem mStoreItem;
		public listItemClickListener(SkuStoreItem storeItem) {
			mStoreItem = storeItem;
		}

		@Override
		public void onItemClick(AdapterView<?> p, View view, int position, long id) {
			NBSEventTraceEngine.onItemClickEnter(view, position, this);
			try {
				SkuGoodsItem goodsItem = (SkuGoodsItem) p.getItemAtPosition(position);
				Intent mIntent = new Intent(mContext, SkuStoreDetailsActivity.class);
				mIntent.putExtra("storeItem", mStoreItem);
				mIntent.putExtra("goodsItem", goodsItem);
				mContext.startActivity(mIntent);
			} catch (Exception e) {
				LogManager.printAndWriteErrorLog("TAG", TAG + "-listItemClickListener-" + e.getMessage());
			}
			NBSEventTraceEngine.onItemClickExit();
		}

	}
	
	/**
	 * Formats the distance string by size: 1000 or more is divided by 1000 and shown to one
	 * decimal with the _km string, so "1534" gives "1.5"; anything lower keeps two decimals with
	 * the _m string, so "87.456" gives "87.46". A null or non-numeric input throws from
	 * parseDouble.
	 */
	private String distanceConversion(String dis) {
		String distance = "";
		DecimalFormat df = null;
		double value = Double.parseDouble(dis);
		if (value >= 1000) {
			df = new DecimalFormat("0.0");
			distance = df.format(value / 1000) + mContext.getString(R.string.sku_tv_store_distance_km);
		} else {
			// String.format uses the default locale, so the decimal separator can be a comma.
			distance = String.format("%.2f", value) + mContext.getString(R.string.sku_tv_store_distance_m);
		}
		return distance;
	}

	
	
	/**
	 * Looks up each child view once per inflated row, then uses the outer TAG to attach nested
	 * adapters: the goods grid only for "StoreFragment", the activity list for any tag except
	 * "SkuSearchActivity", and the search list only for "SkuSearchActivity".
	 */
	class ViewHolder {
		private RelativeLayout mRelativeLayout;
		private ImageView storeImg, storeTypeImg,storeSendImg;// 店铺图片，类型图标，配送图标
		private TextView storeName, address, time, deliveryAmount, distance;// 店铺名称，地址,店铺时间
		private LinearLayout deliveryLayout, storeGoodsLayout;// 配送金额布局，商品布局
		private ListViewForScrollView activityList, searchList;
		private GridViewForScrollView goodsGrid;
		private SkuStoreItemGoodsAdapter goodsAdapter;
		private SkuStoreActivityAdapter activityAdapter;
		private SkuStoreItemSearchAdapter searchAdapter;

		public ViewHolder(View baseView) {
			
			mRelativeLayout = (RelativeLayout) baseView.findViewById(R.id.sku_store_main_relativelayout);
			storeImg = (ImageView) baseView.findViewById(R.id.sku_store_item_rl_img);
			
			storeName = (TextView) baseView.findViewById(R.id.sku_store_item_rl_tv_name);
			address = (TextView) baseView.findViewById(R.id.sku_store_item_rl_tv_address);
			deliveryAmount = (TextView) baseView.findViewById(R.id.sku_store_item_rl_tv_money);
			distance = (TextView) baseView.findViewById(R.id.sku_store_item_rl_tv_distance);
			time = (TextView) baseView.findViewById(R.id.sku_store_item_rl_tv_time);

			storeGoodsLayout = (LinearLayout) baseView.findViewById(R.id.sku_store_item_ll_store_promote);
			storeTypeImg = (ImageView) baseView.findViewById(R.id.sku_store_type_img);
			storeSendImg = (ImageView) baseView.findViewById(R.id.sku_store_item_img_delivery);
			deliveryLayout = (LinearLayout) baseView.findViewById(R.id.sku_store_item_ll_money);
			activityList = (ListViewForScrollView) baseView.findViewById(R.id.sku_store_item_listview_activity);
			searchList = (ListViewForScrollView) baseView.findViewById(R.id.sku_store_item_listview_search);
			goodsGrid = (GridViewForScrollView) baseView.findViewById(R.id.sku_store_item_gridview_goods);

			if (TextUtils.equals("StoreFragment", TAG)) {
				goodsAdapter = new SkuStoreItemGoodsAdapter(mContext);
				goodsGrid.setAdapter(goodsAdapter);
			}
			if (!TextUtils.equals(TAG, "SkuSearchActivity")) {
				activityAdapter = new SkuStoreActivityAdapter(mContext);
				activityList.setAdapter(activityAdapter);
			}
			if (TextUtils.equals("SkuSearchActivity", TAG)) {
				searchAdapter = new SkuStoreItemSearchAdapter(mContext);
				searchList.setAdapter(searchAdapter);
			}
			// Storing the holder as the tag is what lets getView reuse it for recycled rows.
			baseView.setTag(this);
		}
	}

}
