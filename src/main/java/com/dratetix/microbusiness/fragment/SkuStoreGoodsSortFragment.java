/*
 * Shows a single-choice ListView built from the store item, and beside it a
 * SkuStoreGoodsDetailsFragment for the checked row, placed into the
 * fragment_sku_order_goods_details_rl container. onCreate takes the store item from mylistener.
 * onActivityCreated builds the adapter and shows the starting row, and each row click swaps the
 * details fragment through showDetails. mCurCheckPosition and mShownCheckPosition survive
 * recreation through the saved state. refreshSkuStoreItem re-reads the data and passes the refresh
 * on to the current details fragment.
 */
package com.dratetix.microbusiness.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dratetix.microbusiness.adapter.SkuGoodsSortAdapter;
import com.dratetix.microbusiness.data.bean.SkuStoreItem;
import com.dratetix.microbusiness.data.util.SkuUtils;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.LogManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

public class SkuStoreGoodsSortFragment extends SkuStoreFragmentRoot {

    public static final String TAG = "SkuStoreGoodsSortFragment";
    private int mCurCheckPosition = 0;
    private int mGoodsPosition = 0;
    /**
     * Index of the row whose details fragment is committed. It starts at -1 so the first
     * showDetails call always commits one, and later calls with an equal index skip the replace.
     */
    private int mShownCheckPosition = -1;
    private SkuStoreItem storeItem;

    private SkuGoodsSortAdapter mAdapter = null;
    private ListView mListView;
    /**
     * The last details fragment committed by showDetails, kept so refreshSkuStoreItem can forward
     * refreshes to it. It is null until the first one is shown.
     */
    SkuStoreGoodsDetailsFragment fragmentItem;
    private static final int REFRESH_SORT = 10;


    public SkuStoreGoodsSortFragment() {
    }

    /**
     * goodsPosition must hold at least two entries: index 0 becomes the checked row and index 1 is
     * handed on to the details fragment. onCreate reads back only the two ints, and the store item
     * it uses comes from mylistener.
     */
    public static SkuStoreGoodsSortFragment newInstance(int[] goodsPosition, SkuStoreItem item) {

        SkuStoreGoodsSortFragment fragment = new SkuStoreGoodsSortFragment();
        Bundle b = new Bundle();
        b.putSerializable("skuStoreItem", item);
        b.putInt("checkPosition", goodsPosition[0]);
        b.putInt("goodsPosition", goodsPosition[1]);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void mySwitch(String TAG) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mCurCheckPosition = args.getInt("checkPosition", 0);
            mGoodsPosition = args.getInt("goodsPosition", 0);
        }
        storeItem = mylistener.getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sku_store_goods_sort, container,
                false);
        mListView = (ListView) view.findViewById(R.id.list_view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
        // The saved values are restored after initData, so the adapter is first marked with the
        // argument position and showDetails then uses the saved choice. If the restored
        // shownChoice equals curChoice, showDetails commits no new details fragment.
        if (savedInstanceState != null) {
            mCurCheckPosition = savedInstanceState.getInt("curChoice", 0);
            mShownCheckPosition = savedInstanceState.getInt("shownChoice", -1);
        }
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // With an empty goods list no details are shown and the container stays empty.
        if (storeItem.getGoodsInfos().size() > 0) {
            showDetails(mCurCheckPosition, storeItem);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("curChoice", mCurCheckPosition);
        outState.putInt("shownChoice", mShownCheckPosition);
    }

    private void initData() {
        // Any exception while building the adapter or the click listener is logged and swallowed,
        // which can leave the list without an adapter.
        try {
            mAdapter = new SkuGoodsSortAdapter(mActivity, storeItem);
            mAdapter.changeSelected(mCurCheckPosition);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    // Clicks do nothing while the goods list is empty. Otherwise the details are
                    // shown first and then the adapter highlight moves to the clicked row.
                    if (storeItem.getGoodsInfos().size() > 0) {
                        showDetails(position, storeItem);
                        mCurCheckPosition = position;
                        mAdapter.changeSelected(position);
                    }
                    NBSEventTraceEngine.onItemClickExit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.writeErrorLog("SkuStoreGoodsSortFragment-initData" + e.getMessage());
        }

    }

    @Override
    public void refreshSkuStoreItem() {
        // This must only run after initData has created mAdapter.
        storeItem = mylistener.getData();
        mAdapter.notifyDataSetChanged();
        if (fragmentItem != null) {
            fragmentItem.refreshSkuStoreItem();
        }
        SkuUtils.printf("--------------SkuStoreGoodsSortFragment refreshSkuStoreItem-------------------");
    }

    /**
     * Always checks the row, but builds and commits a new details fragment only when index differs
     * from the one already shown. Example: with 2 shown, clicking 2 only calls setItemChecked,
     * while clicking 4 replaces the details with a fragment for 4 and sets mShownCheckPosition to
     * 4.
     */
    private void showDetails(int index, SkuStoreItem storeItem) {
        try {
            mCurCheckPosition = index;

            mListView.setItemChecked(index, true);
            if (mShownCheckPosition != mCurCheckPosition) {
                fragmentItem = SkuStoreGoodsDetailsFragment.newInstance(storeItem, index, mGoodsPosition);
                FragmentManager fManager = getFragmentManager();
                FragmentTransaction ft = fManager.beginTransaction();
                ft.replace(R.id.fragment_sku_order_goods_details_rl, fragmentItem);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // commit() schedules the replace for later. Calling it after onSaveInstanceState
                // throws IllegalStateException, which the catch below only logs.
                ft.commit();
                mAdapter.getCurrentPosition(index);
                mShownCheckPosition = index;
            }
        } catch (Exception e) {
            LogManager.printAndWriteErrorLog("TAG", "SkuStoreGoodsSortFragment-showDetails" + e.getMessage());

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This page start pairs with the page end in onPause under the same TAG for Umeng page
        // tracking.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
