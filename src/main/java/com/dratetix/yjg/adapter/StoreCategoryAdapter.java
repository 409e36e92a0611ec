/*
 * Renders category choices for a dropdown popup, with one label per row and one row marked as
 * selected by its background colour. The selected index is fixed in the constructor. getView
 * compares each position with it and sets a background on every row, so a recycled row does not
 * keep the previous highlight.
 */
package com.dratetix.yjg.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.bean.SkuStoreCategorySort;

import java.util.LinkedList;

/**
 * 轻店类别下拉选中适配器
 */
public class StoreCategoryAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater = null;
    private SortHolder holder = null;
    private LinkedList<SkuStoreCategorySort> sorts;
    private SkuStoreCategorySort currentSort;
    /**
     * Compared with list positions in getView. An index outside the list leaves every row with the
     * unselected background.
     */
    private int selectedPosition = 0;

    public StoreCategoryAdapter(Activity activity, LinkedList<SkuStoreCategorySort> sorts,
                                int selectedPosition) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sorts = sorts;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // There is no null guard here, so the constructor must receive a non-null list.
        return sorts.size();
    }

    @Override
    public Object getItem(int position) {
        return sorts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * setBackground needs API level 16, and the annotation silences the lint check for that call.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentSort = sorts.get(position);
        if (convertView == null) {
            holder = new SortHolder();
            convertView = inflater.inflate(R.layout.popupwindow_select_listview_item, parent, false);
            holder.label = (TextView) convertView.findViewById(R.id.popupwindow_select_tv);
            convertView.setTag(holder);
        } else {
            holder = (SortHolder) convertView.getTag();
        }
        if (position == selectedPosition) {
            // The selected row uses the fragment_goods_sort_item_normal colour and all other rows
            // the fragment_goods_sort_item_checked colour, each loaded as a drawable.
            convertView.setBackground(activity.getResources().getDrawable(R.color.fragment_goods_sort_item_normal));
        } else {
            convertView.setBackground(activity.getResources().getDrawable(R.color.fragment_goods_sort_item_checked));
        }
        holder.label.setText(currentSort.getName());
        return convertView;
    }

    class SortHolder {
        private TextView label;
    }
}
