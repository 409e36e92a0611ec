package com.dratetix.yjg.ui.fragment;

import android.widget.TextView;

class DateViewHolder {

    final SubmitFragment_1 fragment;
    TextView dateView;

    DateViewHolder(SubmitFragment_1 submitfragment_1) {
        this.fragment = submitfragment_1;
    }
}
