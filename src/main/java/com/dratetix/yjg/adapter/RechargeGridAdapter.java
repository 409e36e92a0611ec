/*
 * Shows recharge options in a grid with at most one highlighted cell. selectedPosition holds the
 * highlighted index, or -1 for none. getView gives that cell the pressed-style background and
 * every other cell the normal one. setSelectedPosition does not refresh by itself, so the grid
 * shows a new selection only after notifyDataSetChanged. Each cell shows the item's amount and
 * recharge text.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.bean.RechargeItem;

import java.util.LinkedList;

/**
 * 充值的GridView
 */
public class RechargeGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private RechargeViewHolder holder;
    private LinkedList<RechargeItem> items;
    private RechargeItem item;
    /**
     * 选中的位置
     */
    private int selectedPosition = -1;

    public RechargeGridAdapter(Context context, LinkedList<RechargeItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Only stores the index; call notifyDataSetChanged afterwards to redraw, and pass -1 to clear
     * the highlight.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Does not check for null; it is only reached when getCount reports items.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // item and holder are overwritten on each bind and describe only the cell being bound.
        item = items.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_recharge_grid_item, parent, false);
            // No recycled cell, so inflate one and cache its three views in a new holder.
            holder = new RechargeViewHolder();
            holder.amountText = (TextView) convertView.findViewById(R.id.recharge_gridview_amount);
            holder.rechargeText = (TextView) convertView.findViewById(R.id.recharge_gridview_recharge);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.recharge_gridview_layout);
            convertView.setTag(holder);
        } else {
            holder = (RechargeViewHolder) convertView.getTag();
        }

        // Both branches set a background, so a recycled cell never keeps the old highlight; e.g.
        // with selectedPosition 2 only the third cell uses the pressed style.
        if(position == selectedPosition){
            holder.layout.setBackgroundResource(R.drawable.red_corner_style_press_bg);
        }else{
            holder.layout.setBackgroundResource(R.drawable.red_corner_style_bg);
        }
        // Concatenating an empty string turns the amount into a String before setText.
        holder.amountText.setText(item.getAmount() + "");
        holder.rechargeText.setText(item.getRecharge());

        return convertView;
    }

    class RechargeViewHolder {
        public TextView amountText;
        public TextView rechargeText;
        public RelativeLayout layout;
    }
}
