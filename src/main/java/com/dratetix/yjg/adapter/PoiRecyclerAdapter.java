/*
 * Lists map points of interest from a PoiItem list set by the caller, showing each item's first
 * photo, its title, and its district name joined to its snippet. setPoiItems replaces the whole
 * list and redraws it; until it is called, the count is 0. Binding logs the item and some of its
 * fields, fills the row, then calls the base class's bindItemEvents.
 */
package com.dratetix.yjg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;

import java.util.List;

public class PoiRecyclerAdapter extends AbsRecyclerViewAdapter {
    /**
     * Null until setPoiItems is called; getItemCount treats null as empty, so no row is bound
     * before then.
     */
    List<PoiItem> poiItems;


    public PoiRecyclerAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public List<PoiItem> getPoiItems() {
        return poiItems;
    }

    public void setPoiItems(List<PoiItem> poiItems) {
        this.poiItems = poiItems;
        notifyDataSetChanged();
    }

    @Override
    public AbsRecyclerViewAdapter.ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is stored in the base class on each create because bindItemEvents needs it
        // for Glide.
        setContext(parent.getContext());
        PoiViewHolder vh = new PoiViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_poi_list_item, parent, false));
        return vh;
    }

    @Override
    public int getItemCount() {
        return poiItems == null ? 0 : poiItems.size();
    }

    @Override
    public void bindItemEvents(AbsRecyclerViewAdapter.ClickableViewHolder holder, int position) {
        // Only PoiViewHolder rows are filled; any other holder type gets neither content nor the
        // base class's bindItemEvents.
        if (holder instanceof PoiViewHolder) {
            CommonUtils.logMessage("position" + position);
            PoiViewHolder poiViewHolder = (PoiViewHolder) holder;
            PoiItem poiItem = poiItems.get(position);
            CommonUtils.logWithTag("PoiResult", CommonUtils.gson.toJson(poiItem));
            try {
                // Missing or empty photos throw here. The logo is then cleared so a recycled row
                // shows no stale image.
                Glide.with(getContext()).load(poiItem.getPhotos().get(0).getUrl()).into(poiViewHolder.logoView);
            } catch (Exception e) {
                Glide.with(getContext()).load((String) null).into(poiViewHolder.logoView);
            }

            poiViewHolder.titleView.setText(poiItem.getTitle());
            CommonUtils.logWithTag("DEV", poiItem.getProvinceName());
            CommonUtils.logWithTag("DEV", poiItem.getCityName());
            CommonUtils.logWithTag("DEV", poiItem.getAdName());

            // The district name and snippet are joined with no separator, so district "A" and
            // snippet "B St" show "AB St". A null part appears as the text "null".
            poiViewHolder.snippetView.setText(poiItem.getAdName() + poiItem.getSnippet());

            // This is called only inside the type check, after the row content is set.
            super.bindItemEvents(holder, position);
        }
    }

    class PoiViewHolder extends ClickableViewHolder {
        TextView titleView;
        TextView snippetView;
        ImageView logoView;

        PoiViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) findView(R.id.poi_title);
            snippetView = (TextView) findView(R.id.poi_des);
            logoView = (ImageView) findView(R.id.logo);
        }
    }
}
