/*
 * Shows a horizontally scrolling row of goods, inflated from a layout into this LinearLayout.
 * setData stores the store listener and the goods list, then wires the list view with a horizontal
 * layout manager and an inner adapter; it must run before refresh, since the adapter is created
 * only there. The adapter is an inner class, so it reads this view's listener field while binding
 * rows. Each row shows a preferred badge, a sold-out overlay, an image loaded with Glide, a name
 * and a price. Tapping a row's image asks the listener to open a detail fragment.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.AbsRecyclerViewAdapter;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class FoodRecommen extends LinearLayout {
    List<SKUProductList.ListBean> goods;
    /**
     * Supplies the store info that decides price display, and opens fragments when an image is
     * tapped.
     */
    SkuStoreFragmentRoot.SkuStoreFragmentRootListener listener;
    BetterRecyclerView recyclerView;
    private GoodsAdapter adapter;

    public FoodRecommen(Context context) {
        this(context, null);
    }

    public FoodRecommen(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoodRecommen(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated children directly to this layout, so
        // setData can find the list view by id.
        LayoutInflater.from(getContext()).inflate(R.layout.food_recommen_layout, this);
    }

    /**
     * 根据手机的分辨率将像素值转换成dp值
     */
    public int px2dp(int px) {
        // Adding 0.5 before the int cast rounds to the nearest whole dp for non-negative input;
        // for example, 301 px at density 2.0 gives 150.5 + 0.5 = 151.
        return (int) ((px / getContext().getResources().getDisplayMetrics().density) + 0.5f);
    }


    /**
     * Each call builds a new layout manager and adapter, so calling it again replaces the previous
     * binding.
     */
    public void setData(SkuStoreFragmentRoot.SkuStoreFragmentRootListener listener, List<SKUProductList.ListBean> goods) {
        this.listener = listener;
        this.goods = goods;

        recyclerView = (BetterRecyclerView) findViewById(R.id.nice_goods_list);
        LinearLayoutManager ms = new LinearLayoutManager(getContext());
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(ms);
        // Turning off nested scrolling keeps this row from passing its scroll gestures to an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter keeps the same list reference, so changes to that list show up after
        // refresh.
        adapter = new GoodsAdapter(getContext(), goods, recyclerView);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Redraws every row from the list given to setData; calling it first throws because the
     * adapter is still null.
     */
    public void refresh(SKUProductList.ListBean mListBean) {
        adapter.notifyDataSetChanged();
    }


    /**
     * Binds each goods entry to a horizontal item view and adds the image click that opens the
     * detail fragment.
     */
    public class GoodsAdapter extends AbsRecyclerViewAdapter {
        private final String tag = GoodsAdapter.class.getSimpleName();
        private List<SKUProductList.ListBean> goods;
        private Context context6;
        private int selected = 0;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemEvents((ClickableViewHolder) holder, position);
        }

        public GoodsAdapter(Context context, List<SKUProductList.ListBean> goods, RecyclerView recyclerView) {
            super(recyclerView);
            this.context6 = context;
            this.goods = goods;
        }

        public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // The context must be set before the next line, because inflation reads it back
            // through getContext.
            setContext(parent.getContext());
            return new GoodsViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.item_goods_horizontal, parent, false));
        }



        @Override
        public void bindItemEvents(ClickableViewHolder holder, final int position) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            final SKUProductList.ListBean bean = goods.get(position);
            // The preferred flag is compared as the string "1"; any other value, including null,
            // hides the badge.
            if ("1".equals(bean.getIsPrefer())){
                goodsViewHolder.optimalMsgLayout.setVisibility(View.VISIBLE);
            }else {
                goodsViewHolder.optimalMsgLayout.setVisibility(View.GONE);
            }

            // Stock arrives as a string and is parsed here, so a non-numeric value throws
            // NumberFormatException; a stock of 0 or below shows the sold-out overlay.
            if (Integer.parseInt(bean.getStock()) > 0) {
                goodsViewHolder.soldOutView.setVisibility(View.GONE);
            } else {
                goodsViewHolder.soldOutView.setVisibility(View.VISIBLE);

            }

            Glide.with(getContext()).load(CommonUtils.getPictureUrl(bean.getProductPictures())).into(goodsViewHolder.imageView);
            goodsViewHolder.nameView.setText(bean.getName());


            // Partner stores show the fixed text "1份" in place of the formatted price with its
            // currency symbol.
            if (listener.getStoreInfo().isPartner()) {
                ((GoodsViewHolder) holder).priceView.setText("1份");
            } else {
                ((GoodsViewHolder) holder).priceView.setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(bean.getDefaultPrice()));
            }
            goodsViewHolder.selectionButton.setData(listener, bean);
            goodsViewHolder.imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracing enter and exit calls bracket the click handling so the tracer
                    // records this click.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Bundle args = new Bundle();
                    // The detail fragment receives the bean under "bean" and the row index under
                    // "position".
                    args.putSerializable("bean", bean);
                    args.putInt("position", position);
                    listener.showFragment(args, "SkuGoodsDetailsFragment");
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Hands the holder to the base adapter so it can attach its own item events after this
            // row is filled.
            super.bindItemEvents(holder, position);
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }

        public int getSelected() {
            return selected;
        }

        /**
         * Changing the selection redraws all rows rather than only the old and new ones.
         */
        public void setSelected(int selected) {
            this.selected = selected;
            this.notifyDataSetChanged();
        }


        class GoodsViewHolder extends ClickableViewHolder {
            TextView priceView;
            TextView nameView;
            ImageView imageView, soldOutView;
            CommoditySelectionButton selectionButton;
            CornerLayout optimalMsgLayout;

            GoodsViewHolder(View view) {
                super(view);
                priceView = (TextView) findView(R.id.money);
                nameView = (TextView) findView(R.id.text_content);
                imageView = (ImageView) findView(R.id.mall_home_imageView);
                soldOutView = (ImageView) findView(R.id.yishouqing);
                selectionButton = (CommoditySelectionButton) findView(R.id.csb);
                optimalMsgLayout = (CornerLayout) view.findViewById(R.id.cl_optimal_msg);
            }
        }
    }


}
