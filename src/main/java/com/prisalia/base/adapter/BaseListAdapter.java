/*
 * Base class for ListView adapters whose rows are either content rows built by a subclass or fixed
 * decorative rows (a title, three separator styles, blank space). getView delegates to
 * getViewHolder, which picks a layout from the row's view type and obtains a recycled or new
 * ViewHolder for it. For content rows it asks the subclass for the layout id and calls convert to
 * bind the item. Title rows are filled only when the item is a JSONObject, whose title is read
 * through ItemTypes.
 */
package com.prisalia.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prisalia.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> items;
    protected Context context;

    @LayoutRes public abstract int getItemLayoutId(T item);

    public ViewHolder getViewHolder(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        T item = getItem(position);
        // BaseAdapter's default getItemViewType returns 0 for every position. Unless a subclass
        // overrides it, and getViewTypeCount too (for example with ItemTypes.getTypeCount), every
        // row takes the TYPE_ITEM branch.
        switch (getItemViewType(position)) {
            case ItemTypes.TYPE_TITLE:
                holder = ViewHolder.obtain(context, view, parent, R.layout.prisalia_item_title, position);
                if (item instanceof JSONObject) {
                    JSONObject jo = (JSONObject) item;
                    holder.setTextString(R.id.title, ItemTypes.getTitle(jo));
                }
                break;

            case ItemTypes.TYPE_LINE:
                // 分隔线1
                holder = ViewHolder.obtain(context, view, parent, R.layout.prisalia_item_line, position);
                break;
            case ItemTypes.TYPE_LINE_LEFT:
                // 分隔线2
                holder = ViewHolder.obtain(context, view, parent, R.layout.prisalia_item_line_left, position);
                break;
            case ItemTypes.TYPE_LINE_RIGHT:
                // 分隔线3
                holder = ViewHolder.obtain(context, view, parent, R.layout.prisalia_item_line_right, position);
                break;
            case ItemTypes.TYPE_SPACE:
                // 空白间隔
                holder = ViewHolder.obtain(context, view, parent, R.layout.prisalia_item_space, position);
                break;
            case ItemTypes.TYPE_ITEM:
            // Unknown type values also land here, so they are inflated from the subclass layout
            // and bound like content rows.
            default:
                holder = ViewHolder.obtain(context, view, parent, getItemLayoutId(item), position);
                convert(holder, item);
                break;
        }
        return holder;
    }

    public abstract void convert(ViewHolder holder, T item);

    public BaseListAdapter(Context context, List<T> items) {
        this.items = new ArrayList<T>();
        this.context = context;
        // items may be null. getCount then reports 0, and indexOfItem returns -1.
        this.items = items;
    }

    public int indexOfItem(T item) {
        return items == null ? -1 : this.items.indexOf(item);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with their items across inserts or
        // removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final T item = getItem(position);
        final int itemViewType = getItemViewType(position);
        ViewHolder holder = getViewHolder(position, convertView, parent);
        View view = holder.getItemView();
        return view;
    }
}
