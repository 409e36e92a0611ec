/*
 * Shows a list of exactly three rows inflated from the discount item layout, none of them bound to
 * data. The list view is injected by ButterKnife in onCreate. The adapter is installed from
 * onWindowFocusChanged rather than onCreate.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.ListViewForScrollView;

public class SelectRedPacketActivity extends BaseNewActivity {


    @BindView(R.id.list_view_forscrollview)
    ListViewForScrollView listViewForScrollView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_red_packet);
        ButterKnife.bind(this);
    }

    private void setupAdapter() {
        listViewForScrollView.setAdapter(new DiscountItemAdapter());
    }

    /**
     * Runs whenever focus is gained or lost, so a new adapter replaces the old one each time.
     */
    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setupAdapter();
    }

    class DiscountItemAdapter extends BaseAdapter {

        @Override public int getCount() {
            // The row count is fixed at three whatever the data.
            return 3;
        }

        @Override public Object getItem(int position) {
            return null;
        }

        @Override public long getItemId(int position) {
            return 0;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            // Ignores convertView and inflates a new row on every call. The context field is
            // inherited from BaseNewActivity.
            View view = LayoutInflater.from(context).inflate(R.layout.discount_item, parent, false);
            return view;
        }


    }

}
