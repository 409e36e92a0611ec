/* Stand-in for the LRecyclerView library's OnItemLongClickListener (not served by any registry). */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
