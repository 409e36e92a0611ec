/*
 * Shows a list of category names with one row highlighted as selected, built on
 * AbsRecyclerViewAdapter. RecyclerView's create and bind calls go through createItemViewHolder and
 * bindItemEvents. bindItemEvents colors each row by comparing its position with selectedIndex,
 * sets the name text and then hands the holder to the base class. The name list is held by
 * reference, and setSelectedIndex moves the highlight by redrawing every row.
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

public class ShopHomeCategoryAdapter extends AbsRecyclerViewAdapter {
    private static final String TAG = ShopHomeCategoryAdapter.class.getSimpleName();
    private ArrayList<String> items = new ArrayList<>();
    /**
     * The index starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedIndex = 0;
    private Context context2;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever returns a CategoryViewHolder.
        ClickableViewHolder viewHolder = (ClickableViewHolder) holder;
        bindItemEvents(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ShopHomeCategoryAdapter(Context context, ArrayList<String> mDataList, RecyclerView recyclerView) {
        super(recyclerView);
        this.context2 = context;
        // Replaces the default empty list with the caller's list, so later changes to that list
        // show up after a notify.
        this.items = mDataList;
    }

    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The context is stored on every holder creation so that getContext() returns the context
        // of the RecyclerView being filled.
        setContext(parent.getContext());
        return new CategoryViewHolder(LayoutInflater.from(getContext())
			.inflate(R.layout.item_shop_home_category, parent, false));
    }

    @Override
    public void bindItemEvents(ClickableViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // Both branches set the text color and background, so a recycled row loses the highlight
        // once it is no longer the selected position.
        if (null != holder.textView && selectedIndex == position) {
            holder.textView.setTextColor(Color.parseColor("#2A8FBD"));
            holder.textView.setBackgroundColor(Color.parseColor("#cae3ee"));
        } else {
            holder.textView.setTextColor(Color.parseColor("#878787"));
            holder.textView.setBackgroundColor(Color.WHITE);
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
        // The whole list is redrawn so that both the old and the new selected rows change color.
        notifyDataSetChanged();
    }

    class CategoryViewHolder extends ClickableViewHolder {

        TextView textView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) findView(R.id.text_content);
        }

    }
}
