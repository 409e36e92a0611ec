/*
 * Lists coupon category names, each with a line under it. When an entry's isClick flag is set,
 * both the name and the line use the red colour resource; otherwise both are black. The selected
 * state lives in the beans, so a caller changes the marked entry by updating their flags and
 * refreshing the list.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.bean.CouponCenterTypeBean;

import java.util.List;

public class CouponTypeAdapter extends BaseAdapter {

    private Context context;
    private List<CouponCenterTypeBean> types;
    private LayoutInflater inflater;

    public CouponTypeAdapter(Context context, List<CouponCenterTypeBean> types) {
        this.context = context;
        this.types = types;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Has no null check, so a null list throws here.
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean, so getItem yields an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates a fresh row on every call and ignores the recycled view. The holder is only a
        // local grouping and is never stored as a tag, so no state carries over between rows.
        ViewHolder holder = new ViewHolder();
        view = inflater.inflate(R.layout.item_coupon_center_type_list, null);
        holder.nameText = (TextView) view.findViewById(R.id.tv_type);
        holder.lineView = (TextView) view.findViewById(R.id.tv_line);
        holder.nameText.setText(types.get(position).getName());

        // The same colour goes to the name text and the line, so the two always match.
        if (types.get(position).isClick()) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.tv_red_fe3c31));
            holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.tv_red_fe3c31));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.black));
        }
        return view;
    }

    private static class ViewHolder {
        private TextView nameText;
        private TextView lineView;
    }
}
