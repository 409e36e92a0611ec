/*
 * Shows sales outlets in a RecyclerView with logo, name and address, and opens
 * SkuStoreDetailsActivity for the outlet the user taps. The adapter holds the caller's list itself
 * rather than a copy, so cleanAdapter empties that list too. Each bind attaches a listener that
 * keeps its own ListBean and passes it on as the "storeItem" extra.
 */
package com.dratetix.fresh.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.microbusiness.activity.SkuStoreDetailsActivity;
import com.bellavio.library.bean.SalesList;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;

public class FmStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null as far as getItemCount is concerned, but cleanAdapter needs it non-null.
     */
    private List<SalesList.ListBean> mSkuStoreItems;
    private Activity mContext;
    /**
     * Outlet being bound. It is overwritten on every bind, so each listener takes its own
     * reference instead.
     */
    private SalesList.ListBean mStoreItem;

    public FmStoreAdapter(Activity context, List<SalesList.ListBean> skuStoreItems) {
        this.mContext = context;
        this.mSkuStoreItems = skuStoreItems;
    }

    /**
     * Notifies only when something was removed, so clearing an empty list causes no redraw.
     */
    public void cleanAdapter() {
        if (!mSkuStoreItems.isEmpty()) {
            mSkuStoreItems.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int arg1) {

        // Inflates without attaching the view to the parent, because RecyclerView adds it itself.
        // There is a single view type, so the type argument is ignored.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_fm_store_item, viewGroup, false);
        ItemViewHolder mHolder = new ItemViewHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards the casts below; onCreateViewHolder only returns ItemViewHolder, so the check
        // always passes here.
        if (holder instanceof ItemViewHolder) {
            mStoreItem = mSkuStoreItems.get(position);
            // The logo URL is a fixed image host followed by the outlet's logo path.
            GlideUtils.loadImageView(mContext, "http://skuimg.example/" + mStoreItem.getLogo(), ((ItemViewHolder) holder).storeImg);
            ((ItemViewHolder) holder).storeName.setText(mStoreItem.getSalesOutletName());
            ((ItemViewHolder) holder).address.setText(mStoreItem.getAddress());
            ((ItemViewHolder) holder).mRelativeLayout.setOnClickListener(new OnClickListenerRelativeLayout(mStoreItem));
        }

    }

    @Override
    public int getItemCount() {
        return mSkuStoreItems != null ? mSkuStoreItems.size() : 0;
    }

    /**
     * Takes a distance as numeric text. From 1000 up, the value is divided by 1000 and shown with
     * one decimal: "1530" gives 1.53, formatted as "1.5" plus the km suffix. Below 1000, "850" is
     * returned as is plus the m suffix. Non-numeric text throws NumberFormatException.
     */
    private String distanceConversion(String dis) {
        double d = Double.parseDouble(dis);
        if (d >= 1000) {
            DecimalFormat df = new DecimalFormat("0.0");
            return df.format(d / 1000.00) + mContext.getString(R.string.sku_tv_store_distance_km);
        } else {
            return dis
                    + mContext.getString(R.string.sku_tv_store_distance_m);
        }
    }

    private class OnClickListenerRelativeLayout implements android.view.View.OnClickListener {
        private SalesList.ListBean storeItem;

        OnClickListenerRelativeLayout(SalesList.ListBean item) {
            storeItem = item;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext,
                    SkuStoreDetailsActivity.class);
            intent.putExtra("storeItem", storeItem);
            mContext.startActivity(intent);
            // Must follow startActivity directly so these animations replace the default
            // transition.
            mContext.overridePendingTransition(R.anim.main_menu_pop_in,
                    R.anim.main_set_stay);
        }
    }

    /**
     * Looks up the row's child views once per holder so that later binds reuse them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView storeImg;
        private TextView storeName;
        private TextView address;//地址
        private TextView distance;
        private TextView isDelivery;
        private ImageView forImg;
        private ImageView oneImg;
        private ImageView promoImg;
        private RelativeLayout mRelativeLayout;
        public ItemViewHolder(View view) {
            super(view);
            mRelativeLayout = view.findViewById(R.id.sku_store_main_relativelayout);
            storeImg = view.findViewById(R.id.sku_store_item_rl_img);
            storeName = view.findViewById(R.id.sku_store_item_rl_tv_name);
            address = view.findViewById(R.id.sku_store_item_rl_tv_address);
            isDelivery = view.findViewById(R.id.sku_store_item_rl_tv_isdelivery);
            distance = view.findViewById(R.id.sku_store_item_rl_tv_distance);
            forImg = view.findViewById(R.id.fm_store_item_img_for);
            oneImg = view.findViewById(R.id.fm_store_item_img_one);
            promoImg = view.findViewById(R.id.fm_store_item_img_promo);
        }

    }
}
