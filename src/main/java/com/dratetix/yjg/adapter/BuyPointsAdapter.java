/*
 * Supplies grid cells for a list of OfficialPointBean offers, each showing the price from
 * getPointSaleRules twice: once on its own and once between two string resources. The caller picks
 * a highlighted cell through setSelectedPosition, and getView compares each position with that
 * index to choose a pressed or a plain background and text colour. Cells are recycled through a
 * ViewHolder stored as the view's tag.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.bean.BuyPointsItem;
import com.bellavio.library.bean.OfficialPointBean;

import java.util.LinkedList;
import java.util.List;

public class BuyPointsAdapter extends BaseAdapter {
    /**
     * Reassigned at the top of every getView call, so it only ever holds the row bound most
     * recently.
     */
    private OfficialPointBean point;
    private LayoutInflater inflater;
    private Context context;
    private List<OfficialPointBean> points;
    private LinkedList<BuyPointsItem> items;
    private BuyPointsItem item;
    /**
     * -1 matches no position, so no cell is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private ViewHolder holder;

    /**
     * Only stores the index and does not notify the adapter, so cells already on screen change
     * only when they are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public BuyPointsAdapter(Context context,List<OfficialPointBean> points) {
        this.context = context ;
        this.points =points ;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list gives an empty grid instead of an exception.
        return points != null ? points.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No range or null check; callers stay within getCount, which is zero for a null list.
        return points.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        point = points.get(position);
        if(view == null){
            view = inflater.inflate(R.layout.activity_buypoints_grid_item,parent,false);
            holder = new ViewHolder();
            holder.pointsText = (TextView) view.findViewById(R.id.buy_points_gridview_points);
            holder.amountText = (TextView)view.findViewById(R.id.buy_points_gridview_amount);
            holder.layout = (LinearLayout) view.findViewById(R.id.buy_points_gridview_layout);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // Both branches set the background and both text colours, so a recycled cell never keeps
        // the highlight from the position it showed before.
        if(position == selectedPosition){
            holder.layout.setBackgroundResource(R.drawable.cyan_corner_style_press_bg);
            holder.amountText.setTextColor(context.getResources().getColor(R.color.cyan));
            holder.pointsText.setTextColor(context.getResources().getColor(R.color.cyan));
        }else {
            holder.layout.setBackgroundResource(R.drawable.cyan_corner_style_bg);
            holder.amountText.setTextColor(context.getResources().getColor(R.color.sku_point_gray_color));
            holder.pointsText.setTextColor(context.getResources().getColor(R.color.sku_point_gray_color));
        }
        // Prefixing an empty string turns the price into text, so setText gets a CharSequence; an
        // int passed directly would be read as a resource ID.
        holder.pointsText.setText("" + point.getPointSaleRules().getPrice());
        // The result is the first resource string, then the price, then the second resource
        // string, with no separators; a price of 50 puts "50" between the two strings.
        holder.amountText.setText(context.getString(R.string.buypoints_tv_price) +
                point.getPointSaleRules().getPrice() + context.getString(R.string.buypoints_tv_yuan));
        return view;
    }

    /**
     * Caches the three child views after the first inflate, so recycled cells skip findViewById.
     */
    class ViewHolder {
        public TextView pointsText;
        public TextView amountText;
        public LinearLayout layout;
    }
}
