package com.dratetix.microbusiness.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dratetix.microbusiness.adapter.SkuGoodsPointsAdapter;
import com.dratetix.yjg.R;

/**
 * The store's points goods (the points info that SkuStoreDetailsFragment loaded into the store),
 * each bought with SkuGoodsPointsAdapter.
 */
public class SkuStoreDetailsPointsFragment extends SkuStoreFragmentRoot {
    private SkuGoodsPointsAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sku_store_details_points, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        if (mylistener.getData().getPointsInfo() != null) {
            mAdapter = new SkuGoodsPointsAdapter(mActivity, mylistener);
            listView.setAdapter(mAdapter);
        }
        return view;
    }

    @Override
    public void mySwitch(String name) {
    }

    @Override
    public void refreshSkuStoreItem() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
