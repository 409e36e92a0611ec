/*
 * Lists payment methods as radio-style rows, marking the one whose name equals the selected method
 * string. getView reuses rows through the ViewHolder in the tag and stores it in the shared holder
 * field. It then sets the radio image, the recommended label and the row's visibility, and calls
 * switchPayment, which writes the name and icon into that same holder. setPayMethod changes the
 * selection used by later getView calls, and getViewHolder recovers a row's holder from any view
 * inside it.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.bean.PaymentItem;

import java.util.LinkedList;

/**
 * @Description:  Pay Methods 自定义适配器
 */
public class PayMethodAdapter extends BaseAdapter {

    private Context mContext;
    private LinkedList<PaymentItem> mPaymentItems;
    private PaymentItem mPaymentItem;
    /**
     * Name of the selected method, compared with each item's name; null selects nothing unless an
     * item's name is also null.
     */
    private String mPayMethod;
    private LayoutInflater inflater = null;
    private ViewHolder holder = null;

    public PayMethodAdapter(Context context, LinkedList<PaymentItem> items, String paymentMethod) {
        this.mContext = context;
        this.mPaymentItems = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mPayMethod = paymentMethod;
    }

    @Override
    public int getCount() {
        return mPaymentItems != null ? mPaymentItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mPaymentItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the name; rows show the new radio state once they are rebound, such as after
     * notifyDataSetChanged.
     */
    public void setPayMethod(String payment) {
        mPayMethod = payment;
    }

    //获取当前 Item
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mPaymentItem = mPaymentItems.get(position);
        //列表项的 Item
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_paymethod_item, null);
            holder.layout = (RelativeLayout) convertView
                    .findViewById(R.id.paymethod_item_rl_layout);
            holder.iv_icon = (ImageView) convertView
                    .findViewById(R.id.paymethod_item_rl_iv_icon);
            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.paymethod_item_rl_tv_name);
            holder.tv_recommended = (TextView) convertView
                    .findViewById(R.id.paymethod_item_rl_tv_recommended);
            holder.iv_choose = (ImageView) convertView
                    .findViewById(R.id.paymethod_item_rl_iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (TextUtils.equals(mPayMethod, mPaymentItem.getName())) {
            holder.iv_choose.setImageResource(R.drawable.btn_radio_on);
        } else {
            holder.iv_choose.setImageResource(R.drawable.btn_radio_off);
        }
        if (TextUtils.equals(mPaymentItem.getIsRecommended(), "1")) {
            holder.tv_recommended.setVisibility(View.VISIBLE);
        } else {
            holder.tv_recommended.setVisibility(View.GONE);
        }
        //未开放的付款方式隐藏
        if (TextUtils.equals(mPaymentItem.getIsOpen(), "1")) {
            holder.layout.setVisibility(View.VISIBLE);
        } else {
            // Only the inner layout is hidden, so a closed method's row still keeps its position
            // in the list.
            holder.layout.setVisibility(View.GONE);
        }
        // Must run after holder is assigned above, since switchPayment writes through that field
        // rather than a parameter.
        switchPayment(mPaymentItem);
        return convertView;
    }


    private void switchPayment(PaymentItem item) {
        // Only "UM_PAY" and "UNION_PAY" set a label and icon; any other name leaves the row's text
        // and icon as they were.
        if (TextUtils.equals(item.getName(), "UM_PAY")) {

            holder.tv_name.setText(R.string.paymethod_rl_tv_upay);
            holder.iv_icon.setImageResource(R.drawable.icon_upay);
        } else if (TextUtils.equals(item.getName(), "UNION_PAY")) {

            holder.tv_name.setText(R.string.paymethod_rl_tv_unionpay);
            holder.iv_icon.setImageResource(R.drawable.icon_unionpay);
        }
    }

    public ViewHolder getViewHolder(View v) {
        // Climbs parent views until one carries a tag; for example, a tap on an untagged child
        // inside a row resolves to that row's ViewHolder.
        return v.getTag() == null ? getViewHolder((View) v.getParent()) : (ViewHolder) v.getTag();
    }

    private class ViewHolder {
        private RelativeLayout layout;
        private ImageView iv_icon, iv_choose;
        private TextView tv_name, tv_recommended;
    }

}
