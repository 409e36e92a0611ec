/*
 * Drives paging for the search results list: when the scroll listener asks for more items, it
 * advances the fragment's page counter, requests results for the current keyword and shows the
 * load-more view.
 */
package com.dratetix.yjg.module.search;

import android.support.v7.widget.LinearLayoutManager;

import com.dratetix.yjg.listener.EndlessRecyclerOnScrollListener;

class ResultSearchFragment$1 extends EndlessRecyclerOnScrollListener {
    final /* synthetic */ ResultSearchFragment this$0;

    @Override
    public void onLoadMore(int currentPage) {
        // The listener's currentPage argument is not used; the fragment's own page field is bumped
        // instead.
        this.this$0.page = this.this$0.page + 1;
        this.this$0.loadSearchResult(this.this$0.keyword);
        this.this$0.loadMoreView.setVisibility(0);
    }

    @Override
    public void onScrolled() {
    }

    ResultSearchFragment$1(ResultSearchFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.this$0 = fragment;
    }
}
