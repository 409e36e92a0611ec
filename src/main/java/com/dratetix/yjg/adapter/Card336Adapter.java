/*
 * Lists tag names, each with a support line built from the tag. When showTagPay is set and there
 * are more than two tags, only two rows show until the arrow on the first row is tapped. The tap
 * flips expanded and rebinds all rows, and getItemCount then reports the full count.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.CornerLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class Card336Adapter extends RecyclerView.Adapter {
    private List<String> tags;
    private boolean showTagPay;//是否支持卡包支付了，如果支持显示√号？
    /**
     * Public, so outside code can read or preset the collapsed state before the list is bound.
     */
    public boolean expanded;//是否展开超过2个的以上的标签？
    private LayoutInflater inflater;
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder)holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public Card336Adapter(List<String> tags, Context context, boolean showTagPay) {
        super();
        this.tags = tags;
        this.context = context;
        this.showTagPay = showTagPay;
        inflater = LayoutInflater.from(context);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CornerLayout icon;
        private TextView tagName;
        private TextView supportText;
        private ImageView statusIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            tagName = (TextView) itemView.findViewById(R.id.tvTagName);
            icon = (CornerLayout) itemView.findViewById(R.id.ico);
            supportText = (TextView) itemView.findViewById(R.id.tvSupportTagPay);
            statusIcon = (ImageView) itemView.findViewById(R.id.ivStatus);
        }
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_card_336, parent, false));
    }

    public void bindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The CornerLayout icon follows showTagPay on every bind, which keeps recycled rows
        // consistent.
        if (showTagPay) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.tagName.setText(tags.get(position));
        // Puts the same tag into the support text; for example, a tag X gives 支持X充值卡支付.
        holder.supportText.setText(String.format("支持%s充值卡支付", tags.get(position)));
        // The arrow appears only on row 0, and only when collapsing is possible: showTagPay is set
        // and there are more than two tags.
        if (position == 0 && tags.size() > 2 && showTagPay) {
            holder.statusIcon.setVisibility(View.VISIBLE);
        } else {
            holder.statusIcon.setVisibility(View.GONE);
        }
        // Set on each bind because holders are recycled and may carry the other arrow.
        holder.statusIcon.setImageResource(expanded ? R.drawable.icon_arrow_top : R.drawable.icon_arrow_down);
        holder.statusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Flips first, then calls notifyDataSetChanged, so getItemCount is asked again and
                // rows are added or removed to match.
                expanded = !expanded;
                holder.statusIcon.setImageResource(expanded ? R.drawable.icon_arrow_top : R.drawable.icon_arrow_down);
                notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Examples with showTagPay set: 5 tags give 2 rows collapsed and 5 expanded, 2 tags give
        // 2, and a null list gives 0. Without showTagPay every tag is shown.
        int result = 0;
        if (showTagPay) {
            if (tags == null) {
                return result;
            }
            if (tags.size() > 2) {
                return expanded ? tags.size() : 2;
            } else {
                return tags.size();
            }
        } else {
            if (tags == null) {
                return result;
            }
            return tags.size();
        }

    }
}
