/*
 * Stand-in for the LRecyclerView library's LRecyclerView (not served by any registry): a
 * RecyclerView that runs a refresh when pulled down at its top (or when asked), asks for the next
 * page when scrolled to its end, shows a footer line for the loading / no-more / network-error
 * states (a tap on the error line reloads) and swaps in an empty view while the list is empty.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private static final int PULL_DISTANCE = 120;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnNetWorkErrorListener netWorkErrorListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private LRecyclerViewAdapter wrapAdapter;
    private View emptyView;
    private final TextView footerView;
    private String loadingHint = "Loading...";
    private String noMoreHint = "No more";
    private String netWorkErrorHint = "Network error, tap to retry";
    private int arrowImageId;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private float downY = -1;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerView.setPadding(pad, pad, pad, pad);
        footerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setVisibility(GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        if (adapter instanceof LRecyclerViewAdapter) {
            wrapAdapter = (LRecyclerViewAdapter) adapter;
            if (loadMoreEnabled && wrapAdapter.getFooterViewsCount() == 0) {
                wrapAdapter.addFooterView(footerView);
            }
        } else {
            wrapAdapter = null;
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    private int innerCount() {
        if (wrapAdapter != null) {
            return wrapAdapter.getInnerAdapter().getItemCount();
        }
        return getAdapter() == null ? 0 : getAdapter().getItemCount();
    }

    private void checkEmpty() {
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        boolean empty = innerCount() == 0 && (wrapAdapter == null || wrapAdapter.getHeaderViewsCount() == 0);
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Shows the network-error line in the footer; a tap on it shows loading and calls reload(). */
    public void setOnNetWorkErrorListener(final OnNetWorkErrorListener listener) {
        netWorkErrorListener = listener;
        loadingData = false;
        showFooter(netWorkErrorHint);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                footerView.setOnClickListener(null);
                loadingData = true;
                showFooter(loadingHint);
                if (netWorkErrorListener != null) {
                    netWorkErrorListener.reload();
                }
            }
        });
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            footerView.setVisibility(GONE);
            if (wrapAdapter != null) {
                wrapAdapter.removeFooterView(footerView);
            }
        } else if (wrapAdapter != null && wrapAdapter.getFooterViewsCount() == 0) {
            wrapAdapter.addFooterView(footerView);
        }
    }

    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void setArrowImageView(int resId) {
        arrowImageId = resId;
    }

    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
    }

    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        footerView.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        footerView.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        loadingHint = loading;
        noMoreHint = noMore;
        netWorkErrorHint = noNetWork;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingData() {
        return loadingData;
    }

    public boolean isNoMore() {
        return noMore;
    }

    /** Starts a refresh now, as a pull at the top would. */
    public void forceToRefresh() {
        if (refreshing || refreshListener == null || !pullRefreshEnabled) {
            return;
        }
        refreshing = true;
        noMore = false;
        footerView.setVisibility(GONE);
        scrollToPosition(0);
        refreshListener.onRefresh();
    }

    public void refresh() {
        forceToRefresh();
    }

    /** Ends the running refresh or page load; pageSize is the size of the page just shown. */
    public void refreshComplete(int pageSize) {
        if (refreshing) {
            refreshing = false;
        }
        if (loadingData) {
            loadingData = false;
        }
        if (noMore) {
            showFooter(noMoreHint);
        } else {
            footerView.setVisibility(GONE);
        }
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        if (noMore) {
            showFooter(noMoreHint);
        } else {
            footerView.setVisibility(GONE);
        }
    }

    private void showFooter(String text) {
        footerView.setText(text);
        footerView.setVisibility(VISIBLE);
    }

    /** Asks for the next page when the last row is shown and no load, refresh or end stops it. */
    public void loadMore() {
        if (loadMoreListener == null || !loadMoreEnabled || refreshing || loadingData || noMore) {
            return;
        }
        loadingData = true;
        footerView.setOnClickListener(null);
        showFooter(loadingHint);
        loadMoreListener.onLoadMore();
    }

    private int lastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getAdapter() != null && innerCount() > 0
                && lastVisiblePosition() >= getAdapter().getItemCount() - 1) {
            loadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && e.getY() - downY > PULL_DISTANCE && !canScrollVertically(-1)) {
                    downY = -1;
                    forceToRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }
}
