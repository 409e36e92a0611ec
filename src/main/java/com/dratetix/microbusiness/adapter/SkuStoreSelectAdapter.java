/*
 * Fills a popup list with category sort names and marks one position with a different background.
 * The marked position is given at construction, and nothing in the adapter changes it afterwards.
 * Rows reuse a holder stored as the view's tag.
 */
package com.dratetix.microbusiness.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratetix.microbusiness.data.bean.SkuStoreCategorySort;
import com.dratetix.yjg.R;

import java.util.LinkedList;

public class SkuStoreSelectAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private ViewHolder holder = null;

    /**
     * Must be non-null, since getCount calls size on it directly. LinkedList.get walks from the
     * nearer end, so each lookup costs time linear in the list size.
     */
    private LinkedList<SkuStoreCategorySort> mCategorySorts;
    private SkuStoreCategorySort mCategorySort;
    /**
     * Index of the marked row. It is not checked against the list, so a value outside 0 to size
     * minus one marks no row.
     */
    private int mCurrPos;
    
    private Activity mContext;

    public SkuStoreSelectAdapter(Activity activity, LinkedList<SkuStoreCategorySort> categorySorts, int selectitem) {

        mContext = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mCategorySorts = categorySorts;
        mCurrPos = selectitem;
    }

    @Override
    public int getCount() {
        return mCategorySorts.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategorySorts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * setBackground needs API 16. The annotation silences lint's API check, and no version check
     * is made at run time.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mCategorySort = mCategorySorts.get(position);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.popupwindow_select_listview_item, parent, false);

            holder.tvSort = (TextView) convertView.findViewById(R.id.popupwindow_select_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set a background, so a recycled view never keeps the other state's color.
        if (position == mCurrPos) {
            convertView.setBackground(mContext.getResources().getDrawable(R.color.fragment_goods_sort_item_normal));
        } else {
            convertView.setBackground(mContext.getResources().getDrawable(R.color.fragment_goods_sort_item_checked));
        }

        holder.tvSort.setText(mCategorySort.getName());

        return convertView;
    }

    class ViewHolder {
        private TextView tvSort;
    }

}
