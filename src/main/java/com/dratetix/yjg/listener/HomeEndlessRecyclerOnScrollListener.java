/*
 * Drives page-by-page loading for the home list and reports its distance from the top on every
 * vertical scroll. Growth in item count re-enables loading, a fully visible last item requests the
 * next page, and the first visible position selects between onNearTop and onAtTop. State lives
 * across callbacks until resetState.
 */
package com.dratetix.yjg.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class HomeEndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private int currentPage = 1;
    private LinearLayoutManager layoutManager;

    protected HomeEndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (dy != 0) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();

            // Clears loading only once the adapter holds more items than before the last request,
            // e.g. 20 after 10 were recorded.
            if(loading && totalItemCount > previousTotalItemCount){
                loading = false;
                previousTotalItemCount = totalItemCount;
            }

           // Requires at least one attached child and the final position fully visible; with 30
           // items that is position 29.
           if (!loading && (visibleItemCount >0) && (lastPosition >= totalItemCount -1)){
               currentPage++;
               onLoadMore(currentPage);
               loading = true;
           }


            // Exactly one of the two callbacks runs for each vertical scroll: positions 0 and 1
            // give onAtTop, 2 and above give onNearTop. An empty list reports -1 and also gives
            // onAtTop.
            if(firstVisibleItem > 1 ){
                onNearTop();
            } else {
                onAtTop();
            }
        }
    }

    public abstract void onLoadMore(int current_page);

    public abstract void onNearTop();

    public abstract void onAtTop();

    public void resetState() {
        this.loading = true;
        this.previousTotalItemCount = 0;
        this.currentPage = 1;
    }

}
