/*
 * Builds the rows of a share reward detail list on AFRelAdapter, using one layout and one view
 * type. No data is written into the rows, so each one shows its layout as inflated. The row count
 * is the number of entries in items plus eight, and each addPlaceholder call adds one more row.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.activity.ShareRewardDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ShareRewardDetailAdapter extends AFRelAdapter {

    private List<String> items = new ArrayList<>();
    private Context context;

    public ShareRewardDetailAdapter(ShareRewardDetailActivity activity) {
        this.context = activity;
    }

    @Override
    public int getDataViewType(int dataPos) {
        return 0;
    }

    @Override
    public int getDataCount() {
        // With an empty list this gives 8 rows; after two addPlaceholder calls it gives 10.
        return items.size() + 8;
    }

    @Override
    public AFRelAdapter.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sharerewadetaillayout, parent, false);
        DetailViewHolder holder = new DetailViewHolder(view);
        return holder;
    }

    @Override
    public void bindDataViewHolder(AFRelAdapter.ViewHolder holder, int position) {
    }

    /**
     * Each call grows the count by one and redraws the whole list.
     */
    public void addPlaceholder() {
        items.add("xxxxxx");
        notifyDataSetChanged();
    }

    private class DetailViewHolder extends AFRelAdapter.ViewHolder {

        public DetailViewHolder(View itemView) {
            super(itemView);
            // ButterKnife binds this holder's annotated view fields, if there are any.
            ButterKnife.bind(this, itemView);
        }
    }
}
