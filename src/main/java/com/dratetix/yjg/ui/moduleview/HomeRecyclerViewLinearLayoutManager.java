/*
 * A linear layout manager whose smoothScrollToPosition uses a scroller that brings the target item
 * to the centre of the RecyclerView instead of just into view. While the target is off screen, the
 * scroller borrows the manager's scroll vector to find the direction; once the target is laid out,
 * calculateDtToFit supplies the final offset.
 */
package com.dratetix.yjg.ui.moduleview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

/**
 * 滑动实现的manager，实现滚动到中间位置的效果
 */
public class HomeRecyclerViewLinearLayoutManager extends LinearLayoutManager {
    public HomeRecyclerViewLinearLayoutManager(Context context) {
        super(context);
    }

    public HomeRecyclerViewLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public HomeRecyclerViewLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller is built per call, and setTargetPosition must precede
        // startSmoothScroll.
        RecyclerView.SmoothScroller smoothScroller = new CenteringSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class CenteringSmoothScroller extends LinearSmoothScroller {
        CenteringSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return HomeRecyclerViewLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the distance from the item's centre to the box's centre. For a box at
            // 0..1000 and an item at 1200..1400 it returns 500 - 1300 = -800, moving the item up
            // to the middle. snapPreference is not used here.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel, fixed regardless of screen density, so 1000 pixels take
            // about 100 ms.
            return 0.1f;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }
}
