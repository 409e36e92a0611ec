/*
 * Loads a RecyclerView page by page. On each vertical scroll it checks whether the last requested
 * page has arrived and whether the final item is fully visible, and if so calls onLoadMore with
 * the next page number. The loading flag, the last seen item count and the page counter persist
 * across scroll callbacks until resetState restores them.
 */
package com.dratetix.yjg.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class BaseEndlessRecyclerListener extends RecyclerView.OnScrollListener {

	private int previousTotalItemCount = 0;
	private boolean loading = true;
	private int currentPage = 1;
	private LinearLayoutManager layoutManager;

	protected BaseEndlessRecyclerListener(LinearLayoutManager layoutManager) {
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
			// An item count above the recorded total means the requested page arrived: going from
			// 0 to 20 items clears loading and records 20. With an empty list the count never
			// exceeds 0, so loading stays true and no load fires.
			if (loading && (totalItemCount > previousTotalItemCount)) {
				loading = false;
				previousTotalItemCount = totalItemCount;
			}
			// With 20 items the last index is 19, so a load fires only once item 19 is completely
			// visible; page becomes 2 and loading blocks repeats until the count grows past 20.
			if (!loading && (visibleItemCount > 0) && (lastPosition >= totalItemCount -1)) {
				currentPage++;
				onLoadMore(currentPage);
				loading = true;
			}


		}

	}

	public abstract void onLoadMore(int current_page);

	public void resetState() {
		this.loading = true;
		this.previousTotalItemCount = 0;
		this.currentPage = 1;
	}

}
