/*
 * Single-selection list of CardbagPostponedCycleBean names. The row at selectedIndex gets the cyan
 * background, white text and, if showCheckbox is set, a visible checked MyCheckbox. Other rows get
 * the light background, cyan text and a hidden checkbox. A tap only reports its position to the
 * listener, so the selection moves only when the caller passes that position to setSelectedIndex.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.MyCheckbox;
import com.bellavio.library.bean.CardbagPostponedCycleBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 联盟会推广大礼包
 */

public class CardBagBigGifBagAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CardbagPostponedCycleBean> cycles;
    private OnCycleSelectListener listener;
    /**
     * Starts at 0, so the first row is drawn as selected until setSelectedIndex says otherwise.
     */
    private int selectedIndex = 0;
    private boolean showCheckbox = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CycleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public CardBagBigGifBagAdapter(Context context, List<CardbagPostponedCycleBean> cycles, boolean showCheckbox) {
        this.context = context;
        this.cycles = cycles;
        this.showCheckbox = showCheckbox;
    }

    /**
     * Replaces the list reference and rebinds everything; the selected index stays as it was.
     */
    public void setCycles(List<CardbagPostponedCycleBean> cycles) {
        this.cycles = cycles;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so the old selection loses its highlight and the new one gains it.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public CycleViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cardbag_big_gif_bag, parent, false);
        return new CycleViewHolder(v);
    }

    public void bindViewHolder(CycleViewHolder holder, int position) {
        // Both branches set the background and the checkbox visibility, because a recycled holder
        // would otherwise keep its last selected look.
        if (position == selectedIndex) {
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.round_four_horn_cyan_bg));
            CommonUtils.d("边框绘制颜色---->R.color.holo_blue");
            if (showCheckbox) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(true, true);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.round_four_horn_cyanwhite_bg1));
            CommonUtils.d("边框绘制颜色---->R.color.orange");
        }
        // Text colour uses the same test as the background: white on the selected row and cyan
        // elsewhere.
        holder.cycleText.setTextColor(context.getResources().getColor((position == selectedIndex) ? R.color.white : R.color.cyan));
        holder.cycleText.setText(cycles.get(position).getName());
        bindClickListener(holder, position);
    }

    /**
     * Attached on each bind so the captured position matches the row shown; the listener is read
     * at click time.
     */
    private void bindClickListener(CycleViewHolder cycleViewHolder, final int position) {
        cycleViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Taps are ignored until a listener is set.
                if (listener != null) {
                    listener.onCycleSelected(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return cycles.size();
    }

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    public CardBagBigGifBagAdapter setOnCycleSelectListener(OnCycleSelectListener listener) {
        this.listener = listener;
        return this;
    }

    class CycleViewHolder extends RecyclerView.ViewHolder {
        TextView cycleText;
        MyCheckbox checkBox;
        RelativeLayout container;

        /**
         * Caches the cycle text, checkbox and container once per holder.
         */
        public CycleViewHolder(View itemView) {
            super(itemView);
            cycleText = (TextView) itemView.findViewById(R.id.tv_cycle);
            checkBox = (MyCheckbox) itemView.findViewById(R.id.cb_check_postponed);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
        }
    }

    public interface OnCycleSelectListener {
        void onCycleSelected(int position);

    }
}
