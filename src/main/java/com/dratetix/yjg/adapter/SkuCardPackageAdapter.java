/*
 * Shows recharge cards in one of two modes, fixed by the constructor used. The two-argument
 * constructor leaves isSpecialMode false and shows cardList. The five-argument one shows
 * specialCardList, writes the category name into each item as its tag name, and wires a link on
 * each card that opens the store list for that category. getItemCount and bindViewHolder both
 * branch on isSpecialMode, so they always read the same list.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.YJGCardView;
import com.bellavio.library.bean.RechargeCardList;
import com.bellavio.library.bean.RechargeCategoryBean;
import com.bellavio.library.bean.SpecialRechargeListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class SkuCardPackageAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater = null;
    private List<RechargeCardList.DataBean.ListBean> cardList;
    private List<SpecialRechargeListBean.DataBean.ListBean> specialCardList;
    private Context context;
    /**
     * Selects which list is counted and bound. It stays false when the two-argument constructor is
     * used.
     */
    private boolean isSpecialMode;
    private String tagText;
    private RechargeCategoryBean category;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    public SkuCardPackageAdapter(Context context, List<RechargeCardList.DataBean.ListBean> cardList) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cardList = cardList;
    }

    /**
     * If isSpecialMode is passed as false here, cardList stays null and getItemCount returns 0.
     */
    public SkuCardPackageAdapter(Context context, List<SpecialRechargeListBean.DataBean.ListBean> specialCardList, boolean isSpecialMode, String tagText,RechargeCategoryBean category) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.specialCardList = specialCardList;
        this.isSpecialMode = isSpecialMode;
        this.tagText = tagText;
        this.category=category;
    }

    public @NonNull
    ViewHolder createCardViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_card_package, parent, false));
    }

    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isSpecialMode) {
            // Overwrites the item's tag name with the trimmed category name on every bind, which
            // changes the bean in the caller's list.
            specialCardList.get(position).setTagName(category.getName().trim());
            holder.cardView.setData(specialCardList.get(position), true, tagText);
            // The listener is replaced on each bind, so a recycled card always opens the store
            // list for this adapter's category. The category's unique id is passed as
            // "rcCategoryUid" to the ARouter path.
            holder.cardView.findViewById(R.id.tvUseStore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trace engine's enter and exit calls bracket the navigation so the click
                    // is recorded as one event.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ARouter.getInstance().build("/SkuRechargeStoreActivity/")
                            .withString("rcCategoryUid", category.getUniqueID())
                            .navigation(context);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            // Normal cards are drawn with the special flag off and an empty tag text.
            holder.cardView.setData(cardList.get(position), false, "");
        }
    }

    @Override
    public int getItemCount() {
        // A null list for the active mode counts as no rows.
        int itemCount = 0;
        if (isSpecialMode) {
            if (specialCardList != null) {
                itemCount = specialCardList.size();
            }
        } else {
            if (cardList != null) {
                itemCount = cardList.size();
            }
        }
        return itemCount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private YJGCardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.id_yjg_card_view);
        }
    }
}
