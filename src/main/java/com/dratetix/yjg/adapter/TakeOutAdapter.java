/*
 * Shows a store list in which each item's own type picks its row: 0 is a store row with logo,
 * name, address, delivery icon, open or closed badge, discount view and distance from the current
 * location; 1 is an empty-result image; 2 and 3 are a location prompt. Binding a store or title
 * row ends with AbsRecyclerViewAdapter.bindItemEvents. Clicks on location prompt buttons go to the
 * fragment field cast to View.OnClickListener, so that field must hold such a fragment before
 * those rows bind. addItems and clearItems change the list given to the constructor and notify the
 * RecyclerView.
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
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CornerLayout;
import com.dratetix.yjg.widget.DiscountItemView;
import com.bellavio.library.bean.LocationInfo;
import com.bellavio.library.bean.SalesList;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class TakeOutAdapter extends AbsRecyclerViewAdapter {

    private final List<SalesList.ListBean> items;
    /**
     * When above zero, rows at positions up to and including this value hide their distance label
     * with INVISIBLE, which keeps its space. With 3, positions 0 to 3 hide the label and 4 onward
     * show it. At 0 the label's visibility is not touched.
     */
    private int hideUntilPosition = 0;
    /**
     * Must implement View.OnClickListener, because location prompt rows cast it to one when wiring
     * their buttons.
     */
    Fragment fragment;

    private ItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemEvents((ClickableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClickableViewHolder(parent, viewType);
    }

    public TakeOutAdapter(RecyclerView recyclerView, List<SalesList.ListBean> items) {
        super(recyclerView);
        this.items = items;
    }

    /**
     * The context is stored on each create, so getContext serves both inflation and later binding.
     * Types 2 and 3 inflate the same location layout, and any type other than 0 to 3 yields null.
     */
    public ClickableViewHolder createClickableViewHolder(final ViewGroup parent, int viewType) {
        setContext(parent.getContext());

        return viewType == 0
                ? new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_list, parent, false))
                : viewType == 1 ? new ImageViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.main_no_shop_layout, parent, false)) :
                viewType==2 ? new LocationFailViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.location_fail_view, parent, false)):
                        viewType==3 ? new LocationFailViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.location_fail_view, parent, false)):
                        null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item carries its row type, so one list can mix placeholders and stores.
        return items.get(position).getItemType();
    }

    @Override
    public void bindItemEvents(final ClickableViewHolder holder, final int position) {
        // The item is read for every holder kind; location and title rows also take their text and
        // type from it.
        final SalesList.ListBean item = items.get(position);//当前显示列表的item
        if (holder instanceof ItemViewHolder) {
            if (hideUntilPosition > 0) {
                ((ItemViewHolder) holder).lenText.setVisibility(position <= hideUntilPosition ? View.INVISIBLE : View.VISIBLE);
            }
            ItemViewHolder holder1 = ((ItemViewHolder) holder);
            holder1.discountView.setData(item,false);
            ((ItemViewHolder) holder).nameText.setText(item.getSalesOutletName());//店名
            ((ItemViewHolder) holder).addressText.setText(item.getAddress());//店铺地址
            //标记送货 自提
            ((ItemViewHolder) holder).nameText.setCompoundDrawables(null, null, null, null);
            // The name's icon was cleared just above, so when the delivery type is empty or
            // unmatched a reused row shows no icon from its previous store.
            if(!TextUtils.isEmpty(item.getDeliveryType())){
                // The delivery type must be numeric text, because parseInt here is outside the try
                // block. Values other than 1 and 2 show no icon on the name.
                switch (Integer.parseInt(item.getDeliveryType())){
                    case 1://送货上门
                        // setCompoundDrawables draws a drawable at the bounds it already has, so
                        // each decoded icon is bounded to its own pixel size before it is
                        // attached.
                        Bitmap bitmap= NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(),R.mipmap.icon_shangmen);
                        Drawable drawable= new BitmapDrawable(bitmap);
                        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        ((ItemViewHolder) holder).nameText.setCompoundDrawables(null, null, drawable, null);
                        break;
                    case 2://外卖
                        Bitmap bitmap1=NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(),R.mipmap.icon_wai);
                        Drawable drawable1= new BitmapDrawable(bitmap1);
                        drawable1.setBounds(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
                        ((ItemViewHolder) holder).nameText.setCompoundDrawables(null, null, drawable1, null);
                        break;
                }
            }
            //标记休息中  暂停营业
            if ("1".equals(item.getStatus())) {
                // Only status "1" consults isOpen: an open store hides the badge, and a closed one
                // shows the resting label at 0.8 alpha. Every other status, null included, shows
                // the suspended label, since calling equals on the literal accepts null.
                if (item.isOpen()) {
                    ((ItemViewHolder) holder).closedText.setVisibility(View.GONE);
                }else {
                    ((ItemViewHolder) holder).closedText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).closedText.setAlpha(0.8f);
                    ((ItemViewHolder) holder).closedText.setText("休息中");
                }
            }else {
                ((ItemViewHolder) holder).closedText.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).closedText.setAlpha(0.8f);
                ((ItemViewHolder) holder).closedText.setText("暂停营业");
            }
           Glide.with(getContext()).load(CommonUtils.toImageUrl(CommonUtils.toImageUrl(item.getLogo()))).into(((ItemViewHolder) holder).picImage);//店铺的大图标
            // Any failure while reading or parsing the current location, such as a missing
            // LocationInfo or non-numeric coordinate text, lands in the catch and blanks the
            // distance.
            try {
                LocationInfo cur_location = GwtKeyApp.getInstance().getLocationInfo();
                LatLng pos1 = new LatLng(Double.parseDouble(cur_location.getLatitude()) , Double.parseDouble(cur_location.getLongitude()));
                LatLng pos2 = new LatLng(item.getLatitude(),item.getLongitude());
                // Straight-line distance in meters between the current location and the store's
                // coordinates.
                double dis = AMapUtils.calculateLineDistance(pos1,pos2);
                // The unit and the printed figure both come from the distance computed to the
                // current location. For example, 1500 shows "1.5km" and 850.7
                // shows "850m" because the cast truncates.
                if(dis>1000){
                    ((ItemViewHolder) holder).lenText.setText(String.format("%.1fkm",dis/1000.0));//当前距离
                }else {
                    ((ItemViewHolder) holder).lenText.setText((int)dis+"m");//当前距离
                }
            } catch (Exception e) {
                ((ItemViewHolder) holder).lenText.setText("");
            }
            // Base-class event binding runs only for store and title rows; location prompt rows
            // wire their buttons straight to the fragment.
            super.bindItemEvents(holder, position);
        }else if(holder instanceof LocationFailViewHolder){
           final LocationFailViewHolder temp = (LocationFailViewHolder)holder;
            // Type 2 keeps both buttons and says location is off; type 3 hides the location button
            // and the spacer and says locating failed. Because 2 and 3 are separate view types,
            // RecyclerView does not rebind a holder hidden here to a type 2 item.
            if(item.getItemType()==2){
                temp.positionButton.setOnClickListener((View.OnClickListener)fragment);
                temp.locationButton.setOnClickListener((View.OnClickListener)fragment);
                temp.messageText.setText("定位未开启");
            }else if(item.getItemType()==3){
                temp.positionButton.setOnClickListener((View.OnClickListener)fragment);
                temp.locationButton.setVisibility(View.GONE);
                temp.spaceView.setVisibility(View.GONE);
                temp.messageText.setText("定位失败");
            }
        }else if(holder instanceof ItemTitleViewHolder){
            // Title rows show only the store category name.
            ItemTitleViewHolder itemHolder = (ItemTitleViewHolder) holder;
            itemHolder.categoryText.setText(item.getStoreCategoryName());
            super.bindItemEvents(holder, position);
        }


    }

    /**
     * Appends to the backing list and notifies only the new range. For example, with 15 rows and 5
     * added, positions 15 to 19 are inserted. An empty addition changes nothing, so nothing is
     * notified.
     */
    public void addItems(List<SalesList.ListBean> items) {
        int pastCount = this.items.size();
        if (this.items.addAll(items)) {
            notifyItemRangeInserted(pastCount, items.size());
        }
    }

    /**
     * Empties the shared list and redraws every row.
     */
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * item click listener
     */
    public interface ItemClickListener {
        /**
         * click to item view
         * @param holder item view holder
         * @param position position in the adapter list
         * @param items items list
         */
        void onItemClick(ClickableViewHolder holder, int position, List<SalesList.ListBean> items);
    }

    /**
     * Views are looked up in field initializers, which Java runs right after the super(itemView)
     * call, so the row's view is already stored when findView runs.
     */
    public class ItemViewHolder extends ClickableViewHolder {
        public ImageView picImage = (ImageView) findView(R.id.shop_main_pic);
        public TextView nameText = (TextView) findView(R.id.home_list_name);//门店Name
        public TextView addressText = (TextView) findView(R.id.home_list_address_tv);//门店地址
        public TextView lenText = (TextView) findView(R.id.home_list_name_len_tv);//距离
        public TextView closedText = (TextView) findView(R.id.xiuxizhong);//休息中
        public CornerLayout imageRoot = (CornerLayout) findView(R.id.imageroot);
        public DiscountItemView discountView = (DiscountItemView)findView(R.id.discount_item_view);

        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the empty-result layout; it binds no data.
     */
    public class ImageViewHolder extends ClickableViewHolder {
        ImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the location prompt layout, which both type 2 and type 3 rows use.
     */
    public class LocationFailViewHolder extends ClickableViewHolder{

        View positionButton = (View) findView(R.id.btn_pos_diy);
        View  locationButton = (View) findView(R.id.open_location);
        TextView  messageText = (TextView) findView(R.id.loc_message);
        View spaceView = (View) findView(R.id.space);

        LocationFailViewHolder(View itemView){
            super(itemView);
        }

    }

    /**
     * Holds the category label that is filled from getStoreCategoryName.
     */
    public class ItemTitleViewHolder extends ClickableViewHolder {
        TextView categoryText = (TextView) findView(R.id.txt_shop_type);

        ItemTitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
