/*
 * Extends RecyclerView with a scroll listener that drives paging. Each time the scroll state
 * changes, it tells the LoadNextPageListener whether the first item is fully visible. When
 * scrolling comes to rest with the last adapter item on screen, it asks for the next page, unless
 * setIsLastPage(true) was called. The layout manager is read lazily on the first state change and
 * must be a LinearLayoutManager or a subclass of it.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AFRecyclerView extends RecyclerView {
    private Context context;
    private LoadNextPageListener loadNextPageListener;
    private boolean isScrollingDown = false;
    private int lastVisiblePosition = 0;
    private int childCount = 0;
    private int itemCount = 0;
    private String title;
    private boolean isLastPage = false;

    private LinearLayoutManager layoutManager;

    public void setLoadNextPageListener(LoadNextPageListener loadNextPageListener) {
        this.loadNextPageListener = loadNextPageListener;
    }

    /**
     * While true, reaching the end no longer triggers onLoadNextPage; nothing in this class resets
     * it, so the caller must set it back to false when paging starts over.
     */
    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public AFRecyclerView(Context context) {
        this(context, null);
    }

    public AFRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AFRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        setHasFixedSize(true);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The layout manager is cached on the first state change rather than in the
                // constructor, because it is usually attached after the view is built.
                if (layoutManager == null) {
                    if (getLayoutManager() instanceof LinearLayoutManager) {
                        layoutManager = (LinearLayoutManager) getLayoutManager();
                    } else if (getLayoutManager() instanceof GridLayoutManager) {
                        layoutManager = (GridLayoutManager) getLayoutManager();
                    }
                }
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition() + 1;
                childCount = layoutManager.getChildCount();
                // This is reported on every state change, not only when the value flips, so the
                // listener may receive the same value several times in a row.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (loadNextPageListener != null) {
                        loadNextPageListener.onTopStateChanged(true);
                    }
                } else {
                    if (loadNextPageListener != null) {
                        loadNextPageListener.onTopStateChanged(false);
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: with 20 items, loading is requested only when position 19 is
                    // visible as the scroll goes idle. This repeats each time scrolling settles
                    // there, until more items arrive or isLastPage is set.
                    if ((layoutManager.findLastVisibleItemPosition() == (itemCount - 1))) {
                        if (loadNextPageListener != null && !isLastPage) {
                            loadNextPageListener.onLoadNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    isScrollingDown = true;
                } else {
                    isScrollingDown = false;
                }
            }
        });
    }

    public interface LoadNextPageListener {
        /*加载下一页的回调*/
        void onLoadNextPage();

        void onTopStateChanged(boolean isTop);
    }

    private interface ScrollCallback {
        void onCallback();
    }
}
