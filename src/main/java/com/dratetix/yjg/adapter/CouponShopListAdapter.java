/*
 * Shows shops as bordered text cells and lets the user toggle them, keeping parallel lists of
 * selected and unselected shop uids and names. The constructor takes the caller's lists as the
 * starting selection. Binding paints a blue border for every shop whose uid is in the selected
 * list. Each tap edits the four lists and then hands them to the listener, and once something is
 * selected, new picks are capped by maxSelectCount.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.weelview.ListUtils;
import com.dratetix.yjg.widget.TextViewBorder;
import com.bellavio.baselib.util.ToastUtils;
import com.bellavio.library.bean.ByUserCodeBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class CouponShopListAdapter extends RecyclerView.Adapter<CouponShopListAdapter.ShopViewHolder> {
    private List<ByUserCodeBean> items;
    /**
     * The constructor replaces these initial empty lists with its arguments; only the two
     * unselected lists keep the instances created here.
     */
    private List<String> selectedUids = new ArrayList<>();
    private List<String> selectedNames = new ArrayList<>();
    private List<String> unselectedUids = new ArrayList<>();
    private List<String> unselectedNames = new ArrayList<>();

    private Context context;
    private OnSelectionChangeListener listener;
    /**
     * Upper bound on selected shops, checked only when the selection is already non-empty.
     */
    private int maxSelectCount;

    public CouponShopListAdapter(Context context, List<ByUserCodeBean> items, List<String> saveUids, List<String> selectedNames, int maxSelectCount) {
        this.context = context;
        this.items = items;
        this.maxSelectCount = maxSelectCount;
        // Stored by reference, so while the field still points at the caller's list, taps that add
        // or remove entries change that list too.
        this.selectedUids = saveUids;
        this.selectedNames = selectedNames;
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_shop_item, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShopViewHolder holder, final int position) {
        holder.textView.setText(items.get(position).getName());
        boolean isFind = false;
        // The scan runs over the whole selection without stopping at a match. The flag makes a
        // transparent border the fallback, so a recycled cell never keeps a previous row's blue
        // border.
        for (int i = 0; i < selectedUids.size(); i++) {

            if (items.get(position).getSalesOutleUid().equals(selectedUids.get(i))) {
                holder.textView.setBorderColor(Color.BLUE);
                isFind = true;
            }

        }
        if (!isFind) {
            holder.textView.setBorderColor(Color.TRANSPARENT);
        }
        // The listener is set again on every bind, so the click always acts on the shop now shown
        // in this recycled holder.
        bindClickListener(holder, items.get(position).getName(), items.get(position).getSalesOutleUid());
    }

    private void bindClickListener(final ShopViewHolder holder, final String name, final String salesOutletUid) {
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The field is replaced by the result of ListUtils.distinctList before any lookup,
                // and that replaced list is what the listener later receives.
                selectedUids = ListUtils.distinctList(selectedUids);
                if (selectedUids.size() > 0) {
                    boolean isFind = false;
                    // A match moves the shop to the unselected lists. Names are removed with
                    // List.remove(Object), which drops the first equal string, so the uid and name
                    // lists stay aligned only while shop names are distinct.
                    for (int j = 0; j < selectedUids.size(); j++) {
                        if (salesOutletUid.equals(selectedUids.get(j))) {
                            holder.textView.setBorderColor(Color.TRANSPARENT);
                            unselectedUids.add(selectedUids.get(j));
                            unselectedNames.add(name);
                            selectedUids.remove(j);
                            selectedNames.remove(name);
                            isFind = true;
                        }
                    }
                    if (!isFind) {
                        // Example with maxSelectCount 3: with two shops selected, a new tap adds a
                        // third. With three selected, the next new shop is refused with a toast
                        // and the lists stay unchanged.
                        if (maxSelectCount > selectedUids.size()) {
                            holder.textView.setBorderColor(Color.BLUE);
                            selectedUids.add(salesOutletUid);
                            selectedNames.add(name);
                            // remove(Object) does nothing when the uid was never in the unselected
                            // list.
                            unselectedUids.remove(salesOutletUid);
                            unselectedNames.remove(name);
                        } else {
                            ToastUtils.showShortToast("最多可选" + maxSelectCount + "家门店");
                        }
                    }
                } else {
                    // With an empty selection the shop is added without consulting maxSelectCount,
                    // so a first tap selects even when the cap is zero.
                    holder.textView.setBorderColor(Color.BLUE);
                    selectedUids.add(salesOutletUid);
                    selectedNames.add(name);
                    unselectedUids.remove(salesOutletUid);
                    unselectedNames.remove(name);
                }
                // The listener gets the live lists, not copies. The unselected lists drop a shop
                // when it is selected again and are never cleared.
                if (listener != null) {
                    listener.onSelectionChanged(selectedUids, selectedNames, unselectedUids, unselectedNames);
                    CommonUtils.log("yrb", "nameList的长度为" + selectedNames.size());
                    CommonUtils.log("yrb", "saleOutUidList的长度为" + selectedUids.size());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    // Interface definition for a callback to be invoked when a storeSelection has changed.
    public interface OnSelectionChangeListener {
        void onSelectionChanged(List<String> selectedUids, List<String> selectedNames,
                                List<String> unselectedUids, List<String> unselectedNames);
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {
        TextViewBorder textView;

        public ShopViewHolder(View itemView) {
            super(itemView);

            // shop_select_tv must be a TextViewBorder, because both the cast and the later
            // setBorderColor calls rely on that type.
            textView = (TextViewBorder) itemView.findViewById(R.id.shop_select_tv);

        }
    }
}
