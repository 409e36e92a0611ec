/*
 * Shows orders that are being delivered in a RecyclerView, with one row per WaitOrderBean. Each
 * row gets its creation time, total price and pickup address. The adapter keeps the caller's list
 * object itself, so changes the caller makes to that list appear after a notify call. cleanAdapter
 * also empties that same list object.
 */
package com.dratetix.delivery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.delivery.bean.WaitOrderBean;
import com.dratetix.yjg.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 配送中
 */
public class DeliveryJobRvAdapter extends RecyclerView.Adapter<DeliveryJobRvAdapter.DeliveryJobViewHolder> {

    private Context mContext;

    /**
     * Same list object the constructor received, not a copy; cleanAdapter empties it for the
     * caller as well.
     */
    private List<WaitOrderBean> mList;

    public DeliveryJobRvAdapter(Context context, List<WaitOrderBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    /**
     * 清空适配器
     */
    public void cleanAdapter() {
        // Skips the refresh when the list is already empty, so repeated clears cause no redraw.
        if (!mList.isEmpty()) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public DeliveryJobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_delivery_job_item, parent, false);
        return new DeliveryJobViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeliveryJobViewHolder holder, int position) {
        if (holder instanceof DeliveryJobViewHolder) {
            Calendar calendar = Calendar.getInstance();
            // create_time holds seconds as a decimal string, and Calendar wants milliseconds; for
            // example "1500000000" becomes 1500000000000 ms. Long.parseLong throws
            // NumberFormatException on a null or non-numeric value, and nothing here catches it.
            calendar.setTimeInMillis(Long.parseLong(mList.get(position).getCreate_time()) * 1000L);
            holder.delivery_job_time.setText(dateToString(calendar.getTime()));
            holder.delivery_job_price.setText(mList.get(position).getTotal_price());
            holder.delivery_job_obtain_address.setText(mList.get(position).getPickup_goods_address());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView only reuses a holder for the same
        // position; onCreateViewHolder ignores viewType and inflates the same layout every time.
        return position;
    }

    @SuppressLint("SimpleDateFormat")
    public String dateToString(Date time) {
        // A new formatter is built on each call, using the device's default time zone and a
        // 24-hour clock, with seconds always shown as two digits.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(time);
    }

    /**
     * 配送中的Holder
     */
    public class DeliveryJobViewHolder extends RecyclerView.ViewHolder {

        private TextView delivery_job_time;
        private TextView delivery_job_obtain_address;
        private TextView delivery_job_delivery_address;
        private TextView delivery_job_price;

        public DeliveryJobViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder so binding only sets text.
            delivery_job_time = (TextView) itemView.findViewById(R.id.delivery_job_time);
            delivery_job_obtain_address = (TextView) itemView.findViewById(R.id.delivery_job_obtain_address);
            delivery_job_delivery_address = (TextView) itemView.findViewById(R.id.delivery_job_delivery_address);
            delivery_job_price = (TextView) itemView.findViewById(R.id.delivery_job_price);
        }
    }
}
