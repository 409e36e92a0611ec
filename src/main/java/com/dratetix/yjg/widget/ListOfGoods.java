/*
 * A vertical list of selected goods that shows only the entries with a positive quantity. Each row
 * has a name, either a quantity or a price, and a selection button. setData stores one host object
 * and casts it to two host interfaces. The clear button reports code 4 to that host, and the rows
 * read store info from it. So setData must run before the clear button is tapped or any row is
 * bound. The outer view and its adapter share one list object, so changes made by setData are what
 * the adapter displays.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.AbsRecyclerViewAdapter;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class ListOfGoods extends LinearLayout {
    RecyclerView recyclerView;
    ListOfGoodsAdapter adapter;
    /**
     * This same list object is handed to the adapter, so filling or clearing it here changes what
     * the adapter displays.
     */
    List<SKUProductList.ListBean> goodsList = new ArrayList<>();
    /**
     * Set only by setData. The clear button casts it to CallbackData2, and rows pass it to each
     * selection button.
     */
    Object callbackHost;
    SkuStoreFragmentRoot.SkuStoreFragmentRootListener listener;

    public ListOfGoods(Context context) {
        this(context, null);
    }

    public ListOfGoods(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListOfGoods(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.selected_products_text, this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ListOfGoodsAdapter(recyclerView, goodsList);
        recyclerView.setAdapter(adapter);
        // Tapping clear sends code 4 to the host through setCallbackData2.
        findViewById(R.id.clear).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ((SkuStoreFragmentRoot.CallbackData2) callbackHost).setCallbackData2(4);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setData(Object host, List<SKUProductList.ListBean> goods) {
        callbackHost = host;
        // The host must implement SkuStoreFragmentRootListener, or this cast throws
        // ClassCastException. A null host passes the cast, but row binding would then fail.
        listener = (SkuStoreFragmentRoot.SkuStoreFragmentRootListener) host;
        goodsList.clear();
        adapter.notifyDataSetChanged();
        // With null or empty goods the list is cleared and the adapter notified, but
        // visibility is unchanged.
        if (goods != null && goods.size() > 0) {
            for (SKUProductList.ListBean bean : goods) {
                // Only goods with a quantity above zero are kept. For input [a with 2, b with 0],
                // only a is shown.
                if (bean.getCommoditynum() > 0) {
                    goodsList.add(bean);
                }
            }
            if (goodsList.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                // When every item was filtered out, the view is hidden and tagged "0". Nothing in
                // setData makes it visible again.
                setVisibility(GONE);
                this.setTag("0");
            }
        }
    }

    public boolean hasGoods() {
        try {
            // True only when the last setData kept at least one item with a positive quantity.
            if (goodsList.size() > 0) return true;
        } catch (Exception e) {
        }
        return false;
    }

    public class ListOfGoodsAdapter extends AbsRecyclerViewAdapter {
        List<SKUProductList.ListBean> goods;

        public ListOfGoodsAdapter(RecyclerView recyclerView, List<SKUProductList.ListBean> goods) {
            super(recyclerView);
            this.goods = goods;
        }

        @Override
        public void bindItemEvents(ClickableViewHolder holder, int position) {
            // goodsList and goods are the same list object here, so tmp is the same bean that
            // goods.get(position) returns.
            SKUProductList.ListBean tmp = goodsList.get(position);
            if (holder instanceof VH) {
                VH h = (VH) holder;
                h.nameView.setText(goods.get(position).getName());
                // Partner stores show the quantity, for example "3份". Other stores show the
                // currency symbol followed by the formatted default price.
                if (listener.getStoreInfo().isPartner()) {
                    h.moneyView.setText(String.format("%s份", tmp.getCommoditynum()));
                } else {
                    h.moneyView.setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(goods.get(position).getDefaultPrice()));
                }
                // Each row's selection button gets the host and this row's bean.
                h.selectionButton.setData((SkuStoreFragmentRoot.SkuStoreFragmentRootListener) callbackHost, tmp);
            }
            // The base class's event binding runs after the row's fields are filled.
            super.bindItemEvents(holder, position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemEvents((ClickableViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            // The count comes from the shared filtered list, so it drops to zero as soon as
            // setData clears it.
            return goods.size();
        }

        public ClickableViewHolder createHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_home_commodity_item, parent, false));
        }

        public class VH extends ClickableViewHolder {
            public final TextView nameView;
            public final TextView moneyView;
            CommoditySelectionButton selectionButton;

            public VH(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.name);
                moneyView = (TextView) itemView.findViewById(R.id.money);
                selectionButton = (CommoditySelectionButton) itemView.findViewById(R.id.csb);

            }
        }
    }

}
