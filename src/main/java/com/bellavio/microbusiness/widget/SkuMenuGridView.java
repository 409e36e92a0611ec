/*
 * Hosts a menu grid inside a frame and opens a screen when a cell is tapped. The grid shows
 * mMenuItems, while allMenuItems keeps the complete list that is passed on to the opened screen.
 * getMenuGridView(list) refills both lists. A cell whose id is "-1" opens the classification
 * screen, and any other non-null id opens the shop list for that item.
 */
package com.bellavio.microbusiness.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.bellavio.library.widget.GridViewForScrollView;
import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.adapter.SkuMenuAdapter;
import com.bellavio.microbusiness.test.MainMenuItem;
import com.bellavio.microbusiness.ui.activity.SkuClassificationActivity;
import com.bellavio.microbusiness.ui.activity.SkuShopListActivity;
import com.bellavio.microbusiness.util.SkuMenuUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SkuMenuGridView extends FrameLayout {
    private Context mContext;
    /**
     * Backs the grid's adapter, and item clicks index into it by position, so it must stay in step
     * with what the adapter shows.
     */
    private List<MainMenuItem> mMenuItems = new ArrayList<>();
    /**
     * Complete menu handed to the next screen as a Serializable extra, so the runtime list must
     * implement Serializable or the casts in the click handler throw.
     */
    private List<MainMenuItem> allMenuItems = new ArrayList<>();
    private GridViewForScrollView mGridView;
    private SkuMenuAdapter mAdapter;
    private static final String TAG = "SkuStoreFragment";
    private ViewGroup mViewGroup;

    public List<MainMenuItem> getMenuItems() {
        return mMenuItems;
    }

    /**
     * Replaces the grid list and builds a new adapter around it; later getMenuGridView calls
     * append into this new list.
     */
    public void setMenuItems(List<MainMenuItem> mMenuItems) {
        this.mMenuItems = mMenuItems;
        mAdapter = new SkuMenuAdapter(mContext, this.mMenuItems);
        mGridView.setAdapter(mAdapter);
    }

    public List<MainMenuItem> getAllMenuItems() {
        return allMenuItems;
    }

    public void setAllMenuItems(List<MainMenuItem> allMenuItems) {
        this.allMenuItems = allMenuItems;
    }

    public SkuMenuGridView(Context context) {
        this(context, null);
    }

    public SkuMenuGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuMenuGridView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with a null root drops the layout params declared on the XML root, which is
        // why explicit MATCH_PARENT/WRAP_CONTENT params are set before adding it.
        mViewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_sku_main_gridview, null);
        mGridView = (GridViewForScrollView) mViewGroup.findViewById(R.id.sku_menulist_ll_gridview);
        mViewGroup.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.addView(mViewGroup);
        // The adapter is built around the current mMenuItems object; a later setMenuItems
        // rebuilds the adapter around the new list.
        mAdapter = new SkuMenuAdapter(mContext, mMenuItems);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new ItemClickListenerImpl());
    }

    /**
     * The full list is always copied into allMenuItems, but mMenuItems only changes when the list
     * is non-empty. An empty or null list leaves the grid as it was.
     */
    public void getMenuGridView(List<MainMenuItem> list) {
        //初始化数据
        if (allMenuItems != null) {
            if (allMenuItems.size() > 0) {
                allMenuItems.clear();
            }
            if (list != null) {
                allMenuItems.addAll(list);
            }
        }
        if (list != null && list.size() > 0) {
            if (mAdapter != null) {
                mAdapter.cleanAdapter();
            }
            // Picks the helper by size: 5 items go through fillMenuCount(list), and 12 items go
            // through cutMenuCount(list, context). The result is appended to mMenuItems, which the
            // current adapter reads.
            if (list.size() < 9 && list.size() > 0) {
                mMenuItems.addAll(SkuMenuUtil.fillMenuCount(list));
            } else if (list.size() >= 9) {
                mMenuItems.addAll(SkuMenuUtil.cutMenuCount(list, mContext));
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setLayoutVisible(String isVisible) {
        if (!TextUtils.equals("1", isVisible)) {
            //不可见
            if (mAdapter != null) {
            } else {
                mViewGroup.setVisibility(View.GONE);
            }
        }
    }

    private class ItemClickListenerImpl implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The enter and exit trace calls bracket the handling so that the tap is recorded as
            // one event.
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // Cells with a null id do nothing beyond the trace calls.
            if (mMenuItems.get(position).getId() != null) {
                String mMunId = mMenuItems.get(position).getId();
                if (TextUtils.equals("-1", mMunId)) {
                    //全部分类
                    Intent intent = new Intent(mContext,
                            SkuClassificationActivity.class);
                    // Classification receives only the full list, under the key "mMenuItems".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mMenuItems",
                            (Serializable) allMenuItems);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(
                            R.anim.main_menu_pop_in, R.anim.main_set_stay);
                } else {
                    //跳转到SkuShopListActivity
                    Intent intent = new Intent(mContext,
                            SkuShopListActivity.class);
                    // The shop list receives both the tapped item and the full list, so it can
                    // show the other categories too.
                    intent.putExtra("MenuItem",
                            mMenuItems.get(position));
                    intent.putExtra("AllMenuItems",
                            (Serializable) allMenuItems);
                    // The view's context must be an Activity, because the transition call below
                    // casts it.
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(
                            R.anim.main_menu_pop_in, R.anim.main_set_stay);
                }
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
