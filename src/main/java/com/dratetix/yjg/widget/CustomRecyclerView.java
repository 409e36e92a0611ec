/*
 * Extends RecyclerView to request more data when scrolled to the end. setAdapter wraps the given
 * adapter in a HeaderViewRecyclerAdapter with a hidden loading footer. When scrolling stops with
 * the last item fully visible, the view shows the footer's loading row, sets isLoading and calls
 * the LoadMoreListener. The caller then must call setLoadMore, which clears isLoading and either
 * hides the footer or switches it to the end image and stops further loads.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.HeaderViewRecyclerAdapter;

public class CustomRecyclerView extends RecyclerView {

    /**
     * Blocks repeated load requests until setLoadMore is called.
     */
    private boolean isLoading = false;
    /**
     * Once false, this view requests no further loads.
     */
    private boolean hasMore = true;
    private View footerView;
    private RelativeLayout footerLayout;
    private ImageView footerImage;
    private LoadMoreListener loadMoreListener;
    private HeaderViewRecyclerAdapter refreshAdapter;

    public CustomRecyclerView(Context context) {
        super(context);
        initScrollListener();
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }

    public void setOnCustomRecyclerViewListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * The callback needs a LinearLayoutManager, because of the cast, and needs the footer from
     * setAdapter and a listener set before the first load.
     */
    private void initScrollListener() {
        addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The item count includes the footer, so the load starts when the footer row
                    // is fully visible. For example, 20 items plus the footer give a count of 21,
                    // and the last visible position must be 20.
                    if (manager.findLastCompletelyVisibleItemPosition() == (manager.getItemCount() - 1) && !isLoading && hasMore) {
                        isLoading = true;
                        // Shows the loading row inside the footer and hides the end image until
                        // setLoadMore(true).
                        footerView.setVisibility(View.VISIBLE);
                        footerLayout.setVisibility(VISIBLE);
                        footerImage.setVisibility(View.GONE);
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Inflates a new footer on every call, so a second setAdapter replaces the footer that the
        // scroll listener and setLoadMore use.
        footerView = View.inflate(getContext(), R.layout.listview_loading_footer_view, null);
        footerLayout = (RelativeLayout) footerView.findViewById(R.id.listview_loading_footer_rl);
        footerImage = (ImageView) footerView.findViewById(R.id.listview_loading_imageView);
        footerView.setVisibility(View.GONE);
        refreshAdapter = new HeaderViewRecyclerAdapter(adapter);
        // The footer sits after all wrapped items and stays hidden until a load starts.
        refreshAdapter.addFooterView(footerView);
        super.setAdapter(refreshAdapter);
    }

    /**
     * true keeps the footer visible with the end image in place of the loading row and sets
     * hasMore to false. false hides the footer and allows more loads.
     */
    public void setLoadMore(boolean isFinish) {
        if (isFinish) {
            footerView.setVisibility(View.VISIBLE);
            footerLayout.setVisibility(GONE);
            footerImage.setVisibility(View.VISIBLE);
            hasMore = false;
        } else {
            footerView.setVisibility(View.GONE);
        }
        isLoading = false;

    }

    public interface LoadMoreListener {
        void onLoadMore();
    }


}
