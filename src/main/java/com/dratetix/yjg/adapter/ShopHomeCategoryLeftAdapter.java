/*
 * Shows a list of category names for a left-hand column, marking the selected row by background
 * color only, built on AbsRecyclerViewAdapter. RecyclerView's create and bind calls go through
 * createItemViewHolder and bindItemEvents. bindItemEvents compares each position with
 * selectedIndex, sets the background and the name text, and then hands the holder to the base
 * class. The name list is held by reference, and setSelectedIndex redraws every row.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;

import java.util.ArrayList;

public class ShopHomeCategoryLeftAdapter extends AbsRecyclerViewAdapter {
    private static final String TAG = ShopHomeCategoryLeftAdapter.class.getSimpleName();
    private ArrayList<String> items = new ArrayList<>();
    /**
     * The index starts at 0, so the first row is marked before any selection is made.
     */
    private int selectedIndex = 0;
    private Context context3;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever returns a CategoryLeftViewHolder.
        ClickableViewHolder viewHolder = (ClickableViewHolder) holder;
        bindItemEvents(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ShopHomeCategoryLeftAdapter(Context context, ArrayList<String> mDataList, RecyclerView recyclerView) {
        super(recyclerView);
        // This context is used only to look up the white color resource in bindItemEvents.
        this.context3 = context;
        this.items = mDataList;
    }

    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new CategoryLeftViewHolder(LayoutInflater.from(getContext())
			.inflate(R.layout.item_shop_home_category, parent, false));
    }

    @Override
    public void bindItemEvents(ClickableViewHolder viewHolder, int position) {
        CategoryLeftViewHolder holder = (CategoryLeftViewHolder) viewHolder;
        // Only the background marks the selection, and text color is left as the layout sets it;
        // unselected rows take white from the color resources, so a recycled row loses the mark.
        if (null != holder.textView && selectedIndex == position) {
            holder.textView.setBackgroundColor(Color.parseColor("#F4F5F4"));
        } else {
            holder.textView.setBackgroundColor(context3.getResources().getColor(R.color.white));
        }
        // When items.size() > 0, the position is within range, because getItemCount reports the
        // same size.
        if (null != holder.textView && null != items && items.size() > 0) {
            holder.textView.setText(items.get(position));
        } else {
            Log.i(TAG, "getView: null == mDataList");
        }
        super.bindItemEvents(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // The whole list is redrawn so that both the old and the new selected rows change
        // background.
        notifyDataSetChanged();
    }

    class CategoryLeftViewHolder extends ClickableViewHolder {

        TextView textView;

        CategoryLeftViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) findView(R.id.text_content);
        }

    }
}
