/*
 * Supplies the tiles of a recharge grid, each showing an amount caption and a recharge text, and
 * draws one tile on the pressed background as the current choice. setCurrentPosition stores that
 * index, and getView compares each position with it while binding a recycled or newly inflated
 * tile.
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
import com.dratetix.yjg.data.bean.RechargeItem;

import java.util.LinkedList;

/**
 * 商品-充值明细GridView适配器
 */

public class RechargeGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private LinkedList<RechargeItem> mRechargeItems;
    private RechargeItem mRechargeItem;
    private ViewHolder holder;
    /**
     * Starts at -1, which matches no position, so no tile is highlighted until setCurrentPosition
     * runs.
     */
    private int mCurrPay = -1;

    public RechargeGridViewAdapter(Context context, LinkedList<RechargeItem> items) {
        this.mContext = context;
        this.mRechargeItems = items;
        // inflater 布局渲染器
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Sets the highlighted tile. getView reads the value, so the change shows only after the
     * grid redraws.
     */
    public void setCurrentPosition(int position) {
        this.mCurrPay = position;
    }

    @Override
    public int getCount() {
        // A null list gives zero tiles, so getView never reads it.
        return mRechargeItems != null ? mRechargeItems.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mRechargeItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        mRechargeItem = mRechargeItems.get(position);
        // A new tile is inflated and its three views are cached in a tagged ViewHolder; a recycled
        // tile reuses the holder from its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.activity_recharge_grid_item, viewGroup, false);
            holder = new ViewHolder();
            holder.tvAmount = (TextView) convertView.
                    findViewById(R.id.recharge_gridview_amount);
            holder.tvRecharge = (TextView) convertView.
                    findViewById(R.id.recharge_gridview_recharge);
            holder.mLayout = (RelativeLayout) convertView.
                    findViewById(R.id.recharge_gridview_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both backgrounds are set explicitly because a recycled tile still carries whichever
        // background it had before.
        if (position == mCurrPay) {
            holder.mLayout.setBackgroundResource(
                    R.drawable.red_corner_style_press_bg);
        } else {
            holder.mLayout.setBackgroundResource(
                    R.drawable.red_corner_style_bg);
        }
        // The caption wraps the amount as text, so an amount of 50 shows as 充值50元.
        holder.tvAmount.setText("充值" + mRechargeItem.getAmount() + "元");
        holder.tvRecharge.setText(mRechargeItem.getRecharge());
        return convertView;
    }

    class ViewHolder {
        public TextView tvAmount;
        public TextView tvRecharge;
        public RelativeLayout mLayout;
    }
}
