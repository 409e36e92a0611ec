/*
 * Wraps one other adapter, showing header views before its rows and footer views after them, so
 * positions run through headers, then wrapped rows, then footers. View types are split into ranges
 * near Integer.MIN_VALUE. Header and footer types encode the view's index. Wrapped types are
 * shifted by an offset assigned per adapter class, and onCreateViewHolder reverses that shift. A
 * data observer on the wrapped adapter forwards its notifications shifted by the header count, and
 * registerAdapter moves the observer when the wrapped adapter changes.
 */
package com.dratetix.yjg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A header's type is this base plus its index, and a footer's type is FOOTER_TYPE_BASE plus
     * its index, leaving ten values of room in each range.
     */
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE + 10;
    /**
     * The first wrapped adapter class gets offset ADAPTER_TYPE_BASE, the next gets
     * ADAPTER_TYPE_BASE + 100, and so on. So wrapped type 3 under the first class becomes
     * Integer.MIN_VALUE + 23.
     */
    private static final int ADAPTER_TYPE_BASE = Integer.MIN_VALUE + 20;
    private static final int TYPE_STEP = 100;

    private RecyclerView.Adapter wrappedAdapter;

    /**
     * Adds the header count to each forwarded position, because wrapped position 0 sits after all
     * headers.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            // A move is reported as a change over the whole span it touches. From 2 to 5 with one
            // item and one header, this gives notifyItemRangeChanged(3, 4), covering wrapped rows
            // 2 through 5.
            int headerCount = getHeaderCount();
            notifyItemRangeChanged(Math.min(fromPosition, toPosition) + headerCount,
                    Math.abs(fromPosition - toPosition) + itemCount);
        }
    };

    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();

    private Map<Class, Integer> itemTypeOffsets = new HashMap<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        // A null adapter leaves nothing wrapped, so item counts and type lookups need setAdapter
        // before the list is shown.
        if (adapter != null)
            registerAdapter(adapter);
    }

    public List<View> getHeaderViews() {
        if (headerViews == null) {
            headerViews = new ArrayList<>();
        }
        return headerViews;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Removes the old rows at their shifted positions, swaps the observer, then announces the
        // new adapter's rows. The new adapter must be non-null, since its class and count are
        // read.
        if (wrappedAdapter != null && wrappedAdapter.getItemCount() > 0)
            notifyItemRangeRemoved(getHeaderCount(), wrappedAdapter.getItemCount());
        registerAdapter(adapter);
        notifyItemRangeInserted(getHeaderCount(), wrappedAdapter.getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers and 5 wrapped rows: position 1 gives HEADER_TYPE_BASE + 1,
        // position 4 gives the wrapped type of row 2 plus the offset, and position 8 gives
        // FOOTER_TYPE_BASE + 1.
        int numHeaders = getHeaderCount();
        int viewType;
        if (position < numHeaders) {
            viewType = HEADER_TYPE_BASE + position;
        } else {
            int adjPosition = position - numHeaders;
            int numItems = wrappedAdapter.getItemCount();
            if (adjPosition < numItems) {
                int typeOffset = getAdapterTypeOffset();
                viewType = wrappedAdapter.getItemViewType(adjPosition) + typeOffset;
            } else {
                adjPosition = position - numHeaders - numItems;
                viewType = FOOTER_TYPE_BASE + adjPosition;
            }
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Checks run in ascending range order. A type below the header bound is a header index,
        // and one below the footer bound is a footer index. Anything else belongs to the wrapped
        // adapter once its offset is removed.
        if (viewType < HEADER_TYPE_BASE + getHeaderCount()) {
            holder = new HeaderViewHolder(headerViews.get(viewType - HEADER_TYPE_BASE));
        } else if (viewType < FOOTER_TYPE_BASE + getFooterCount()) {
            holder = new HeaderViewHolder(footerViews.get(viewType - FOOTER_TYPE_BASE));
        } else {
            int adjViewType = viewType - getAdapterTypeOffset();
            holder = wrappedAdapter.onCreateViewHolder(parent, adjViewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as given. Only positions inside the wrapped range are
        // bound, after shifting by the header count.
        int numHeaders = getHeaderCount();
        if (position >= numHeaders) {
            int adjPosition = position - numHeaders;
            int adapterCount = wrappedAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                wrappedAdapter.onBindViewHolder(holder, adjPosition);
            }
        }
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        // The new header's position equals its index, so every wrapped row and footer below it
        // moves down by one.
        notifyItemInserted(headerViews.size() - 1);
    }

    public void removeHeaderView(int index) {
        headerViews.remove(index);
        notifyItemRemoved(index);
    }

    public void removeHeaderViewObject(View view) {
        // Removing by object gives no known position, so the whole list is refreshed.
        headerViews.remove(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        // Footers, and the two clear methods below, change the lists without a notification; the
        // change shows after the next notify call on this adapter.
        footerViews.add(footer);
    }

    public void clearHeaderViews() {
        headerViews.clear();
    }

    public void clearFooterViews() {
        footerViews.clear();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getAdapterItemCount();
    }

    private int getAdapterItemCount() {
        return wrappedAdapter.getItemCount();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    private void registerAdapter(RecyclerView.Adapter adapter) {
        // The observer is detached from the old adapter first, so that adapter's later changes no
        // longer reach this list.
        if (wrappedAdapter != null) {
            wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        wrappedAdapter = adapter;
        Class adapterClass = wrappedAdapter.getClass();

        // An offset is assigned once per class, so wrapping another instance of a known class
        // reuses its offset.
        if (!itemTypeOffsets.containsKey(adapterClass)) {
            registerItemType(adapterClass);
        }

        wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }

    private void registerItemType(Class adapterClass) {
        itemTypeOffsets.put(adapterClass, ADAPTER_TYPE_BASE + (itemTypeOffsets.size() * TYPE_STEP));
    }

    private int getAdapterTypeOffset() {
        // Unboxes the offset stored for the current adapter's class; registerAdapter has already
        // put an entry for it.
        return itemTypeOffsets.get(wrappedAdapter.getClass());
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bare holder used for both headers and footers, wrapping the caller's own view object.
         */
        HeaderViewHolder(View itemView){
            super(itemView);
        }
    }
}
