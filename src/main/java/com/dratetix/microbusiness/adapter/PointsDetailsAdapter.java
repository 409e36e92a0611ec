/*
 * Shows a list of points transactions, one row each with name, order code, running balance, signed
 * amount and time, plus a detail panel that each row can expand or collapse. setBean loads data
 * and resets a per-position array of expanded flags. getView reads those flags to choose the panel
 * visibility and arrow icon. Each row's arrow container carries its position as a tag, so the
 * click listener can flip the matching flag and redraw the list. The item list is the caller's
 * list, kept by reference and cleared and appended to in place.
 */
package com.dratetix.microbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.microbusiness.data.bean.PointsDetailsItem;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.TimeUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class PointsDetailsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater = null;
    private List<PointsDetailsItem> mPointsDetailsItems;
    private Calendar calendar = Calendar.getInstance();
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Holds one expanded/collapsed flag per list position, indexed by the same position getView
     * receives; it stays null until setBean is first called.
     */
    private boolean[] showControl;

    public PointsDetailsAdapter(Context context, List<PointsDetailsItem> detailsItems) {
        this.mContext = context;
        this.mPointsDetailsItems = detailsItems;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * On the first call the flag array is sized to the incoming list alone. On later calls with a
     * non-empty list, existing items are cleared first, so the new data replaces the old and every
     * flag restarts at false: 10 shown items and 5 new ones give a 5-slot array and 5 items. A
     * later empty list changes nothing but still triggers a redraw.
     */
    public void setBean(List<PointsDetailsItem> object) {
        if (this.showControl == null) {
            this.showControl = new boolean[object.size()];
        } else {
            if (object.size() > 0) {
                if (mPointsDetailsItems.size() > 0) {
                    cleanBean();
                }
                // Whether or not cleanBean ran, the stored list is empty at this point, so this
                // size equals object.size().
                this.showControl = new boolean[this.mPointsDetailsItems.size() + object.size()];
            }
        }
        mPointsDetailsItems.addAll(object);
        notifyDataSetChanged();
    }

    public void cleanBean() {
        if (!mPointsDetailsItems.isEmpty()) {
            mPointsDetailsItems.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mPointsDetailsItems != null ? mPointsDetailsItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mPointsDetailsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PointsDetailsItem mPointsDetailsItem = mPointsDetailsItems.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_sku_points_details_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.points_details_tv_name);
            holder.time = (TextView) convertView.findViewById(R.id.points_details_tv_time);
            holder.amount = (TextView) convertView.findViewById(R.id.points_details_tv_amount);
            holder.curBalance = (TextView) convertView.findViewById(R.id.points_details_tv_cur_balance);
            holder.orderCode = (TextView) convertView.findViewById(R.id.points_details_tv_ordernum);

            holder.mLayoutDetails = (RelativeLayout) convertView.findViewById(R.id.points_details_ll_hide_info);
            holder.mLayoutIv = (RelativeLayout) convertView.findViewById(R.id.points_details_rl_show_details);
            holder.mIvArrow = (ImageView) convertView.findViewById(R.id.points_details_iv_show_details);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(mPointsDetailsItem.getTradeName());
        holder.orderCode.setText(mPointsDetailsItem.getOrder_code());
        // The shown balance is the stored balance plus the trade amount, so "100.00" and "-20.5"
        // give 79.50 after the "0.00" format; both strings must parse as doubles or
        // NumberFormatException is thrown.
        Double temp = Double.parseDouble(mPointsDetailsItem.getCurBalance()) + Double.parseDouble(mPointsDetailsItem.getTradeAmount());
        holder.curBalance.setText(mContext.getString(R.string.sku_points_details_user_balance) + df.format(temp));
        final double amount = Double.parseDouble(mPointsDetailsItem.getTradeAmount());
        // DecimalFormat adds no plus sign, so non-negative amounts get one by hand (5 becomes
        // "+5.00"), while negatives keep their own minus ("-3.20"); the two branches also set
        // different text colours.
        if (amount >= 0) {
            holder.amount.setTextColor(0xfffa8533);
            holder.amount.setText("+" + df.format(amount));
        } else {
            holder.amount.setTextColor(0xff88c467);
            holder.amount.setText(df.format(amount));
        }

        holder.mLayoutIv.setTag(position);

        // With no flags yet, the panel and arrow keep whatever state the layout or a recycled view
        // already had.
        if (this.showControl != null && this.showControl.length > 0) {
            if (this.showControl[position]) {
                holder.mLayoutDetails.setVisibility(View.VISIBLE);
                holder.mIvArrow.setImageResource(R.drawable.icon_app_msg_off);
            } else {
                holder.mLayoutDetails.setVisibility(View.GONE);
                holder.mIvArrow.setImageResource(R.drawable.icon_app_msg_on);
            }
        }
        // The stored time is in seconds and is scaled to milliseconds; the single Calendar field
        // is overwritten for every row.
        calendar.setTimeInMillis(Long.parseLong(mPointsDetailsItem.getTime()) * 1000);
        holder.time.setText(TimeUtil.dateToString(calendar.getTime()));
        holder.mLayoutIv.setOnClickListener(new OnClickListenerIv());
        return convertView;
    }

    class ViewHolder {
        private TextView name;
        private TextView time;
        private TextView amount;
        private TextView curBalance;
        private TextView orderCode;

        private ImageView mIvArrow;
        private RelativeLayout mLayoutDetails;
        private RelativeLayout mLayoutIv;
    }

    private class OnClickListenerIv implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The tag is the position set in getView, so the flag toggled matches the row clicked,
            // and notifyDataSetChanged redraws that row with the new panel state.
            int p = (Integer) v.getTag();
            showControl[p] = !showControl[p];
            notifyDataSetChanged();
            NBSEventTraceEngine.onClickEventExit();
        }

    }
}
