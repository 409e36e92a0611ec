/*
 * Base adapter that owns one scroll listener on its RecyclerView and forwards each scroll callback
 * to the listeners added through addScrollListener, in the order they were added. On each bind it
 * gives every row's root view click and long-click handlers. These pass the row position and
 * holder to optional listeners. Subclasses must create ClickableViewHolder rows.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter {
    private OnItemLongClickListener longClickListener;
    private OnItemClickListener2 clickListener;//点击事件监听
    private List<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();//滑动监听
    protected RecyclerView recyclerView;
    private Context context;

    public AbsRecyclerViewAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Added once per adapter; a second adapter built on the same RecyclerView adds its own
        // relay alongside this one.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Iterates scrollListeners directly, so a listener added from inside a callback
                // would make the ArrayList iterator throw.
                for (RecyclerView.OnScrollListener listener : scrollListeners) {
                    listener.onScrollStateChanged(recyclerView, newState);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                for (RecyclerView.OnScrollListener listener : scrollListeners) {
                    listener.onScrolled(recyclerView, dx, dy);
                }
            }

        });
    }

    /**
     * 增加滑动事件
     */
    public void addScrollListener(RecyclerView.OnScrollListener scrollListener) {
        scrollListeners.add(scrollListener);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Subclasses whose holders are not ClickableViewHolder instances fail this cast.
        bindItemEvents((ClickableViewHolder) holder, position);
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置长按事件
     */
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The handlers are replaced on every bind and report the position the row had at that bind.
     */
    public void bindItemEvents(ClickableViewHolder holder, final int position) {
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enter and exit bracket the callback for NBSEventTraceEngine. The listener field
                // is read at click time, so a listener set after binding still applies.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (clickListener != null) {
                    clickListener.onItemClick(position, holder);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    return longClickListener.onItemLongClick(position, holder);
                }
                // Returning false leaves the long press unconsumed when no listener is set.
                return false;
            }
        });
    }

    /**
     * 增加点击事件监听类
     */
    public interface OnItemClickListener2 {
        void onItemClick(int position, ClickableViewHolder viewHolder);
    }

    /**
     * 增加长按事件监听类
     */
    interface OnItemLongClickListener {
        boolean onItemLongClick(int position, ClickableViewHolder viewHolder);
    }

    public static class ClickableViewHolder extends RecyclerView.ViewHolder {
        private View rootView;

        public ClickableViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

        View getRootView() {
            return rootView;
        }

        /**
         * The return type is inferred at the call site, so asking for the wrong view type fails
         * with a ClassCastException there.
         */
        public <T extends View> T findView(@IdRes int resId) {
            return rootView.findViewById(resId);
        }
    }
}
