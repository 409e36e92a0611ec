/* Stand-in for the LRecyclerView library's OnRefreshListener (not served by any registry): callback interface. */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
