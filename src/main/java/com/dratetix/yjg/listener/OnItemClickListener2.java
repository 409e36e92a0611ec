/*
 * Callback for a click on a list item, with the clicked view and its position.
 */
package com.dratetix.yjg.listener;

import android.view.View;

public interface OnItemClickListener2 {
    public void onItemClick(View view, int position);


}
