/*
 * Feeds a RecyclerView of nearby shops from a list of HomeShopBean.ListBean entries, choosing each
 * row's layout from the bean's own item type. Type 0 becomes a shop row, while types 1 and 7
 * become an empty-result row whose tip text differs by type. A Boolean list, kept one entry per
 * bean, records whether each shop row is expanded. A list of position strings remembers expanded
 * rows so setBeans can restore them after the data is replaced. The shop row's show-more listener
 * writes both lists, and tapping a shop row builds a SchemeBean and routes to the shop home
 * screen.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.ShopListItemView;
import com.bellavio.library.bean.HomeShopBean;
import com.bellavio.library.bean.SchemeBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:
 * 附近店铺RecyclerViewAdapter
 */
public class HomeNearbyShopAdapter extends RecyclerView.Adapter {

    /** 上下文对象 */
    private Context context;
    /**
     * beans and showMoreFlags are index-aligned: bindHolder reads showMoreFlags.get(position) for
     * every shop row, so any change to beans must add or remove exactly one flag per bean.
     */
    private List<HomeShopBean.ListBean> beans = new ArrayList<>();
    private List<Boolean> showMoreFlags = new ArrayList<>();
    /**
     * Expanded rows are stored as decimal strings of their adapter position, e.g. "4". They
     * outlive setBeans and are removed only when that row collapses or clearExpandedPositions
     * runs.
     */
    private List<String> expandedPositions = new ArrayList<>();

    /**
     * The adapter keeps the caller's list reference, so later appends through appendBeans also
     * change the caller's list.
     */
    public HomeNearbyShopAdapter(Context context, List<HomeShopBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;

        // TAG 初始化所有项都是折叠的
        showMoreFlags.clear();
        for (int i = 0; i < beans.size(); i++) {
            showMoreFlags.add(false);
        }
    }

    /**
     * Replaces the data and rebuilds the flags, keeping rows that were expanded before. A stored
     * position that is not below the new list's size is skipped but kept.
     * For example, a stored "4" with a 3-item list is skipped. This method does not call notify, so
     * the caller must refresh.
     */
    public void setBeans(List<HomeShopBean.ListBean> beans) {
        this.beans = beans;
        // TAG 初始化所有项都是折叠的，除了之前展开的
        showMoreFlags.clear();
        for (int i = 0; i < beans.size(); i++) {
            showMoreFlags.add(false);
        }

        // Only strings built from int positions are ever stored, so parseInt gets digits here.
        for (int i = 0; i < expandedPositions.size(); i++) {
            int expandedPosition = Integer.parseInt(expandedPositions.get(i));
            // Keeps set() inside the new list's bounds; the stored string itself stays for a
            // later, longer list.
            if (expandedPosition < showMoreFlags.size()) {
                showMoreFlags.set(expandedPosition, true);
            }
        }

        CommonUtils.logDebug(showMoreFlags.size() + "77setmNearbyDataList-->" + this.beans.size());
    }

    /**
     * Appends to the current list and adds one collapsed flag per new bean, keeping both lists
     * aligned. An empty input makes addAll return false, so no flags are added. Nothing is
     * notified, so the caller refreshes.
     */
    public void appendBeans(List<HomeShopBean.ListBean> beans) {
        if (this.beans.addAll(beans)) {
            for (int i = 0; i < beans.size(); i++) {
                showMoreFlags.add(false);
            }
        }
    }

