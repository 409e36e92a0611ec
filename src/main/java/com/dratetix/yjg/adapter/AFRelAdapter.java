/*
 * Base RecyclerView adapter that, while hasFooter is true, adds one footer row after the
 * subclass's data rows. Subclasses supply the data count, the data view types, and the creation
 * and binding of data rows; this class sends each position and view type either to them or to the
 * footer. The footer's look comes from footState, which showLoading, showLastData and hideFooter
 * set. They change only the field, so the list must be notified before the footer redraws.
 */
package com.dratetix.yjg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dratetix.yjg.R;

/**
 * 添加FootItem的适配器基类
 */
public abstract class AFRelAdapter extends RecyclerView.Adapter {

    //底部view的type值
    protected final int footViewType = 100;
    /**
     * Holds a FootType ordinal rather than the enum itself; bindViewHolder compares it against
     * each ordinal in turn.
     */
    private int footState;//底部View的状态
    protected boolean hasFooter = true;

    public AFRelAdapter() {
        // Starts hidden, so the footer row exists but shows neither progress bar nor text until
        // showLoading or showLastData runs.
        footState = FootType.NotDisplay.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder must be this class's inner ViewHolder, which createDataViewHolder has to
        // return, or this cast fails.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        if (hasFooter) {
            if (viewType == footViewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footviewlayout, parent, false);
                holder = new FootViewHolder(v);
            } else {
                holder = createDataViewHolder(parent, viewType);
            }
        } else {
            holder = createDataViewHolder(parent, viewType);
        }
        return holder;
    }


    public abstract ViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    public abstract void bindDataViewHolder(ViewHolder holder, int position);

    public void bindViewHolder(ViewHolder holder, int position) {
        if (hasFooter) {
            if (holder instanceof FootViewHolder) {
                // Each state sets both child views' visibility, since a recycled footer holder
                // keeps whatever the previous bind left.
                if (footState == FootType.lastDataDisplay.ordinal()) {
                    ((FootViewHolder)holder).footProgress.setVisibility(View.GONE);
                    ((FootViewHolder)holder).footText.setVisibility(View.VISIBLE);
                    ((FootViewHolder)holder).footText.setText("我是有底线的");
                } else if (footState == FootType.NotDisplay.ordinal()) {
                    ((FootViewHolder)holder).footProgress.setVisibility(View.GONE);
                    ((FootViewHolder)holder).footText.setVisibility(View.GONE);
                } else if (footState == FootType.loadDisplay.ordinal()) {
                    ((FootViewHolder)holder).footProgress.setVisibility(View.VISIBLE);
                    ((FootViewHolder)holder).footText.setVisibility(View.VISIBLE);
                    ((FootViewHolder)holder).footText.setText("正在加载");
                }
            } else {
                bindDataViewHolder(holder, position);
            }
        } else {
            bindDataViewHolder(holder, position);
        }
    }

    public void showLoading() {
        footState = FootType.loadDisplay.ordinal();
    }

    public void showLastData() {
        footState = FootType.lastDataDisplay.ordinal();
    }

    public void hideFooter() {
        footState = FootType.NotDisplay.ordinal();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter) {
            // The footer always takes the last position: with 5 data rows getItemCount is 6 and
            // position 5 is the footer.
            if (position == getItemCount() - 1) {
                return footViewType;
            }
            return getDataViewType(position);
        } else {
            return getDataViewType(position);
        }
    }

    /**
     * Must not return footViewType (100) for a data row, because createItemViewHolder would then
     * inflate a footer for that row.
     */
    public abstract int getDataViewType(int position);

    @Override
    public int getItemCount() {
        if (hasFooter) {
            // The extra one is the footer row, which is counted even when footState is NotDisplay.
            return getDataCount() + 1;
        } else {
            return getDataCount();
        }
    }

    public abstract int getDataCount();

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FootViewHolder extends ViewHolder {
        private TextView footText;
        private ProgressBar footProgress;

        public FootViewHolder(View itemView) {
            super(itemView);
            footText = (TextView) itemView.findViewById(R.id.tv_load_more);
            footProgress = (ProgressBar) itemView.findViewById(R.id.pb_load_progress);
        }
    }

    public enum FootType {
        NotDisplay, loadDisplay, lastDataDisplay
    }
}
