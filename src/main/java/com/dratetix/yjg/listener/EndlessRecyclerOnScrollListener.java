/*
 * Adds page-by-page loading to a linear RecyclerView and reports when the user has scrolled away
 * from the top. On each vertical scroll, item-count growth re-enables loading, a fully visible
 * last item requests the next page, and a first visible position past 3 fires onNearTop.
 */
package com.dratetix.yjg.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

	private int previousTotalItemCount = 0;
	private boolean loading = true;
	private int currentPage = 1;
	private LinearLayoutManager layoutManager;

	protected EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		// Layout passes report onScrolled with zero deltas, so only real vertical movement is
		// evaluated.
		if (dy != 0) {
			int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
			int visibleItemCount = recyclerView.getChildCount();
			int totalItemCount = layoutManager.getItemCount();
			int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();


			if (loading && (totalItemCount > previousTotalItemCount)) {
				loading = false;
				previousTotalItemCount = totalItemCount;
			}
			// If a load returns no new items, the count never exceeds the recorded total, loading
			// stays true and no further page is requested until resetState.
			if (!loading && (visibleItemCount > 0) && (lastPosition >= totalItemCount -1)) {
				currentPage++;
				onLoadMore(currentPage);
				loading = true;
			}
			// Fires on every scroll event while the first visible position is 4 or more, not just
			// once when crossing the threshold.
			if(firstVisibleItem >3 ){
				onNearTop();
			}
		}
	}

	public abstract void onLoadMore(int current_page);

	public abstract void onNearTop();

	public void resetState() {
		this.loading = true;
		this.previousTotalItemCount = 0;
		this.currentPage = 1;
	}
}
