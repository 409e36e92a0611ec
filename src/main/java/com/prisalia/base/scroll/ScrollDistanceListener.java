/*
 * Tracks how far a ListView has scrolled, in pixels, by comparing the first visible row's edges
 * between onScroll callbacks. It passes each step and the running total to an
 * OnScrollDistanceListener. Tracking starts only once row 0 has been seen as the first visible
 * row, and the total is reset to 0 whenever row 0 is first visible.
 */
package com.prisalia.base.scroll;

import android.view.View;
import android.widget.AbsListView;

public class ScrollDistanceListener implements android.widget.AbsListView.OnScrollListener {
    private boolean initialized;
    private int topPosition;
    private int topOffset;
    private int bottomOffset;
    private int childHeight;
    private int scrollDistance;
    private OnScrollDistanceListener listener;

    public ScrollDistanceListener() {
        initialized = false;
    }

    public int getScrollDistance() {
        return scrollDistance;
    }

    public void setListener(OnScrollDistanceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
        int offsetY;
        if (totalItemCount == 0)
            return;

        // While row 0 is on top, the baseline is reset to its current edges, so the block below
        // computes an offset of 0 and reports (0, 0).
        if (firstVisiableItem == 0) {
            View firstVisiableChild = listView.getChildAt(0);
            if (firstVisiableChild != null) {
                topPosition = listView.getFirstVisiblePosition();
                topOffset = firstVisiableChild.getTop();
                bottomOffset = firstVisiableChild.getBottom();
                childHeight = firstVisiableChild.getHeight();
                initialized = true;
                scrollDistance = 0;
            } else {
                return;
            }
        }

        if (initialized) {
            View firstVisiableChild = listView.getChildAt(0);
            int top = firstVisiableChild.getTop();
            int bottom = firstVisiableChild.getBottom();
            int childH = firstVisiableChild.getHeight();
            // When the top row advances by one, the new row's top sits where the old row ended.
            // For example, old top -90 plus height 100 gives 10, and a new top of -5 yields an
            // offset of -15. Negative values mean the content moved up, and only one crossed row
            // is allowed for per callback.
            if (firstVisiableItem > topPosition) {
                topOffset += childHeight;
                offsetY = top - topOffset;
            } else if (firstVisiableItem < topPosition) {
                // Going back, the returning row's bottom sat at the old row's top, which is the
                // old bottom minus the old height.
                bottomOffset -= childHeight;
                offsetY = bottom - bottomOffset;
            } else {
                offsetY = bottom - bottomOffset;
            }
            scrollDistance += offsetY;
            if (listener != null) {
                listener.onScrolled(offsetY, scrollDistance);
            }

            topOffset = top;
            bottomOffset = bottom;
            childHeight = childH;
            topPosition = firstVisiableItem;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (absListView.getCount() == 0) {
            return;
        }
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                break;
            default:
                break;
        }
    }

    public interface OnScrollDistanceListener {
        void onScrolled(int offsetY, int scrollDistance);
    }
}
