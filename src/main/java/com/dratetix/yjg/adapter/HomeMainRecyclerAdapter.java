/*
 * RecyclerView adapter for a list of SalesList.ListBean entries, where each entry's getItemType
 * picks the row kind. Type 0 is a full shop row, type 1 is the no-shop placeholder, and types 2
 * and 3 are location-failure cards that share one layout. onCreateViewHolder and onBindViewHolder
 * pass straight to createItemViewHolder and bindItemViewHolder. A shop row shows its name,
 * address, delivery icon, open state, logo and the distance from the location stored in GwtKeyApp.
 * The item list is the caller's own list, and addItems and clearItems change it in place.
 */
package com.dratetix.yjg.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.bellavio.library.bean.LocationInfo;
import com.bellavio.library.bean.SalesList;
import com.dratetix.yjg.util.AppUtil;
import com.dratetix.yjg.util.ImageLoader;
import com.dratetix.yjg.widget.CornerLayout;
import com.dratetix.yjg.widget.DiscountItemView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class HomeMainRecyclerAdapter extends AbsRecyclerViewAdapter {
    /**
     * This is the same list object the caller passed in, so additions and clears made here are
     * visible to the caller as well.
     */
    private final List<SalesList.ListBean> items;
    private OnItemClickListener listener;
    /**
     * Set only by the fragment constructor. Location-failure rows cast it to View.OnClickListener,
     * so that fragment must implement it; with the other constructors it stays null and those
     * buttons get no listener.
     */
    Fragment fragment;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ClickableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public HomeMainRecyclerAdapter(RecyclerView recyclerView, List<SalesList.ListBean> items) {
        super(recyclerView);
        this.items = items;
    }

    public HomeMainRecyclerAdapter(RecyclerView recyclerView, List<SalesList.ListBean> items, OnItemClickListener listener) {
        super(recyclerView);
        this.items = items;
        this.listener = listener;
    }

    public HomeMainRecyclerAdapter(Fragment fragment, RecyclerView recyclerView, List<SalesList.ListBean> items) {
        super(recyclerView);
        this.items = items;
        this.fragment = fragment;
    }

    /**
     * The context is refreshed from the parent on every create, because binding reads it through
     * getContext. Any view type other than 0 to 3 returns null.
     */
    public ClickableViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        setContext(viewGroup.getContext());
        if (viewType == 0) {
            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_list, viewGroup, false));
        } else if (viewType == 1) {
            return new ImageViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.main_no_shop_layout, viewGroup, false));
        } else if (viewType == 2) {
            return new LocationFailViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.location_fail_view, viewGroup, false));
        } else if (viewType == 3) {
            return new LocationFailViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.location_fail_view, viewGroup, false));
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the bean, so it must be 0 to 3 or createItemViewHolder has
        // no holder to return.
        return items.get(position).getItemType();
    }

    public void bindItemViewHolder(ClickableViewHolder holder, final int position) {
        SalesList.ListBean o = items.get(position);
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder holder2 = (ItemViewHolder) holder;

            holder2.discountView.setData(o, false);
            holder2.nameView.setText(o.getSalesOutletName());
            holder2.addressView.setText(o.getAddress());
            Drawable drawable;
            // deliveryType must be a numeric string, because parseInt throws on anything else.
            // Values other than 1 and 2 show no icon.
            holder2.nameView.setCompoundDrawables(null, null, null, null);
            if (!TextUtils.isEmpty(o.getDeliveryType())) {
                switch (Integer.parseInt(o.getDeliveryType())) {
                    case 1:
                        // setCompoundDrawables uses the drawable's bounds as given, so the bounds
                        // are set to the bitmap size or the icon would not show.
                        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.mipmap.icon_shangmen);
                        drawable = new BitmapDrawable(bitmap);
                        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        holder2.nameView.setCompoundDrawables(null, null, drawable, null);
                        break;
                    case 2:
                        Bitmap bitmap1 = NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.mipmap.icon_wai);
                        drawable = new BitmapDrawable(bitmap1);
                        drawable.setBounds(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
                        holder2.nameView.setCompoundDrawables(null, null, drawable, null);
                        break;
                }
            }

            // Only "1" counts as enabled; null or any other status shows the "暂停营业" label. An
            // enabled shop that is not open shows "休息中" instead, and an open one hides the label.
            if ("1".equals(o.getStatus())) {//0不开启;1开启
                if (o.isOpen()) {
                    holder2.statusView.setVisibility(View.GONE);
                } else {
                    holder2.statusView.setVisibility(View.VISIBLE);
                    holder2.statusView.setAlpha(0.8f);
                    holder2.statusView.setText("休息中");
                }
            } else {
                holder2.statusView.setVisibility(View.VISIBLE);
                holder2.statusView.setAlpha(0.8f);
                holder2.statusView.setText("暂停营业");
            }

            // The logo path goes through AppUtil.toFullUrl, with one drawable shown while loading
            // and another shown on failure.
            ImageLoader.load(getContext(), AppUtil.toFullUrl(o.getLogo()), holder2.shopPicView, R.drawable.yijian, R.mipmap.icon_load_fail);

            // Any failure here, such as missing location info or a latitude or longitude string
            // that is null or not numeric, leaves the distance text empty instead of breaking the
            // bind.
            try {
                LocationInfo locaInfo = GwtKeyApp.getInstance().getLocationInfo();
                double distance = AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(locaInfo.getLatitude()), Double.parseDouble(locaInfo.getLongitude())), new LatLng(o.getLatitude(), o.getLongitude()));
                // The branch and the text both use the computed distance in metres. For example,
                // 1500 shows "1.50km".
                if (distance > 50000) {
                    holder2.distanceView.setText(">50Km");
                } else if (distance > 1000) {
                    // A distance of exactly 50000 falls here and shows "50.00km". String.format
                    // uses the default locale, so the decimal separator can vary.
                    holder2.distanceView.setText(String.format("%.2fkm", distance / 1000.0));
                } else {
                    // The cast truncates, so 999.7 shows "999m".
                    holder2.distanceView.setText((int)distance + "m");
                }
            } catch (Exception e) {
                holder2.distanceView.setText("");
            }

            // Only shop rows reach the base class's item event binding; placeholder and location
            // rows skip it.
            super.bindItemEvents(holder, position);
        }
        else if (holder instanceof LocationFailViewHolder) {
            LocationFailViewHolder holder2 = (LocationFailViewHolder) holder;
            // Types 2 and 3 are separate view types, so a holder whose views were hidden for type
            // 3 is reused only for type 3 and never needs them shown again.
            if (o.getItemType() == 2) {
                holder2.posButton.setOnClickListener((View.OnClickListener) fragment);
                holder2.openLocationView.setOnClickListener((View.OnClickListener) fragment);
                holder2.messageView.setText("定位未开启");
            } else if (o.getItemType() == 3) {
                holder2.posButton.setOnClickListener((View.OnClickListener) fragment);
                holder2.openLocationView.setVisibility(View.GONE);
                holder2.spaceView.setVisibility(View.GONE);
                holder2.messageView.setText("定位失败");
            }
        }
    }

    // 自定义点击监听
    public interface OnItemClickListener {
        /**
         * Gives the receiver the holder and the position together with the whole backing list.
         */
        void onItemClick(ClickableViewHolder holder, int position, List<SalesList.ListBean> items);
    }

    // 定义刷新
    public void addItems(List<SalesList.ListBean> items) {
        // The old size is the position where the new rows start. For example, with 10 rows, adding
        // 5 reports an insert at 10 with a count of 5. An empty list changes nothing, so no notice
        // is sent.
        int oldPosition = this.items.size();
        if (this.items.addAll(items)) {
            notifyItemRangeInserted(oldPosition, items.size());
        }
    }

    // 定义刷新
    public void clearItems() {
        // After a full clear there is no range to report, so the whole data set is marked changed.
        this.items.clear();
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends ClickableViewHolder {
        public ImageView shopPicView;
        public TextView nameView;
        public TextView addressView;
        public TextView distanceView;
        public TextView statusView;
        public CornerLayout imageRootLayout;
        public DiscountItemView discountView;

        ItemViewHolder(View view) {
            super(view);
            // findView comes from the base holder and looks in this item view; the ids belong to
            // item_home_list.
            shopPicView = (ImageView) findView(R.id.shop_main_pic);
            nameView = (TextView) findView(R.id.home_list_name);
            addressView = (TextView) findView(R.id.home_list_address_tv);
            distanceView = (TextView) findView(R.id.home_list_name_len_tv);
            statusView = (TextView) findView(R.id.xiuxizhong);
            imageRootLayout = (CornerLayout) findView(R.id.imageroot);
            discountView = (DiscountItemView) findView(R.id.discount_item_view);

        }
    }

    public class ImageViewHolder extends ClickableViewHolder {

        /**
         * The no-shop placeholder has nothing to bind; its layout is shown as inflated.
         */
        ImageViewHolder(View view) {
            super(view);
        }
    }

    public class LocationFailViewHolder extends ClickableViewHolder {
        /**
         * Field initializers run after super(view) returns, so findView already has the item view
         * to search.
         */
        View posButton = findView(R.id.btn_pos_diy);
        View openLocationView = findView(R.id.open_location);
        TextView messageView = (TextView) findView(R.id.loc_message);
        View spaceView = findView(R.id.space);

        LocationFailViewHolder(View view) {
            super(view);
        }
    }
}
