/*
 * Feeds store rows to a list. Each row shows name, address, a formatted distance, logo, category
 * image, an optional delivery block and an optional nested list of goods, and tapping the row or a
 * nested good opens the store details screen. The tag passed in decides which nested adapter each
 * row holder creates and fills: "SkuStoreFragment" uses the goods grid and "SkuSearchActivity"
 * uses the search list. getView reads the item, derives its type, binds the holder, then attaches
 * listeners that carry that item into the details Intent. Taps on the search screen also post an
 * EventBus event.
 */
package com.dratetix.microbusiness.adapter;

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

import com.dratetix.microbusiness.activity.SkuStoreDetailsActivity;
import com.dratetix.microbusiness.data.bean.SkuGoodsItem;
import com.dratetix.microbusiness.data.bean.SkuStoreItem;
import com.dratetix.microbusiness.data.util.SkuUtils;
import com.dratetix.yjg.R;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.util.LogManager;
import com.dratetix.yjg.widget.GridViewForScrollView;
import com.dratetix.yjg.widget.ListViewForScrollView;
import com.bellavio.library.util.GlideUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商家列表adapter
 */
public class SkuStoreAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private ViewHolder holder = null;
    /**
     * Holds only the item of the latest getView call. Listeners get their own reference because
     * this field changes on every bind.
     */
    private SkuStoreItem mStoreItem;
    /**
     * Held by reference, so cleanAdapter empties the caller's own list object.
     */
    private List<SkuStoreItem> mSkuStoreItems;
    /**
     * Compared as an exact string in getView, in the ViewHolder constructor and in the click
     * listeners. The constructor sets it before any row is inflated, which matters because
     * ViewHolder reads it.
     */
    private String TAG;
    private Activity mContext;

    public SkuStoreAdapter(Activity ctx, List<SkuStoreItem> skuStoreItems, String tag) {
        mContext = ctx;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSkuStoreItems = skuStoreItems;
        TAG = tag;
    }

    @Override
    public int getCount() {
        return mSkuStoreItems != null ? mSkuStoreItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mSkuStoreItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does nothing on a null or empty list, so no redraw is requested then.
     */
    public void cleanAdapter() {
        if (mSkuStoreItems != null && mSkuStoreItems.size() > 0) {
            mSkuStoreItems.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        mStoreItem = mSkuStoreItems.get(position);
        // Overwrites the item's type with the outlet type as a string, so the "1" check below
        // follows the outlet type each time the row is bound.
        mStoreItem.setType(mStoreItem.getSalesListList_bean().getSalesOutletType() + "");

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_sku_store_item, parent, false);
            // The ViewHolder constructor looks up the views, creates the nested adapters for the
            // current tag and stores itself as the view's tag.
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 商家
        holder.storeName.setText(mStoreItem.getSalesListList_bean().getSalesOutletName());
        // 地址
        holder.address.setText(mStoreItem.getSalesListList_bean().getAddress());
        // 距离
        holder.distance.setText(distanceConversion(mStoreItem.getSalesListList_bean().getDistance() + ""));

        // 商店图片
        GlideUtils.loadImageView(mContext, SkuUtils.getImageUrlPath(mStoreItem.getSalesListList_bean().getLogo()),
                holder.storeImg);

        // 商店类型图片
        GlideUtils.loadImageView(mContext, mStoreItem.getStoreCateImg(), holder.storeTypeImg);

        // Only type "1" rows fill the time, delivery mark and fee views; other rows clear them.
        if (TextUtils.equals(mStoreItem.getType(), "1")) {
            // 到店
            holder.time.setText(mStoreItem.getTime());
            // 配送
            if (TextUtils.equals(mStoreItem.getIsDelivery(), "1")) {
                // 配送标示
                holder.storeSendImg.setVisibility(View.VISIBLE);
                // 配送费用
                if (Double.parseDouble(mStoreItem.getDelivery_start_amount()) > 0) {
                    // Reached only for a numeric start amount above zero, since parseDouble throws
                    // on other text. The raw string is shown, so "15" displays as "¥15", while "0"
                    // takes the branch below.
                    holder.deliveryLayout.setVisibility(View.VISIBLE);
                    holder.deliveryAmount.setText("¥" + mStoreItem.getDelivery_start_amount());
                } else {
                    // 复用的视图可能仍显示上一项的费用
                    holder.deliveryLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // When there is no delivery, the fee block keeps its space (INVISIBLE) and the
                // delivery mark is removed from layout (GONE).
                holder.deliveryLayout.setVisibility(View.INVISIBLE);
                // 配送标示
                holder.storeSendImg.setVisibility(View.GONE);
            }
        } else {
            // Rows of any other type reset all three views, so a recycled row does not keep a
            // previous store's time or delivery state.
            holder.time.setText("");
            holder.deliveryLayout.setVisibility(View.INVISIBLE);
            holder.storeSendImg.setVisibility(View.GONE);
        }

        if (mStoreItem.getGoodsItems() != null) {// 商品列表
            if (mStoreItem.getGoodsItems().size() > 0) {
                holder.storeGoodsLayout.setVisibility(View.VISIBLE);

                // A holder only has the nested adapter for the tag it was built with, so each
                // branch fills the one that exists. With any other tag the goods area is shown,
                // but neither nested list is given data.
                if (TextUtils.equals("SkuStoreFragment", TAG)) {// 判断来自发现Fragment
                    holder.goodsAdapter.setBean(mStoreItem.getGoodsItems());
                } else if (TextUtils.equals("SkuSearchActivity", TAG)) {// 搜索
                    holder.searchAdapter.setBean(mStoreItem.getGoodsItems());
                }
            } else {
                // An empty goods list hides the area the same way a null list does below.
                holder.storeGoodsLayout.setVisibility(View.GONE);
            }
        } else {
            holder.storeGoodsLayout.setVisibility(View.GONE);
        }

        // Each bind creates new listeners holding this row's item, so a recycled view opens the
        // store it now shows, not the one it first showed.
        holder.mRelativeLayout.setOnClickListener(new OnClickListenerRelativeLayout(mStoreItem));
        // 子商品选择监听
        holder.goodsGrid.setOnItemClickListener(new gridItemClickListener(mStoreItem));
        // 子商品搜索监听
        holder.searchList.setOnItemClickListener(new listItemClickListener(mStoreItem));
        return convertView;
    }

    /**
     * Expects metres as a numeric string. At 1000 or more it divides by 1000 and keeps one decimal
     * with the km suffix, e.g. "2340" gives "2.3". Below that it keeps two decimals with the metre
     * suffix, e.g. "850" gives "850.00". Both formats follow the default locale's decimal
     * separator.
     */
    private String distanceConversion(String dis) {

        String distance = "";

        double d = Double.parseDouble(dis);

        if (d >= 1000) {// 大于等于1000米
            DecimalFormat df = new DecimalFormat("0.0");
            distance = df.format(d / 1000) + mContext.getString(R.string.sku_tv_store_distance_km);
        } else {// 小于1000米
            distance = String.format("%.2f", d) + mContext.getString(R.string.sku_tv_store_distance_m);
        }

        return distance;
    }


    /**
     * Views are found once per inflated row. The nested adapter fields stay null unless the tag
     * created them.
     */
    class ViewHolder {
        private ImageView storeImg;// 商店图片
        // 商店名称
        private TextView storeName;
        // 到店
        private TextView time;
        // 地址
        private TextView address;
        // 距离
        private TextView distance;
        private ImageView storeTypeImg;// 商店类型图片
        // 配送标示
        private ImageView storeSendImg;
        private LinearLayout deliveryLayout;// 配送部分
        // 配送费用
        private TextView deliveryAmount;

        private SkuStoreItemGoodsAdapter goodsAdapter;
        private SkuStoreItemSearchAdapter searchAdapter;
        private SkuStoreActivityAdapter activityAdapter;

        private ListViewForScrollView searchList;// 子商品搜索
        private ListViewForScrollView activityList;// 活动
        // 子商品
        private LinearLayout storeGoodsLayout;
        // 子商品选择
        private GridViewForScrollView goodsGrid;
        private RelativeLayout mRelativeLayout;// 主布局

        public ViewHolder(View convertView) {
            mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.sku_store_main_relativelayout);
            storeImg = (ImageView) convertView.findViewById(R.id.sku_store_item_rl_img);
            storeName = (TextView) convertView.findViewById(R.id.sku_store_item_rl_tv_name);
            address = (TextView) convertView.findViewById(R.id.sku_store_item_rl_tv_address);
            deliveryAmount = (TextView) convertView.findViewById(R.id.sku_store_item_rl_tv_money);
            distance = (TextView) convertView.findViewById(R.id.sku_store_item_rl_tv_distance);
            time = (TextView) convertView.findViewById(R.id.sku_store_item_rl_tv_time);
            storeGoodsLayout = (LinearLayout) convertView.findViewById(R.id.sku_store_item_ll_store_promote);
            storeTypeImg = (ImageView) convertView.findViewById(R.id.sku_store_type_img);
            storeSendImg = (ImageView) convertView.findViewById(R.id.sku_store_item_img_delivery);
            deliveryLayout = (LinearLayout) convertView.findViewById(R.id.sku_store_item_ll_money);

            activityList = (ListViewForScrollView) convertView.findViewById(R.id.sku_store_item_listview_activity);
            searchList = (ListViewForScrollView) convertView.findViewById(R.id.sku_store_item_listview_search);
            goodsGrid = (GridViewForScrollView) convertView.findViewById(R.id.sku_store_item_gridview_goods);

            // The goods grid gets an adapter only for "SkuStoreFragment". For other tags the grid
            // keeps whatever adapter the layout gives it.
            if (TextUtils.equals("SkuStoreFragment", TAG)) {
                // 实例化data adapter
                goodsAdapter = new SkuStoreItemGoodsAdapter(mContext);
                goodsGrid.setAdapter(goodsAdapter);
            }

            if (!TextUtils.equals(TAG, "SkuSearchActivity")) {
                // Created without a list, so it reports zero rows until setBean is called on it.
                activityAdapter = new SkuStoreActivityAdapter(mContext);
                activityList.setAdapter(activityAdapter);
            }

            // 搜索TAG
            if (TextUtils.equals("SkuSearchActivity", TAG)) {
                // 实例化data adapter
                searchAdapter = new SkuStoreItemSearchAdapter(mContext);
                searchList.setAdapter(searchAdapter);
            }

            // Storing the holder lets getView reuse it for recycled views instead of looking the
            // views up again.
            convertView.setTag(this);
        }
    }

    /**
     * Opens the details screen for the store captured when the row was bound.
     */
    private class OnClickListenerRelativeLayout implements View.OnClickListener {

        private SkuStoreItem storeItem;

        OnClickListenerRelativeLayout(SkuStoreItem item) {
            storeItem = item;
        }

        @Override
        public void onClick(View view) {
            // Enter and exit bracket the handler. Exit sits after the catch, so it runs even when
            // opening the screen fails.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            try {
                Intent intent = new Intent(mContext, SkuStoreDetailsActivity.class);
                intent.putExtra("storeItem", storeItem);
                mContext.startActivity(intent);
                mContext.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);

                // Only the search screen posts the event, after the details screen has been
                // started.
                if (TextUtils.equals("SkuSearchActivity", TAG)) {
                    EventBus.getDefault().post(new StringHolder("1"));
                }


            } catch (Exception e) {
                // Any exception is logged with the adapter tag as prefix and swallowed, so a
                // failed tap leaves the list as it was.
                LogManager.printAndWriteErrorLog("TAG", TAG + "-OnClickListenerRelativeLayout-" + e.getMessage());
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    // 子商品选择监听
    private class gridItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * The store captured at bind time. It shadows the outer field, which may already point at
         * a different row.
         */
        SkuStoreItem mStoreItem;

        public gridItemClickListener(SkuStoreItem storeItem) {
            mStoreItem = storeItem;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            try {
                // The tapped good comes from the grid's own adapter. If it is not a SkuGoodsItem,
                // the cast throws and the catch below stops the launch.
                SkuGoodsItem goodsItem = (SkuGoodsItem) parent.getItemAtPosition(position);
                Intent intents = new Intent(mContext, SkuStoreDetailsActivity.class);
                // Both the store and the chosen good are passed, so the details screen receives
                // which good was picked.
                intents.putExtra("storeItem", mStoreItem);
                intents.putExtra("goodsItem", goodsItem);
                mContext.startActivity(intents);
                mContext.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);

            } catch (Exception e) {
                LogManager.printAndWriteErrorLog("TAG", TAG + "-gridItemClickListener-" + e.getMessage());
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    // 搜索监听
    private class listItemClickListener implements AdapterView.OnItemClickListener {

        SkuStoreItem mStoreItem;

        public listItemClickListener(SkuStoreItem storeItem) {
            mStoreItem = storeItem;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            try {
                //点击后，关闭搜索页面
                EventBus.getDefault().post(new StringHolder("1"));

                // The event is already posted by this point, so it is sent even if this lookup or
                // the launch below fails.
                SkuGoodsItem goodsItem = (SkuGoodsItem) parent.getItemAtPosition(position);
                Intent intents = new Intent(mContext, SkuStoreDetailsActivity.class);
                intents.putExtra("storeItem", mStoreItem);
                intents.putExtra("goodsItem", goodsItem);
                mContext.startActivity(intents);
                mContext.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);

            } catch (Exception e) {
                // Errors are logged with the tag and listener name, then swallowed.
                LogManager.printAndWriteErrorLog("TAG", TAG + "-listItemClickListener-" + e.getMessage());
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