    @NonNull
    @Override
    public ClickableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createClickableHolder(parent, viewType);
    }


    /**
     * The view type comes from getItemViewType. 0 inflates the shop row, and 1 and 7 inflate the
     * same empty-result layout; the text that tells them apart is set in bindHolder.
     */
    @NonNull
    public ClickableViewHolder createClickableHolder(@NonNull ViewGroup parent, int viewType) {
        ClickableViewHolder clickableViewHolder = null;
        if (viewType == 0) {
            clickableViewHolder = new ShopItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_shop, parent, false));
        } else if (viewType == 1) {
            clickableViewHolder = new ItemNearbyFilterEmptyHolder(LayoutInflater.from(context).inflate(R.layout.item_home_nearby_empty, parent, false));
        } else if (viewType == 7) {
            clickableViewHolder = new ItemNearbyFilterEmptyHolder(LayoutInflater.from(context).inflate(R.layout.item_home_nearby_empty, parent, false));
        }
        return clickableViewHolder;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    /**
     * The view type is each bean's item type, so the values createClickableHolder tests (0, 1, 7)
     * come straight from the data.
     */
    @Override
    public int getItemViewType(int position) {
        CommonUtils.logDebug("107getItemViewType-->" + beans.get(position).getItemType());
        return beans.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ClickableViewHolder) holder, position);
    }

    public void bindHolder(final ClickableViewHolder clickableHolder, final int position) {
        final HomeShopBean.ListBean shopBean = beans.get(position);

        if (clickableHolder instanceof ShopItemViewHolder) {
            ShopItemViewHolder shopItemViewHolder = (ShopItemViewHolder) clickableHolder;
            shopItemViewHolder.shopItemView.setData(shopBean);
            CommonUtils.logDebug(beans.size() + "*********" + showMoreFlags.size());
            // The button gets the inverse of the flag: a collapsed row (false) shows it, and an
            // expanded row (true) hides it.
            shopItemViewHolder.shopItemView.setShowButton(!showMoreFlags.get(position));
            // The listener captures the position this holder was bound at, and records the change
            // under that index in both the flag list and the stored strings.
            shopItemViewHolder.shopItemView.setIShowMoreListener(new ShopListItemView.ShowMoreListener() {
                @Override
                public void onShowChanged(boolean show) {
                    showMoreFlags.set(position, show);

                    if (show) {
                        // The contains check keeps each position string at most once, so the
                        // single remove on collapse clears it fully.
                        if (!expandedPositions.contains(position + ""))
                            expandedPositions.add(position + "");
                    } else {
                        expandedPositions.remove(position + "");
                    }
                }
            });
            shopItemViewHolder.shopItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    SchemeBean schemeBean = new SchemeBean();
                    // The bean is read when the row is tapped, through beans.get(position), so it
                    // is whatever sits at that index at click time.
                    schemeBean.setSalesOutletUID(beans.get(position).getSalesOutletUID());
                    schemeBean.setSource(3);
                    ARouter.getInstance().build("/ShopHomeActivity/").withSerializable("SchemeBean", schemeBean).navigation();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        } else if (clickableHolder instanceof ItemNearbyFilterEmptyHolder) {
            // Type 7 shows the "no suitable merchant found" text; any other empty row, here type
            // 1, shows the "no open shops in this range" text.
            if (shopBean.getItemType() == 7) {
                ((ItemNearbyFilterEmptyHolder) clickableHolder).tipText.setText("抱歉，没有找到合适的商户");
            } else {
                ((ItemNearbyFilterEmptyHolder) clickableHolder).tipText.setText("对不起，小哥在这个范围内没有发现在营业的店铺，换个地方再试试");
            }
        }
    }

    public class ShopItemViewHolder extends ClickableViewHolder {
        public ShopListItemView shopItemView;

        ShopItemViewHolder(View view) {
            super(view);
            shopItemView = (ShopListItemView) findView(R.id.shop_view);
        }
    }

    public class ItemTitleViewHolder extends ClickableViewHolder {
        ItemTitleViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 筛选附近商家
     */
    public class ItemNearbyClassViewHolder extends ClickableViewHolder {
        /**
         * Field initializers run after super(view) in the constructor, so findView already has the
         * item view when these lookups run.
         */
        View allFilterLayout = findView(R.id.ll_all_filter);
        View sameCityLayout = findView(R.id.ll_same_city);
        View intelligentSortLayout = findView(R.id.ll_intelligent_sort);
        View pickedLayout = findView(R.id.ll_picked);

        TextView allFilterText = (TextView) findView(R.id.tv_all_filter);
        TextView sameCityText = (TextView) findView(R.id.tv_same_city);
        TextView intelligentSortText = (TextView) findView(R.id.tv_intelligent_sort);
        TextView pickedText = (TextView) findView(R.id.tv_picked);


        ItemNearbyClassViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Used for both type 1 and type 7 rows; only tipText is set during binding.
     */
    public class ItemNearbyFilterEmptyHolder extends ClickableViewHolder {
        LinearLayout containerLayout = (LinearLayout) findView(R.id.ll_container);
        View heightChangeView = findView(R.id.view_change_height);
        TextView tipText = (TextView) findView(R.id.tv_tip);

        ItemNearbyFilterEmptyHolder(View view) {
            super(view);
        }
    }

    /**
     * Base holder for every row in this adapter, keeping the item view so findView can look up
     * children by id.
     */
    public static class ClickableViewHolder extends RecyclerView.ViewHolder {

        private View view;

        public ClickableViewHolder(View view) {
            super(view);
            this.view = view;
        }

        View getView() {
            return view;
        }

        /**
         * The cast is unchecked: the result takes the type the caller assigns it to, and a
         * mismatch surfaces as a ClassCastException where it is used.
         */
        public <T extends View> T findView(@IdRes int id) {
            return (T) view.findViewById(id);
        }
    }

    /**
     * Forgets the remembered expanded rows. The current flags stay as they are until the next
     * setBeans rebuilds them.
     */
    public void clearExpandedPositions() {
        expandedPositions.clear();
    }
}
