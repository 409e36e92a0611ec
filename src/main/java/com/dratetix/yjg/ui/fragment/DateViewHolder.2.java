package com.dratetix.yjg.ui.fragment;

import android.widget.TextView;

/**
 * Holds a date row's TextView so a recycled row skips findViewById.
 */
class DateViewHolder{
    final SubmitFragment_2 fragment;

    DateViewHolder(SubmitFragment_2 fragment){
        this.fragment = fragment;
    }

    TextView dateText;//日期
}
