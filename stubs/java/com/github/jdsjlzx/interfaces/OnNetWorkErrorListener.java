/* Stand-in for the LRecyclerView library's OnNetWorkErrorListener (not served by any registry): callback interface. */
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
