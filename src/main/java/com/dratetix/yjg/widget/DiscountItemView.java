/*
 * A view that lists a store's active promotions in a collapsible RecyclerView, or falls back to
 * the store's business hours. setData converts an arbitrary store object through JSON into store
 * info and sales data. It then rebuilds the shared items list from the reduction tiers, the
 * new-user voucher flag and the quick-pay discount, and shows a count, the business hours or
 * nothing. The adapter holds that same list, so notifyDataSetChanged is enough to refresh the
 * rows. When showTitle is on, a title bar with a toggle icon collapses and expands the list.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.AbsRecyclerViewAdapter;
import com.bellavio.library.bean.SalesList;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.util.SkuUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销信息View
 */
@NBSInstrumented
public class DiscountItemView extends FrameLayout {


    SalesList.ListBean salesList;
    StoreInfo storeInfo;

    boolean loaded = false;
    /**
     * Shared with the adapter by reference; buildPromotions clears and refills it in place.
     */
    ArrayList<PromotionItem> items = new ArrayList<>();
    int defaultType = 2;

    Context context;

    RelativeLayout titleLayout;

    RecyclerView recyclerView;

    ImageView toggleIcon;

    //标题颜色
    int titleColor = Color.BLACK;
    boolean showTitle = true;

    public DiscountItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.discount_item_view_layout, this);
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.DiscountItemView);
        // Attributes are read by index into the DiscountItemView styleable, index 1 for the title
        // colour and index 0 for showTitle; the array is recycled right after.
        titleColor = array.getColor(1,titleColor);
        showTitle = array.getBoolean(0,showTitle);
        array.recycle();
        titleLayout = (RelativeLayout) findViewById(R.id.title_top);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        toggleIcon = (ImageView) findViewById(R.id.icobut);
        initViews();
    }

    /**
     * Never intercepts touches, so they reach the child views first.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Never consumes a touch itself, so events the children do not handle go back up to the
     * parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void initViews() {

        toggleIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Each tap flips the list between hidden and shown and swaps the arrow icon to
                // match.
                if (recyclerView.isShown()) {
                    recyclerView.setVisibility(GONE);
                    toggleIcon.setImageResource(R.drawable.slidedown);
                } else {
                    recyclerView.setVisibility(VISIBLE);
                    toggleIcon.setImageResource(R.drawable.slideup);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // With a title, the list starts collapsed behind the toggle; without one, the list is
        // shown directly.
        if(showTitle) {
            titleLayout.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);
        }else {
            titleLayout.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Replaces whatever layout params the inflater supplied with full width and content
        // height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ListOfGoodsAdapter(recyclerView, items);
        recyclerView.setAdapter(adapter);
    }

    ListOfGoodsAdapter adapter;

    public void setData(Object store, boolean showBusinessTime) {
        // The store object is serialised to JSON and read back twice, once as StoreInfo and once
        // as SalesList.ListBean, so the same fields feed both the business hours and the promotion
        // data.
        String storeJson = !(SkuUtils.gson instanceof Gson) ? SkuUtils.gson.toJson(store) : NBSGsonInstrumentation.toJson(SkuUtils.gson, store);
        storeInfo = !(SkuUtils.gson instanceof Gson) ? SkuUtils.gson.fromJson(storeJson, StoreInfo.class) : NBSGsonInstrumentation.fromJson(SkuUtils.gson, storeJson, StoreInfo.class);
        String salesJson = !(SkuUtils.gson instanceof Gson) ? SkuUtils.gson.toJson(store) : NBSGsonInstrumentation.toJson(SkuUtils.gson, store);
        salesList = !(SkuUtils.gson instanceof Gson) ? SkuUtils.gson.fromJson(salesJson, SalesList.ListBean.class) : NBSGsonInstrumentation.fromJson(SkuUtils.gson, salesJson, SalesList.ListBean.class);
        loaded = false;
        buildPromotions();
        // A non-empty list shows the toggle and a count line; for example, three promotions give
        // "共有3个优惠正在进行".
        if (items.size() > 0) {
            setVisibility(VISIBLE);
            toggleIcon.setVisibility(VISIBLE);
            adapter.notifyDataSetChanged();
            ((TextView) SkuUtils.getMyView(findViewById(R.id.numberOfActivities))).setText(String.format("共有%s个优惠正在进行", items.size()));
        } else {
            // The adapter is still refreshed when the list is empty, so rows from an earlier call
            // disappear.
            adapter.notifyDataSetChanged();
            if (showBusinessTime) {
                setVisibility(VISIBLE);
                toggleIcon.setVisibility(GONE);
                // Only the business-hours line is shown, built from the store's open and close
                // times; the toggle is hidden because there is no list to expand.
                String businessTime = SkuUtils.formatBusinessTime(storeInfo.getOpenTime(), storeInfo.getCloseTime());
                ((TextView) SkuUtils.getMyView(findViewById(R.id.numberOfActivities))).setText(businessTime);
            } else {
                setVisibility(GONE);
            }
        }
    }


    /**
     * Rebuilds items in a fixed order: reduction tiers (type 0), then the new-user voucher (type
     * 1), then the quick-pay discount (type 2). Each part has its own try block, so missing data
     * in one part, such as a null promotion object, drops only that part.
     */
    private void buildPromotions() {
        items.clear();
        try {
            List<SalesList.ListBean.PromotionDataBean.LessContentBean> reduction = salesList.getPromotionData().getLessContent();
            String tReduction = "";
            for (int i = 0; i < reduction.size(); i++) {
                SalesList.ListBean.PromotionDataBean.LessContentBean reductionBean = reduction.get(i);
                // Every tier becomes "满amount减(lowest~highest)" with amounts formatted by
                // fmtMicrometer. Tiers are joined with a full-width comma, so any number of tiers
                // makes a single type-0 row.
                tReduction += "满" + SkuUtils.fmtMicrometer(reductionBean.getSalesOrderAmount()) + "减" + "(" + SkuUtils.fmtMicrometer(reductionBean.getLowestAmount()) + "~" + SkuUtils.fmtMicrometer(reductionBean.getHighestAmount()) + ")";
                if (i < reduction.size() - 1) {
                    tReduction += "，";
                }
            }
            // With no tiers the string stays empty and no row is added.
            if (!TextUtils.isEmpty(tReduction)) {
                PromotionItem item = new PromotionItem();
                item.setType(0);
                item.setText(tReduction);
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A true voucher flag adds one fixed new-user voucher row.
            boolean newUser = salesList.getPromotionData().isVoucher();
            if (newUser) {
                PromotionItem item = new PromotionItem();
                item.setType(1);
                item.setText("新用户代金券");
                items.add(item);
            }
        } catch (Exception e) {
        }
        try {
            if (salesList.isSupportQuickPay()) {
                PromotionItem item = new PromotionItem();
                item.setType(2);
                // Only discount types 2, 3 and 4 add a row; any other value, or quick pay being
                // off, adds none.
                switch (salesList.getDiscountType()) {
                    case 2:
                        // The ratio is divided by 10 and shown with one decimal, so a ratio of 85
                        // reads "快捷买单8.5折".
                        item.setText(String.format("快捷买单%.1f折", salesList.getDiscountRatio() / 10d));
                        items.add(item);
                        break;
                    case 3:
                        // Type 3 shows the per-threshold reduction with its cap; type 4 below
                        // shows the same text without a cap.
                        item.setText(String.format("快捷买单每满%s减%s,上限%s元", SkuUtils.fmtMicrometer(salesList.getMinSalesOrderAmountOfDiscount()), SkuUtils.fmtMicrometer(salesList.getDiscountAmount()), SkuUtils.fmtMicrometer(salesList.getMaxDiscountAmount())));
                        items.add(item);
                        break;
                    case 4:
                        item.setText(String.format("快捷买单每满%s减%s", SkuUtils.fmtMicrometer(salesList.getMinSalesOrderAmountOfDiscount()), SkuUtils.fmtMicrometer(salesList.getDiscountAmount())));
                        items.add(item);
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SkuStoreFragmentRoot.CallbackData callbackData;

    public SkuStoreFragmentRoot.CallbackData getCallbackData() {
        return callbackData;
    }

    public void setCallbackData(SkuStoreFragmentRoot.CallbackData callbackData) {
        this.callbackData = callbackData;
    }

    class PromotionItem {
        String text;

         int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public class ListOfGoodsAdapter extends AbsRecyclerViewAdapter {

        ArrayList<PromotionItem> promotions;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // createClickableViewHolder always returns a VH, so the casts here and in
            // bindItemEvents hold.
            bindItemEvents((ClickableViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createClickableViewHolder(parent, viewType);
        }

        public ListOfGoodsAdapter(RecyclerView recyclerView, ArrayList<PromotionItem> promotions) {
            super(recyclerView);
            this.promotions = promotions;
        }


        @Override
        public void bindItemEvents(ClickableViewHolder holder, final int position) {
            PromotionItem item = promotions.get(position);
            VH vh = (VH) holder;
            vh.messageView.setText(item.getText());

            // The row type chooses the badge: type 0 gets one fixed colour with 减, type 1 another
            // with 新, and type 2 the dialog submit colour with 减. buildPromotions only produces
            // types 0 to 2.
            switch (item.getType()){
                case 0:
                    vh.iconLayout.setBackgroundColor(Color.parseColor("#FF5A36"));
                    ((TextView) SkuUtils.getMyView(vh.iconLayout.getChildAt(0))).setText("减");
                    break;
                case 1:
                    vh.iconLayout.setBackgroundColor(Color.parseColor("#81B844"));
                    ((TextView) SkuUtils.getMyView(vh.iconLayout.getChildAt(0))).setText("新");
                    break;
                case 2:
                    vh.iconLayout.setBackgroundColor(context.getResources().getColor(R.color.dialog_submit_btn_text_color));
                    ((TextView) SkuUtils.getMyView(vh.iconLayout.getChildAt(0))).setText("减");
                    break;
                default:

                    break;

            }

            super.bindItemEvents(holder, position);
        }

        @Override
        public int getItemCount() {
            return promotions.size();
        }

        @Override
        public int getItemViewType(int position) {
            // There is a single view type, so every row uses the same VH layout.
            return 0;
        }

        public ClickableViewHolder createClickableViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached; RecyclerView
            // attaches the row itself.
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.discount_item_view, parent, false));
        }

        public class VH extends ClickableViewHolder {

            CornerLayout iconLayout;
            TextView messageView;

            public VH(View itemView) {
                super(itemView);
                // The badge is a CornerLayout whose first child must be the TextView that receives
                // the label.
                iconLayout = (CornerLayout) (itemView.findViewById(R.id.ico));
                messageView = (TextView) itemView.findViewById(R.id.msg);
            }
        }
    }
}
