/*
 * Shows a left-hand list of shop sections in which the selected row is drawn in black on white and
 * the others in grey, built on AbsRecyclerViewAdapter. RecyclerView's create and bind calls go
 * through createItemViewHolder and bindItemEvents. bindItemEvents sets the colors from
 * selectedIndex and the name text, adds or removes the hot icon, and then hands the holder to the
 * base class. The name list is held by reference, and setSelectedIndex redraws every row to move
 * the selection.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;

import java.util.ArrayList;

public class ShopHomeLeftAdapter extends AbsRecyclerViewAdapter {
    private static final String TAG = ShopHomeLeftAdapter.class.getSimpleName();
    private ArrayList<String> items = new ArrayList<>();
    /**
     * The index starts at 0, so the first row is drawn as selected before any selection is made.
     */
    private int selectedIndex = 0;
    /**
     * This context is used for the white color and the hot icon resources in bindItemEvents.
     */
    private Context context5;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever returns a LeftViewHolder.
        ClickableViewHolder viewHolder = (ClickableViewHolder) holder;
        bindItemEvents(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ShopHomeLeftAdapter(Context context, ArrayList<String> mDataList, RecyclerView recyclerView) {
        super(recyclerView);
        this.context5 = context;
        this.items = mDataList;
    }

    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new LeftViewHolder(LayoutInflater.from(getContext())
			.inflate(R.layout.item_shop_home_left, parent, false));
    }

    @Override
    public void bindItemEvents(ClickableViewHolder viewHolder, int position) {
        LeftViewHolder holder = (LeftViewHolder) viewHolder;
        // Each branch sets both the text color and the background, so a recycled row takes the
        // correct look for its new position.
        if (null != holder.textView && selectedIndex == position) {
	        holder.textView.setTextColor(Color.BLACK);
	        holder.textView.setBackgroundColor(context5.getResources().getColor(R.color.white));
        } else {
	        holder.textView.setTextColor(Color.parseColor("#989898"));
            holder.textView.setBackgroundColor(Color.parseColor("#F4F5F4"));
        }
        // When items.size() > 0, the position is within range, because getItemCount reports the
        // same size.
        if (null != holder.textView && null != items && items.size() > 0) {
            holder.textView.setText(items.get(position));
            // the "热销" (hot sale) entry gets the hot icon on its left
            if ("热销".equals(items.get(position))) {
                Drawable drawable = context5.getResources().getDrawable(R.mipmap.search_hot_icon);
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // The padding is 2 pixels between the icon and the text.
                holder.textView.setCompoundDrawablePadding(2);
            }else {
                // Clears the drawables so that a recycled row which showed the hot icon does not
                // keep it for another name; the match above is an exact string comparison.
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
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

    class LeftViewHolder extends ClickableViewHolder {

        TextView textView;

        LeftViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) findView(R.id.text_content);
        }

    }
}
