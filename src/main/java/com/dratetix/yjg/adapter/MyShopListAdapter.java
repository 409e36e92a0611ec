/*
 * Shows a list of shop names, each with a delete icon whose tap reports the row position to a
 * DeleteListener. The adapter does not remove the name itself; the listener must change the list
 * and notify the adapter.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class MyShopListAdapter extends RecyclerView.Adapter {
    private List<String> shopNames;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShopViewHolder viewHolder_ = (ShopViewHolder) holder;
        bindShopView(viewHolder_, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createShopViewHolder(parent, viewType);
        return holder;
    }


    /**
     * The name list is used directly, not copied, so removals made by the listener are what the
     * next bind and getItemCount see.
     */
    public MyShopListAdapter(Context context, List<String> shopNames) {
        this.context = context;
        this.shopNames = shopNames;
    }

    public ShopViewHolder createShopViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ShopViewHolder shopViewHolder = new ShopViewHolder(layoutInflater.inflate(R.layout.my_coupon_shop_item, parent, false));
        return shopViewHolder;
    }

    public void bindShopView(ShopViewHolder holder, final int position) {
        holder.shopNameView.setText(shopNames.get(position));
        setDeleteClick(holder, position);
    }

    /**
     * The position is fixed when the row is bound and is not read again at tap time, so rows must
     * be rebound after the list changes for later taps to report current positions.
     */
    private void setDeleteClick(final ShopViewHolder holder, final int position) {
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Taps are ignored while the list is null or empty, or while no listener has been
                // set.
                if (shopNames != null) {
                    if (shopNames.size() > 0) {
                        if (deleteListener != null) {
                            deleteListener.onDelete(position);
                        }
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public interface DeleteListener {
        void onDelete(int position);
    }

    ;

    @Override
    public int getItemCount() {
        return shopNames.size();
    }

    /**
     * Null until setDeleteListener is called; it can be set or replaced after rows are bound,
     * since the click handler reads it on each tap.
     */
    private DeleteListener deleteListener;

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {
        TextView shopNameView;
        ImageView deleteView;

        public ShopViewHolder(View itemView) {
            super(itemView);
            shopNameView = (TextView) itemView.findViewById(R.id.shopNameTv);
            deleteView = (ImageView) itemView.findViewById(R.id.delectIv);
        }
    }

}
