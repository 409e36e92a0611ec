/*
 * Draws the steps of an order-tracking timeline. When there is more than one step, the first row
 * gets the highlighted icon, a dark title and only its lower connector line. The last row gets
 * only its upper line, and middle rows get both lines, all in grey. A single step shows the
 * highlighted icon with no lines. Each row also shows the step description, an optional remark,
 * and a time formatted by TimeUtil2.formatMonthDayTime.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.TimeUtil2;
import com.bellavio.library.bean.OrderTrackBean;

import java.util.ArrayList;

public class OrderTrackAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private ArrayList<OrderTrackBean> tracks = new ArrayList<>();
    private ViewHolder holder = null;
    private Context context;
    private OrderTrackBean track;

    public OrderTrackAdapter(Context context, ArrayList<OrderTrackBean> tracks){
        this.tracks = tracks ;
        this.context = context ;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The ternary returns the size in every case, so this equals tracks.size(); a null list
        // throws here.
        return tracks.size() >0 ?tracks.size() : 0 ;
    }

    @Override
    public Object getItem(int position) {
        return tracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        track = tracks.get(position);
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.dialog_order_track_info_item ,parent,false);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.infoText = (TextView) convertView.findViewById(R.id.tv_info);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iconView  = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.lineUp = (TextView) convertView.findViewById(R.id.line_up);
            holder.lineDown = (TextView) convertView.findViewById(R.id.line_down);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With three steps, position 0 takes the first branch, position 2 equals size - 1 and
        // takes the second, and position 1 falls through to the middle branch.
        if(tracks.size() > 1){
            if(position == 0){
                holder.iconView.setImageResource(R.mipmap.ordertracking);
                holder.titleText.setTextColor(Color.parseColor("#181818"));
                // INVISIBLE rather than GONE keeps the space the line occupies in the row's
                // layout.
                holder.lineUp.setVisibility(View.INVISIBLE);
                holder.lineDown.setVisibility(View.VISIBLE);
            }else if(position == tracks.size() -1){
                holder.iconView.setImageResource(R.mipmap.ordertracking_gray);
                holder.titleText.setTextColor(Color.parseColor("#bfbfbf"));
                holder.lineUp.setVisibility(View.VISIBLE);
                holder.lineDown.setVisibility(View.INVISIBLE);
            }else {
                holder.iconView.setImageResource(R.mipmap.ordertracking_gray);
                holder.titleText.setTextColor(Color.parseColor("#bfbfbf"));
                holder.lineUp.setVisibility(View.VISIBLE);
                holder.lineDown.setVisibility(View.VISIBLE);
            }
        }else {
            // This branch sets only the icon and the lines, leaving the title colour as the view
            // already had it.
            holder.iconView.setImageResource(R.mipmap.ordertracking);
            holder.lineUp.setVisibility(View.INVISIBLE);
            holder.lineDown.setVisibility(View.INVISIBLE);
        }

        // TextUtils.isEmpty treats a null and an empty remark alike; both hide the info text with
        // GONE, collapsing its space.
        if(!TextUtils.isEmpty(track.getRemark())){
            holder.infoText.setText(track.getRemark());
            holder.infoText.setVisibility(View.VISIBLE);
        }else {
            holder.infoText.setVisibility(View.GONE);
        }
        holder.titleText.setText(track.getDescript());
        holder.timeText.setText(TimeUtil2.formatMonthDayTime(track.getTrackTime()));
        return convertView;
    }

    class ViewHolder{
        TextView titleText;
        TextView infoText;
        TextView timeText;
        ImageView iconView;
        TextView lineUp;
        TextView lineDown;

    }
}
