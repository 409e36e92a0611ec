/*
 * A menu grid for SKU categories. Callers pass the full category list to getMenuGridView, which
 * keeps a copy in allMenuItems and fills mMenuItems, the displayed list, through SkuMenuUtil: it
 * pads short lists and cuts long ones. The adapter is built on mMenuItems, so changing that list
 * and calling notifyDataSetChanged updates the grid. Tapping an item opens the classification
 * screen when its id is "-1", and the shop list screen for any other id, passing the chosen item
 * and the full list as Serializable extras.
 */
package com.dratetix.microbusiness.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.bellavio.microbusiness.ui.activity.SkuClassificationActivity;
import com.bellavio.microbusiness.ui.activity.SkuShopListActivity;
import com.dratetix.microbusiness.adapter.SkuMenuAdapter;
import com.dratetix.microbusiness.util.SkuMenuUtil;
import com.dratetix.yjg.R;
import com.dratetix.yjg.data.bean.MainMenuItem;
import com.dratetix.yjg.widget.GridViewForScrollView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SkuMenuGridView extends FrameLayout {
    private Context mContext;
    /**
     * The adapter holds a reference to this list, so it is changed in place in getMenuGridView
     * rather than replaced.
     */
    private List<MainMenuItem> mMenuItems = new ArrayList<>();//显示新采购的主类List
    private List<MainMenuItem> allMenuItems = new ArrayList<>();//大类List
    private GridViewForScrollView mGridView;
    private ViewGroup mViewGroup;
    private SkuMenuAdapter mAdapter;


    private static  final  String TAG = "SkuStoreFragment" ;

    public SkuMenuGridView(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public SkuMenuGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    public List<MainMenuItem> getMenuItems() {
        return mMenuItems;
    }

    /**
     * Replaces the displayed list and builds a new adapter on it; later getMenuGridView calls then
     * add to this new list.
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

    private void initView(Context context) {
        // Inflated without a parent, so the root has no layout params of its own; the explicit
        // MATCH_PARENT/WRAP_CONTENT params give it full width and content height inside this
        // FrameLayout.
        mViewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_sku_main_gridview, null);
        mGridView = (GridViewForScrollView) mViewGroup.findViewById(R.id.main_menulist_ll_gridview);
        mViewGroup.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mViewGroup);
        mAdapter = new SkuMenuAdapter(mContext, mMenuItems);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new ItemClickListenerIpml());

    }

    /**
     * 初始化界面模块Menu
     *
     * @param list:显示的主menu List
     */

    public void getMenuGridView(List<MainMenuItem> list) {
        // allMenuItems is refilled in place with a copy of list; it is skipped when either list is
        // null, for example after setAllMenuItems(null).
        if (allMenuItems != null && list != null) {
            if (allMenuItems.size() > 0) {
                allMenuItems.clear();
            }
            allMenuItems.addAll(list);
        }

        if (list != null && list.size() > 0) {
            if (mAdapter != null) {
                mAdapter.cleanAdapter();
            }
            // Fewer than 9 items go through SkuMenuUtil.fillMenuCount and 9 or more through
            // cutMenuCount: for example 5 items are filled and 12 are cut. The result is added to
            // mMenuItems, and an empty or null list leaves the grid unchanged.
            if (list.size() < 9 && list.size() > 0) {
                mMenuItems.addAll(SkuMenuUtil.fillMenuCount(list));
            } else if (list.size() >= 9) {
                List<MainMenuItem> cutMenuItems = SkuMenuUtil.cutMenuCount(list,mContext);
                if (cutMenuItems != null && cutMenuItems.size() > 0) {
                    mMenuItems.addAll(cutMenuItems);
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * 是否显示Menu界面
     *
     * @param code
     */
    private void setLayoutVisible(String code) {
        if (!TextUtils.equals("1", code)) {
            if (mAdapter == null) {
                mViewGroup.setVisibility(GONE);
            }
        }
    }


    private class ItemClickListenerIpml implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // Items with a null id do nothing on tap. position indexes mMenuItems, which is the
            // same list the adapter shows.
            if(mMenuItems.get(position).getId() != null){
                String menuId = mMenuItems.get(position).getId();
                if(android.text.TextUtils.equals("-1", menuId)){
                    // 跳转到分类页面
                    Intent intent = new Intent(mContext,SkuClassificationActivity.class);
                    Bundle bundle = new Bundle();
                    // The full list is passed under the key "mMenuItems" and cast to Serializable,
                    // so its elements must be serializable too.
                    bundle.putSerializable("mMenuItems",(java.io.Serializable)allMenuItems);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                }else{
                    // The tapped item goes under "MenuItem" and the full category list under
                    // "AllMenuItems".
                    Intent intent = new Intent(mContext,SkuShopListActivity.class);
                    intent.putExtra("MenuItem", (java.io.Serializable)mMenuItems.get(position));
                    intent.putExtra("AllMenuItems", (java.io.Serializable)allMenuItems);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                }
            }
            // Closes the trace opened at the start of the handler, after either navigation path or
            // none.
            NBSEventTraceEngine.onItemClickExit();
        }
    }

}
