/*
 * Shows a list of strings with one selected row drawn in highlight colours, and
 * setSelectedPosition moves the highlight and rebinds every row. Binding goes through the payload
 * variant of onBindViewHolder and ends in the base class, which attaches the click handlers.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 海外购筛选 分类上面的适配器
 */

public class AbroadLeftAdapter extends AbsRecyclerViewAdapter {
    private Context context;
    private int selectedPosition = 0;

    public AbroadLeftAdapter(Context context, List<String> items, RecyclerView recyclerView) {
        super(recyclerView);
        this.context = context;
        // Field initializers run before this body, so the empty list declared below is replaced
        // here by the caller's list.
        this.items = items;
    }

    private List<String> items = new ArrayList<>();

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindItemViewHolder((ClickableViewHolder)holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public ClickableViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stores the context in the base class as well; inflation below uses this class's own
        // context from the constructor.
        setContext(parent.getContext());
        return new AbroadLeftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_abroad_left, parent, false));
    }

    class AbroadLeftViewHolder extends ClickableViewHolder {
        TextView itemText ;
        AbroadLeftViewHolder(View itemView) {
            super(itemView);
            itemText = (TextView) findView(R.id.itemParent);
        }
    }

    public void bindItemViewHolder(@NonNull ClickableViewHolder holder, int position, @NonNull List<Object> payloads) {
        AbroadLeftViewHolder viewHolder = (AbroadLeftViewHolder)holder;
        // The row whose position equals selectedPosition gets a white background and the highlight
        // text colour. All other rows get the grey pair, which also resets recycled holders.
        if (viewHolder.itemText != null && selectedPosition == position) {
            viewHolder.itemText.setTextColor(Color.parseColor("#09BEBF"));
            viewHolder.itemText.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.itemText.setTextColor(Color.parseColor("#323232"));
            viewHolder.itemText.setBackgroundColor(Color.parseColor("#F4F4F4"));
        }
        if (viewHolder.itemText != null && items != null && items.size() > 0) {
            viewHolder.itemText.setText(items.get(position));
        }
        // The base Adapter's payload method forwards to the two-argument onBindViewHolder, which
        // AbsRecyclerViewAdapter overrides to attach the row click listeners.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
