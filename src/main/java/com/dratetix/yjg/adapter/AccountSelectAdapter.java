/*
 * Shows one row per string in the given list. Tapping a row's text passes that same list and the
 * row position to the listener set through setOnAccountSelectListener.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class AccountSelectAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> countries;
    private OnAccountSelectListener listener;

    public AccountSelectAdapter(Context context, List<String> countries) {
        this.context = context;
        // Keeps the caller's list itself, so later changes to it show up only after the adapter is
        // notified.
        this.countries = countries;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CountryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public CountryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_select_item, parent, false);
        CountryViewHolder holder = new CountryViewHolder(v);

        return holder;
    }

    public void bindViewHolder(CountryViewHolder holder, int position) {
        holder.countryText.setText(countries.get(position));
        // Rebinds the click handler each time so the captured position matches the row currently
        // shown.
        bindClickListener(holder, countries, position);

    }

    private void bindClickListener(CountryViewHolder viewHolder, final List<String> countries, final int position) {
        // Only the text view is clickable, not the whole row.
        viewHolder.countryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The listener is read when the click happens, not when the row is bound.
                listener.onAccountSelected(countries, position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the current size of the shared list.
        return countries.size();
    }

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    public AccountSelectAdapter setOnAccountSelectListener(OnAccountSelectListener listener) {
        this.listener = listener;
        return this;
    }

    class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView countryText;

        public CountryViewHolder(View itemView) {
            super(itemView);
            // Looks up the text view once per holder instead of on every bind.
            countryText = (TextView) itemView.findViewById(R.id.country_select_tv);
        }
    }

    public interface OnAccountSelectListener {
        void onAccountSelected(List<String> countries, int position);
    }
}
