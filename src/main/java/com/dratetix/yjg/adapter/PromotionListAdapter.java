/*
 * Shows a list of promotions, each row with the promotion name and its city info, and opens the
 * coupon package screen for the tapped promotion. RecyclerView's create and bind calls forward to
 * createItemViewHolder and bindItem, which fills the two text views and attaches a new click
 * listener on every bind. The list passed to the constructor is kept by reference, so
 * appendPromotions and clearPromotions also change the caller's list. A tap is refused with a
 * notice dialog when the configured currency symbol is "HK$".
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.activity.CouponPackageActivity;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.bean.PromotionCityListBean;
import com.bellavio.library.config.UserConfigure;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class PromotionListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PromotionCityListBean> promotions;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a PromotionViewHolder.
        bindItem((PromotionViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PromotionListAdapter(Context context, List<PromotionCityListBean> promotions) {
        this.context = context;
        this.promotions = promotions;
    }

    public PromotionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_reserve_promotion,
                parent, false);
        return new PromotionViewHolder(rootView);
    }

    public void bindItem(PromotionViewHolder promotionViewHolder, final int position) {
        // An empty or null name is written as "" rather than skipped, so a recycled row never
        // keeps the previous promotion's text; the city info below follows the same rule.
        if (!TextUtils.isEmpty(promotions.get(position).getPromotionName())) {
            promotionViewHolder.nameView.setText(promotions.get(position).getPromotionName());
        } else {
            promotionViewHolder.nameView.setText("");
        }
        if (!TextUtils.isEmpty(promotions.get(position).getCityInfo())) {
            promotionViewHolder.areaView.setText(promotions.get(position).getCityInfo());
        } else {
            promotionViewHolder.areaView.setText("");
        }
        // The listener is re-attached on every bind so that it refers to the position of the row's
        // current data.
        setItemClickListener(promotionViewHolder, position);
    }

    private void setItemClickListener(PromotionViewHolder viewHolder, final int position) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace enter and exit calls bracket the whole handler, including the dialog
                // branch.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // UserConfigure.currencySymbol is read at tap time, not at bind time, so a change
                // to it takes effect on the next tap without a rebind.
                if(TextUtils.equals("HK$", UserConfigure.currencySymbol)){
                    // Shows a single-button notice saying Hong Kong cannot take part in the
                    // promotion for now; its button only dismisses the dialog.
                    TipDialogHelper.getInstance().showOneButtonTip(context,
                            context.getString(R.string.notice), "香港暂不能参与活动", "",
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            TipDialogHelper.dismissDialog();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }else{
                    Intent intent = new Intent(context, CouponPackageActivity.class);
                    // The promotion is looked up at the position captured when the row was last
                    // bound.
                    intent.putExtra("promotionUniqueID", promotions.get(position).getPromotionUniqueID());
                    context.startActivity(intent);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void appendPromotions(List<PromotionCityListBean> promotions) {
        // This is read before addAll, so it is the index of the first new row; with 10 rows and 5
        // appended, rows 10 to 14 are reported as inserted.
        int startIndex = this.promotions.size();
        // addAll returns false for an empty argument, so no notification is sent in that case;
        // promotions.size() below is the parameter, not the field, because the parameter shadows
        // it.
        if (this.promotions.addAll(promotions)) {
            notifyItemRangeInserted(startIndex, promotions.size());
        }
    }

    public void clearPromotions() {
        // This clears the same list object the caller passed in, then redraws everything.
        promotions.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    class PromotionViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView areaView;

        public PromotionViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_full_promotion_name);
            areaView = (TextView) itemView.findViewById(R.id.tv_full_promotion_area);
        }
    }
}
