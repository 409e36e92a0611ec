/*
 * Loads a linear RecyclerView page by page, like the other endless scroll listeners, but exposes
 * the loading flag through public accessors. Each vertical scroll re-enables loading after the
 * item count grows, then requests the next page once the last item is fully visible. Callers may
 * set the flag directly to allow or block the next request.
 */
package com.dratetix.yjg.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class SkuEndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private int currentPage = 1;
    private LinearLayoutManager layoutManager;

    protected SkuEndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Setting false lets the next scroll that fully shows the last item call onLoadMore even when
     * the item count did not grow.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (dy != 0) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // For example, a count rising from 10 to 20 records 20 and allows the next request.
            if (loading && (totalItemCount > previousTotalItemCount)) {
                setLoading(false);
                previousTotalItemCount = totalItemCount;
            }
            // currentPage rises before onLoadMore, so the first request receives 2, since the
            // counter starts at 1.
            if (!loading && (visibleItemCount > 0) && (lastPosition >= totalItemCount -1)) {
                currentPage++;
                onLoadMore(currentPage);
                setLoading(true);
            }
        }
    }

    public abstract void onLoadMore(int current_page);

    /**
     * Restores the starting state, so the next count growth above zero re-enables loading and the
     * next page number passed out is 2.
     */
    public void resetState() {
        this.setLoading(true);
        this.previousTotalItemCount = 0;
        this.currentPage = 1;
    }

}
