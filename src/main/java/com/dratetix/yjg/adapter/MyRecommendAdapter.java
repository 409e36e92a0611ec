/*
 * Lists recommended members with their user code and bound-merchant state, and supports a
 * selection mode that the host turns on and off. Outside selection mode, rows show no checkbox and
 * have no click handler. In selection mode, rows for members not bound to a store show a checkbox
 * that reflects isSelected and report taps through SelectionListener. The adapter never changes a
 * member's selected flag itself: the listener receives the wanted new state and must update the
 * list and refresh.
 */
package com.dratetix.yjg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.bean.RecommendMemberInfoBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

public class MyRecommendAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by the constructor's list, which is kept by reference, so the caller's edits show
     * after a notify.
     */
    private ArrayList<RecommendMemberInfoBean.UserListBean> userList = new ArrayList<>();
    private boolean selectionMode = false;
    private SelectionListener selectionListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder_ = (ViewHolder) holder;
        bindItemView(viewHolder_, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createItemViewHolder(parent, viewType);
        return holder;
    }

    /**
     * Receives the row view, its position and the state the row should switch to, which is the
     * opposite of the member's current isSelected.
     */
    public interface SelectionListener {
        void onSelectionChanged(View view, int position, boolean selection);
    }

    ;

    public MyRecommendAdapter(ArrayList<RecommendMemberInfoBean.UserListBean> userList, SelectionListener listener) {
        this.userList = userList;
        this.selectionListener = listener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewHolder viewHolder = new ViewHolder(layoutInflater.inflate(R.layout.item_rv_my_recommend, parent, false));
        return viewHolder;
    }

    /**
     * Every branch sets both visibility and the click listener, because recycled holders would
     * otherwise keep the previous row's state.
     */
    public void bindItemView(ViewHolder holder, final int position) {
        final RecommendMemberInfoBean.UserListBean user = userList.get(position);
        holder.gwNumberView.setText(user.getUserCode());
        if (user.isIsBindOwnedStore()) {
            // Bound members show the word for merchant followed by the merchant code; other
            // members show a fixed text saying no owning merchant is bound.
            holder.stateView.setText("商家" + user.getMerchantCode());
        } else {
            holder.stateView.setText("未绑定归属商家");
        }
        if (!selectionMode) {
            // INVISIBLE keeps the checkbox's space, so the row layout does not shift between
            // modes; clearing the listener stops a recycled row from keeping a handler set in
            // selection mode.
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
        } else {
            if (user.isIsBindOwnedStore()) {
                // Members already bound to a store cannot be selected: they get no checkbox, and
                // the click handler below ignores them.
                holder.checkBox.setVisibility(View.INVISIBLE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                if (user.isSelected()) {
                    holder.checkBox.setImageResource(R.drawable.check_true);
                } else {
                    holder.checkBox.setImageResource(R.drawable.check_false);
                }
            }
            final ViewHolder finalHolder = holder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // For example, a member with isSelected true reports false and one with false
                    // reports true; nothing is reported when no listener is set.
                    if (!user.isIsBindOwnedStore()) {
                        if (selectionListener != null) {
                            if (user.isSelected()) {
                                selectionListener.onSelectionChanged(finalHolder.itemView, position, false);
                            } else {
                                selectionListener.onSelectionChanged(finalHolder.itemView, position, true);
                            }
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView checkBox;
        private TextView gwNumberView;
        private TextView stateView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            checkBox = (ImageView) itemView.findViewById(R.id.iv_check);
            gwNumberView = (TextView) itemView.findViewById(R.id.tv_gw_number);
            stateView = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * All rows must be rebound because checkbox visibility and click handlers are set only during
     * binding.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }
}
