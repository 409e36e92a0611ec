/*
 * Holds two date text views alongside the fragment that owns them, accepting either submit
 * fragment type.
 */
package com.dratetix.yjg.ui.fragment;

import android.support.v4.app.Fragment;
import android.widget.TextView;

class DateViewHolder {

    /**
     * Set once by the constructor; both views start null until assigned.
     */
    final Fragment fragment;
    TextView dateView;
    TextView dateText;//日期

    DateViewHolder(SubmitFragment_1 submitfragment_1) {
        this.fragment = submitfragment_1;
    }

    DateViewHolder(SubmitFragment_2 fragment) {
        this.fragment = fragment;
    }
}
