/*
 * Shows search results as rows that hold only each entry's address, built on
 * AbsRecyclerViewAdapter. onCreateViewHolder records the parent's context in the base class and
 * inflates a ResultViewHolder. onBindViewHolder goes through bindItemEvents, which sets the
 * address text and then hands the holder to the base class.
 */
package com.dratetix.yjg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.bean.SalesList;

import java.util.ArrayList;
import java.util.List;

public class SearchResultRecyclerAdapter extends AbsRecyclerViewAdapter {

    private List<SalesList.ListBean> results = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AbsRecyclerViewAdapter.ClickableViewHolder viewHolder = (AbsRecyclerViewAdapter.ClickableViewHolder) holder;
        bindItemEvents(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SearchResultRecyclerAdapter(RecyclerView recyclerView, List<SalesList.ListBean> results) {
        super(recyclerView);
        // Replaces the default empty list with the caller's list, which is kept by reference.
        this.results = results;
    }

    public AbsRecyclerViewAdapter.ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The context is stored on every holder creation so that getContext() below returns the
        // context of the RecyclerView being filled.
        setContext(parent.getContext());
        return new ResultViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_list, parent,
                false));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void bindItemEvents(AbsRecyclerViewAdapter.ClickableViewHolder viewHolder, int position) {
        // Holders of any other type get neither the address text nor the base-class binding.
        if (viewHolder instanceof ResultViewHolder) {
            ((ResultViewHolder) viewHolder).addressView.setText(results.get(position).getAddress());
            super.bindItemEvents(viewHolder, position);
        }
    }

    class ResultViewHolder extends AbsRecyclerViewAdapter.ClickableViewHolder {

        TextView addressView;

        ResultViewHolder(View itemView) {
            super(itemView);
            // Uses the base holder's findView lookup on this row's view.
            addressView = (TextView) findView(R.id.home_list_name);
        }
    }
}
