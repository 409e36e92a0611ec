/*
 * Shows promotions with their name and the cities they apply to. Tapping a row opens
 * FullReserveActivity with that promotion's unique id. The list is held by reference, and
 * addPromotions and clearPromotions change it and notify RecyclerView.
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
import com.dratetix.yjg.ui.activity.FullReserveActivity;
import com.bellavio.library.bean.PromotionGroupListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class FullReservePromotionListAdapter extends RecyclerView.Adapter<FullReservePromotionListAdapter.PromotionViewHolder> {

    private Context context;
    private List<PromotionGroupListBean> promotions;

    public FullReservePromotionListAdapter(Context context, List<PromotionGroupListBean> promotions) {
        this.context = context;
        this.promotions = promotions;
    }


    @Override
    public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_reserve_promotion, parent, false);
        return new PromotionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PromotionViewHolder holder, final int position) {

        // An empty name is set explicitly so a recycled holder does not keep the previous row's
        // text.
        if (!TextUtils.isEmpty(promotions.get(position).getPromotionName())) {
            holder.nameView.setText(promotions.get(position).getPromotionName());
        } else {
            holder.nameView.setText("");
        }
        // City names are joined with "、" between them: [A, B, C] gives "A、B、C", and a single city
        // gives just its name. The city list must be non-null, since size() is called on it.
        if (promotions.get(position).getCityNameList().size() > 0) {
            String cityName = "";
            for (int i = 0; i < promotions.get(position).getCityNameList().size(); i++) {
                if (i == promotions.get(position).getCityNameList().size() - 1) {
                    cityName+=promotions.get(position).getCityNameList().get(i);
                } else {
                    cityName = cityName + promotions.get(position).getCityNameList().get(i) + "、";
                }
            }
            holder.areaView.setText(cityName);
        } else {
            holder.areaView.setText("");
        }

        // The click is wired on every bind so the recycled holder opens the promotion now at this
        // position.
        setItemClick(holder,position);

    }

    private void setItemClick(PromotionViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(context, FullReserveActivity.class);
                // position is the value captured at bind time; it is not looked up again on click.
                intent.putExtra("promotionUniqueId",promotions.get(position).getPromotionUniqueId());
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    public void addPromotions(List<PromotionGroupListBean> pros) {
        // The start index is the size before addAll: with 4 promotions and 3 added, positions 4 to
        // 6 are announced. An empty batch notifies nothing, because addAll returns false.
        int curSize = this.promotions.size();
        if (this.promotions.addAll(pros)) {
            this.notifyItemRangeInserted(curSize, pros.size());
        }
    }

    public void clearPromotions() {
        this.promotions.clear();
        this.notifyDataSetChanged();
    }

    class PromotionViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;  //满减活动名称
        TextView areaView;  //适用范围


        public PromotionViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_full_promotion_name);
            areaView = (TextView) itemView.findViewById(R.id.tv_full_promotion_area);
        }
    }
}
