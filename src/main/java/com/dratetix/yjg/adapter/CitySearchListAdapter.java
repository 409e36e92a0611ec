/*
 * Shows the names of a list of City objects. Tapping a row passes its position and City to the
 * CityInnerListener given through setListener, if one is set.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.city.adapter.CityInnerListener;
import com.dratetix.yjg.city.model.City;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class CitySearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<City> cities;

    private Context context;

    public CitySearchListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void setListener(CityInnerListener cityInnerListener) {
        this.listener = cityInnerListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        View v = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        return new CityViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CityViewHolder cityViewHolder = (CityViewHolder) holder;
        cityViewHolder.cityName.setText(cities.get(position).getName());
        // The whole row is clickable, and its handler is replaced on each bind with the position
        // of that bind.
        cityViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    // Reads the City from the list at click time, using the position captured at
                    // bind.
                    listener.onCityClick(position, cities.get(position));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Stays null until setListener is called, and taps before that do nothing.
     */
    private CityInnerListener listener;

    @Override
    public int getItemCount() {
        // Counts the list the constructor received, which the adapter shares with the caller.
        return cities.size();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView cityName;

        public CityViewHolder(View itemView) {
            super(itemView);
            // Finds the name view once per holder.
            cityName = (TextView) itemView.findViewById(R.id.cityName);
        }
    }

}
