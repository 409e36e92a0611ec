/* Stand-in for the LRecyclerView library's OnItemClickListener (not served by any registry). */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
