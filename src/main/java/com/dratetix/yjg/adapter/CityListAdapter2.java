/*
 * One section of a sectioned RecyclerView adapter: a title header followed by a list of city
 * names. The superclass inflates the header and item layouts given to the constructor and passes
 * the views to the holder factories here. The binders then fill in the title and each city name.
 * Tapping a city shows its name in a toast.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class CityListAdapter2 extends StatelessSection {
    private Context context;
    private String title;
    private String[] cities;
    public static final int SPAN_COUNT = 3;

    public CityListAdapter2(Context context, String title, String[] cities) {
        // These two layout resources are what the superclass inflates before calling
        // getHeaderViewHolder and getItemViewHolder.
        super(R.layout.right_item_title, R.layout.right_item_city);
        this.context = context;
        this.title = title;
        this.cities = cities;
    }

    // 城市数量
    @Override
    public int getContentItemsTotal() {
        // The item count is the city array's length, so the array must be non-null when the
        // section is counted.
        return cities.length;
    }

    // 创建标题ViewHolder
    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new TitleViewHolder(view);
    }

    // 创建城市ViewHolder
    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new CityViewHolder(view);
    }

    // 绑定标题
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.titleText.setText(title);
    }

    // 绑定城市
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder is always a CityViewHolder, because getItemViewHolder is the only place item
        // holders are made.
        final CityViewHolder cityViewHolder = (CityViewHolder) holder;
        if (cities != null) {
            // position is relative to this section, so it indexes the cities array directly; e.g.
            // the third city under the header has position 2.
            cityViewHolder.cityName.setText(cities[position]);
            // A new listener is set on every bind and captures the final position, so the toast
            // names the city bound to this holder at that moment.
            cityViewHolder.cityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Toast.makeText(context,cities[position],Toast.LENGTH_SHORT).show();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // Header holder looks up the title view once so binding only sets its text.
            titleText = (TextView) itemView.findViewById(R.id.title);
        }
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        FrameLayout cityLayout;
        TextView cityName;

        public CityViewHolder(View itemView) {
            super(itemView);
            // Item holder caches the tappable frame and the name text.
            cityLayout = (FrameLayout) itemView.findViewById(R.id.cp_grid_item_layout);
            cityName = (TextView) itemView.findViewById(R.id.cp_gird_item_name);
        }
    }
}
