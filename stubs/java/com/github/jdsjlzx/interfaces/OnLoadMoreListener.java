/* Stand-in for the LRecyclerView library's OnLoadMoreListener (not served by any registry): callback interface. */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
