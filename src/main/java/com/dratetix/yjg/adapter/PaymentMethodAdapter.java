/*
 * Lists payment methods, each shown as a localised name with its icon drawn to the left of the
 * text, and marks one row with a check icon. The selected index starts from
 * GFTPayUtil.getIntRecPayment and can be changed with setSelectedPosition. getView shows the check
 * only on the row whose position equals that index. Rows are recycled through a ViewHolder, and
 * bindItem writes into the holder field that getView has just set, so bindItem has to run after
 * that assignment.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.util.GFTPayUtil;
import com.dratetix.yjg.data.bean.PaymentItem;

import java.util.LinkedList;

public class PaymentMethodAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * Shared by getView and bindItem: getView points it at the current row's holder, and bindItem
     * writes through it.
     */
    private ViewHolder holder = null;
    private PaymentItem item;
    /**
     * -1 selects no row, and it stays that way when the constructor receives a null list.
     */
    private int selectedPosition = -1;
    private LinkedList<PaymentItem> items;

    /**
     * Stores the index only; the check marks move when rows are next bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public PaymentMethodAdapter(Context context, LinkedList<PaymentItem> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list skips the recommendation lookup and leaves no row selected.
        if (items != null) {
            // Starts on the index from GFTPayUtil.getIntRecPayment, so the recommended
            // method is preselected.
            selectedPosition = GFTPayUtil.getIntRecPayment(items);
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        item = items.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_payment_item, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.payment_item_rl_tv_name);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.payment_item_rl_iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This call must come after the holder lookup above, because bindItem reads the holder
        // field rather than taking the holder as an argument.
        bindItem(item);
        // Both branches set the visibility, so a recycled row never keeps an old check. INVISIBLE
        // keeps the icon's space in the layout.
        if (position == selectedPosition) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Matches the item's name against three fixed identifiers. Any other name changes neither the
     * text nor the drawable, so the row keeps what it showed in its previous use.
     */
    private void bindItem(PaymentItem item) {
        if (TextUtils.equals(item.getName(), "UNION_PAY")) {
            holder.nameText.setText(R.string.paymethod_rl_tv_unionpay);
            Drawable drawable = ContextCompat.getDrawable(context ,R.drawable.icon_unionpay);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum width and height first.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.nameText.setCompoundDrawables(drawable,null,null,null);
        } else if (TextUtils.equals(item.getName(), "WX_PAY")) {
            holder.nameText.setText(R.string.paymethod_rl_tv_wxpay);
            Drawable drawable = ContextCompat.getDrawable(context ,R.drawable.icon_wxpay);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.nameText.setCompoundDrawables(drawable,null,null,null);
        }else if (TextUtils.equals(item.getName(), "GHT_PAY")) {
            holder.nameText.setText(R.string.paymethod_rl_tv_ghtpay);
            Drawable drawable = ContextCompat.getDrawable(context ,R.drawable.icon_ghtpay);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.nameText.setCompoundDrawables(drawable,null,null,null);
        }
    }

    private class ViewHolder {
        private ImageView checkIcon;
        private TextView nameText;
    }
}
