/*
 * Lists shops on the home screen and picks each row's layout from the item's own type: 0 is a shop
 * row, 1 an empty-shop placeholder, 2 and 3 the location-failure layout. selectionStates runs
 * parallel to items and holds, per row, the state reported by the row's ShopListItemView, so a
 * recycled view is restored on bind. A tap on a shop row routes through ARouter to
 * "/ShopHomeActivity/" with a SchemeBean holding the outlet UID and source 3.
 */
package com.dratetix.yjg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.ShopListItemView;
import com.bellavio.library.bean.HomeShopBean;
import com.bellavio.library.bean.SchemeBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class ShopItemAdapter extends AbsRecyclerViewAdapter {

    private final List<HomeShopBean.ListBean> items;
    /**
     * One flag per item, starting false; bind reads it by position, so it needs at least as many
     * entries as items.
     */
    private List<Boolean> selectionStates = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemEvents((ClickableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClickableViewHolder(parent, viewType);
    }

    public ShopItemAdapter(RecyclerView recyclerView, List<HomeShopBean.ListBean> items) {
        super(recyclerView);
        this.items = items;
        // Seeds one false flag per initial item.
        for (int i = 0; i < this.items.size(); i++) {
            selectionStates.add(false);
        }
    }

    /**
     * Callers that append through addItems must also call this with the same count, since addItems
     * does not extend selectionStates and binding a new shop row reads its flag.
     */
    public void addUncheckedItems(int innumber){
        for (int i = 0; i < innumber; i++) {
            selectionStates.add(false);
        }
    }
    /**
     * Clears only the flags and sends no change notice; the rows stay as they are.
     */
    public void clearSelections(){
        selectionStates.clear();
    }
    public ClickableViewHolder createClickableViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        if (viewType == 0) {
            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_shop, parent, false));
        } else if (viewType == 1) {
            return new ImageViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.main_no_shop_layout, parent, false));
        } else if (viewType == 2) {
            return new LocationFailViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.location_fail_view, parent, false));
        } else if (viewType == 3) {
            return new LocationFailViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.location_fail_view, parent, false));
        }
        // Any other type gets no holder.
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public void bindItemEvents(ClickableViewHolder holder, final int position) {
        final HomeShopBean.ListBean bean = items.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holder1 = (ItemViewHolder) holder;

            holder1.shopItemView.setData(bean);
            // The button is shown when the stored flag is false and hidden when it is true.
            holder1.shopItemView.setShowButton(!selectionStates.get(position));

            holder1.shopItemView.setIShowMoreListener(new ShopListItemView.ShowMoreListener() {
                @Override
                public void onShowChanged(boolean isShow) {
                    // Storing the reported state under this position keeps it across recycling.
                    selectionStates.set(position,isShow);
                }
            });
            holder1.shopItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    SchemeBean data = new SchemeBean();
                    // The UID is read from items again at click time, using the position captured
                    // at bind.
                    data.setSalesOutletUID(items.get(position).getSalesOutletUID());
                    data.setSource(3);
                    ARouter.getInstance().build("/ShopHomeActivity/").withSerializable("SchemeBean", data).navigation();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    public class ItemViewHolder extends ClickableViewHolder {

        public ShopListItemView shopItemView;

        ItemViewHolder(View itemView) {
            super(itemView);
            shopItemView = (ShopListItemView) findView(R.id.shop_list_item_view);
        }
    }

    public class ImageViewHolder extends ClickableViewHolder {

        ImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class LocationFailViewHolder extends ClickableViewHolder {

        View diyButton;
        View openLocationView;

        TextView messageText;
        View spaceView;

        LocationFailViewHolder(View itemView) {
            super(itemView);
            diyButton = findView(R.id.btn_pos_diy);
            openLocationView = findView(R.id.open_location);
            messageText = (TextView) findView(R.id.loc_message);
            spaceView = findView(R.id.space);
        }
    }

    /**
     * 添加数据
     * @param data 待添加的数据
     */
    public void addItems(List<HomeShopBean.ListBean> data) {
        int oldCount = items.size();
        // addAll returns true only when the list changed, so an empty batch sends no notice;
        // otherwise, e.g., 10 rows plus 5 announce an insert of 5 starting at position 10.
        if (items.addAll(data)) {
            notifyItemRangeInserted(oldCount, data.size());
        }
    }

    public void clearAll() {
        // Clears rows and flags together so the two lists stay aligned, then redraws everything.
        items.clear();
        selectionStates.clear();
        notifyDataSetChanged();
    }
}
