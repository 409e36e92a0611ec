/*
 * Binds consumption-record beans to list rows, each showing a name, a time, a price and a coloured
 * status. The adapter holds the caller's list and the record type given at construction. For every
 * row, getView reads that type to choose how the status text and colour are derived and whether
 * the time is reformatted. Rows are recycled through an ItemViewHolder stored in the view's tag,
 * and every branch writes all four fields, so a reused row never keeps values from its previous
 * item. cleanBean empties the shared list in place and refreshes the view.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.bean.ConsumptionRecordsItem;
import com.dratetix.yjg.util.TimeUtil;

import java.util.Calendar;
import java.util.List;

/**
 * 自定义ListView的适配器  消费记录
 */
public class ConsumptionRecordsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Record type code fixed for the adapter's life: "0" maps order states to fixed texts, "1" to
     * "4" show the record's own status name, "5" and "6" show fixed gift and bonus labels, and any
     * other value shows the status name in the closed colour.
     */
    private String consumeType;
    /**
     * Held by reference, not copied, so clearing it here also empties the caller's list.
     */
    private List<ConsumptionRecordsItem> mConsumptionRecordsItems;

    public ConsumptionRecordsAdapter(Context context, List<ConsumptionRecordsItem> consumptionRecordsItems, String type) {
        this.mContext = context;
        this.mConsumptionRecordsItems = consumptionRecordsItems;
        this.consumeType = type;
    }

    /**
     * Skips the refresh when the list is already empty; otherwise it clears the list in place and
     * notifies, so the ListView redraws with zero rows.
     */
    public void cleanBean() {
        if (mConsumptionRecordsItems.isEmpty()) {
            return;
        }
        mConsumptionRecordsItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mConsumptionRecordsItems != null ? mConsumptionRecordsItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mConsumptionRecordsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        ConsumptionRecordsItem bean = mConsumptionRecordsItems.get(position);
        // A null or empty order status leaves state at 0; a non-numeric one makes Integer.parseInt
        // throw NumberFormatException.
        int state = 0;
        if (bean.getOrder_status() != null && !"".equals(bean.getOrder_status())) {
            state = Integer.parseInt(bean.getOrder_status());
        }
        String payState = "";
        int payStateColor = 0;
        // The first use of a row inflates the layout without a parent and caches its four
        // TextViews in the tag; later calls reuse them.
        if (convertView == null) {
            itemViewHolder = new ItemViewHolder();
            convertView = View.inflate(mContext, R.layout.fragment_consumption_item, null);
            itemViewHolder.mConsumeName = (TextView) convertView.findViewById(R.id.fragment_trade_item_category);
            itemViewHolder.mPayTime = (TextView) convertView.findViewById(R.id.fragment_trade_item_time);
            itemViewHolder.mPayPrice = (TextView) convertView.findViewById(R.id.fragment_trade_item_money);
            itemViewHolder.mPayState = (TextView) convertView.findViewById(R.id.fragment_trade_item_state);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }

        //类型 0 按订单状态显示固定的状态文字
        if (TextUtils.equals(consumeType, "0")) {
            // State 0 and any unlisted state both read as new in the waiting colour; 6 is success
            // and 7 is closed.
            switch (state) {
                case 0:
                    payState = mContext.getString(R.string.fragmengt_trade_item_state_new);
                    payStateColor = ContextCompat.getColor(mContext, R.color.fragment_trade_item_state_wait);
                    break;
                case 6:
                    payState = mContext.getString(R.string.fragmengt_trade_item_state_succeed);
                    payStateColor = ContextCompat.getColor(mContext, R.color.fragment_trade_item_state_succeed);
                    break;
                case 7:
                    payState = mContext.getString(R.string.fragmengt_trade_item_state_close);
                    payStateColor = ContextCompat.getColor(mContext, R.color.fragment_trade_item_state_close);
                    break;
                default:
                    payState = mContext.getString(R.string.fragmengt_trade_item_state_new);
                    payStateColor = ContextCompat.getColor(mContext, R.color.fragment_trade_item_state_wait);
                    break;
            }
        } else if (TextUtils.equals(consumeType, "5")) {        //赠送
            payState = mContext.getString(R.string.fragmengt_trade_item_state_gift);
            payStateColor = ContextCompat.getColor(mContext, R.color.fragment_trade_item_time);
        } else if (TextUtils.equals(consumeType, "6")) {  //奖金
            payState = mContext.getString(R.string.fragmengt_trade_item_state_earn);
            payStateColor = ContextCompat.getColor(mContext, R.color.fragment_trade_item_time);
        } else if (TextUtils.equals(consumeType, "1") || TextUtils.equals(consumeType, "2") || TextUtils.equals(consumeType, "3")
                || TextUtils.equals(consumeType, "4")) {
            // The text comes from the record itself and only the colour follows the state. For
            // example, type "2" with status "5" shows the record's status name in the success
            // colour, while state 6 and unknown states use the closed colour.
            payState = bean.getOrder_status_name();
            switch (state) {
                case 1:
                    payStateColor = ContextCompat.getColor(mContext, R.color.fragment_trade_item_state_wait);
                    break;
                case 2:
                    payStateColor = ContextCompat.getColor(mContext, R.color.fragment_trade_item_state_wait);
                    break;
                case 3:
                    payStateColor = ContextCompat.getColor(mContext, R.color.fragment_trade_item_state_wait);
                    break;
                case 4:
                    payStateColor = ContextCompat.getColor(mContext, R.color.fragment_trade_item_state_succeed);
                    break;
                case 5:
                    payStateColor = ContextCompat.getColor(mContext, R.color.fragment_trade_item_state_succeed);
                    break;
                case 6:
                    payStateColor = ContextCompat.getColor(mContext, R.color.fragment_trade_item_state_close);
                    break;
                default:
                    payStateColor = ContextCompat.getColor(mContext, R.color.fragment_trade_item_state_close);
                    break;
            }
        } else {
            payState = bean.getOrder_status_name();
            payStateColor = ContextCompat.getColor(mContext, R.color.fragment_trade_item_state_close);
        }

        // A missing or empty name falls back to a fixed string resource.
        if (bean.getConsume_name() != null && !"".equals(bean.getConsume_name())) {
            itemViewHolder.mConsumeName.setText(bean.getConsume_name());
        } else {
            itemViewHolder.mConsumeName.setText(R.string.shopdetail_pager_title);
        }
        // Only type "0" passes create_time through TimeUtil to get milliseconds and reformat it;
        // other types show the string as received.
        if (TextUtils.equals("0", consumeType)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(TimeUtil.getLongDateTime(bean.getCreate_time()));
            itemViewHolder.mPayTime.setText(TimeUtil.dateToString(calendar.getTime()));
        } else {
            itemViewHolder.mPayTime.setText(bean.getCreate_time());
        }
        // An empty symbol defaults to the yuan sign, so a price of "12.00" with no symbol shows
        // "¥:12.00".
        String str = TextUtils.isEmpty(bean.getSymbol()) ? "¥" : bean.getSymbol();
        itemViewHolder.mPayPrice.setText(str + ":" + bean.getPay_price());
        itemViewHolder.mPayState.setText(payState);
        itemViewHolder.mPayState.setTextColor(payStateColor);
        return convertView;
    }

    /**
     * Caches the row's four TextViews, so findViewById runs once per inflated row.
     */
    private class ItemViewHolder {
        private TextView mConsumeName, mPayTime, mPayPrice, mPayState;
    }
}
