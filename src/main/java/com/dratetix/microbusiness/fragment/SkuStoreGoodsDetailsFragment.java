/*
 * Lists the goods of one sort index of the store item held by the host. The index and a starting
 * row come in through the arguments. Once the activity exists, onActivityCreated picks the adapter
 * by app type: "3" gets FmGoodsDetailsAdapter, anything else gets SkuGoodsDetailsAdapter, scrolled
 * to the stored row. Tapping a row asks the host to show "SkuGoodsDetailsFragment" with the sort
 * index and row. refreshSkuStoreItem redraws whichever adapter was created.
 */
package com.dratetix.microbusiness.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dratetix.fresh.adapter.FmGoodsDetailsAdapter;
import com.dratetix.microbusiness.adapter.SkuGoodsDetailsAdapter;
import com.dratetix.microbusiness.data.bean.SkuStoreItem;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.util.GlideUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

/**
 * Description micro商家商品详情界面
 */
public class SkuStoreGoodsDetailsFragment extends SkuStoreFragmentRoot {
    private View view;
    private ListView mListView;
    private SkuGoodsDetailsAdapter mSkuAdapter;
    private int mIndex;
    /**
     * These three fields hide the root's fields of the same names. This class's onAttach fills
     * these, and super.onAttach fills the root's copies.
     */
    private Activity mActivity;
    private GwtKeyApp mGwtKeyApp;
    public SkuStoreFragmentRoot.SkuStoreFragmentRootListener mylistener;
    public static final String TAG = "SkuStoreGoodsDetailsFragment";
    private View bottomtotop;
    private FmGoodsDetailsAdapter mFmAdapter;
    private int mPosition=0;

    public static SkuStoreGoodsDetailsFragment newInstance(SkuStoreItem storeitem, int sortIndex,int position) {

        SkuStoreGoodsDetailsFragment fragment = new SkuStoreGoodsDetailsFragment();
        Bundle b = new Bundle();
        // The item itself is only checked for null in onCreate. The rows come from
        // mylistener.getData().
        b.putSerializable("StoreItem", storeitem);
        b.putInt("index", sortIndex);
        b.putInt("position", position);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mGwtKeyApp = GwtKeyApp.getInstance();
        mylistener = (SkuStoreFragmentRoot.SkuStoreFragmentRootListener) activity;
    }

    @Override
    public void mySwitch(String name) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // mIndex is read only when "StoreItem" is present, otherwise it stays 0. position is read
        // either way and defaults to 0.
        if (b.getSerializable("StoreItem") != null) {
            mIndex = b.getInt("index", 0);
        }
        mPosition=b.getInt("position",0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_sku_store_goods_details, container, false);
        mListView = (ListView) view.findViewById(R.id.list_view);
        bottomtotop = view.findViewById(R.id.bottomtotop);
        init();
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView has set mListView and onAttach has set mylistener. The "3"
        // branch does not pass the listener and does not restore the scroll position.
        if (TextUtils.equals(mGwtKeyApp.getAppType(), "3")) {
            mFmAdapter =new FmGoodsDetailsAdapter(mActivity, mIndex, mylistener.getData());
            mListView.setAdapter(mFmAdapter);
        } else {
            mSkuAdapter = new SkuGoodsDetailsAdapter(mActivity, mIndex, mylistener.getData(), mylistener);
            mListView.setAdapter(mSkuAdapter);
            mListView.setSelection(mPosition);
            mSkuAdapter.notifyDataSetChanged();
        }
    }

    private void init() {

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NBSEventTraceEngine.onItemClickEnter(view, i, this);
                // Keeping the tapped row means that if this instance's view is created again,
                // onActivityCreated scrolls back to it.
                mPosition=i;
                    Bundle b = new Bundle();
                    // Both ints are stored as serializable Integers under "sortIndex" and
                    // "goodsPosition", which is what the goods detail fragment receives.
                    b.putSerializable("sortIndex", mIndex);
                    b.putSerializable("goodsPosition", i);
                   mylistener.showFragment(b, "SkuGoodsDetailsFragment");
                NBSEventTraceEngine.onItemClickExit();
                }
        });

    }

    @Override
    public void refreshSkuStoreItem() {
        // Only one adapter is ever created, depending on app type, so at most one of these calls
        // runs.
        if (mSkuAdapter != null) {
            mSkuAdapter.notifyDataSetChanged();
        }
        if (mFmAdapter != null) {
            mFmAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
        // Clears Glide's memory cache when the fragment is destroyed, as the store info fragment
        // also does.
        GlideUtils.guideClearMemory(mActivity);
    }
}
