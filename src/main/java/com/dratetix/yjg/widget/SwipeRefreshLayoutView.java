package com.dratetix.yjg.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * SwipeRefreshLayout around a ListView that also loads more: when the list is scrolled to its
 * last row and more data is known to exist (setMoreData(true)), it calls OnLoadListener.onLoad()
 * once, until setMoreData is called again.
 */
public class SwipeRefreshLayoutView extends SwipeRefreshLayout {
    private ListView listView;
    private OnLoadListener onLoadListener;
    private boolean moreData;
    private boolean loading;

    public interface OnLoadListener {
        void onLoad();
    }

    public SwipeRefreshLayoutView(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (listView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ListView) {
                    listView = (ListView) child;
                    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                        }

                        @Override
                        public void onScroll(AbsListView view, int first, int visible, int total) {
                            if (total > 0 && first + visible >= total) {
                                loadMore();
                            }
                        }
                    });
                }
            }
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    /** Tells whether another page exists; it also ends a running load. */
    public void setMoreData(boolean moreData) {
        this.moreData = moreData;
        loading = false;
    }

    public void loadMore() {
        if (onLoadListener != null && moreData && !loading && !isRefreshing()) {
            loading = true;
            onLoadListener.onLoad();
        }
    }
}
