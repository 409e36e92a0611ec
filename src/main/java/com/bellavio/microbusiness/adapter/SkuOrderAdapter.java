/*
 * Renders each vending-machine order as a list row and wires the row's buttons to the screens that
 * act on that order. getView recycles rows through a tagged ViewHolder and picks which controls to
 * show from the order's state string and take type. Unpaid orders get a countdown, but only once
 * setServerTime has been called with a non-null value. Each click listener keeps the order it was
 * built with, then opens the details, cancel, pay or pickup screen or a phone dialer. Before most
 * of these screens open, sendClickId posts the order id to the Handler passed to the constructor.
 */
package com.bellavio.microbusiness.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavio.library.util.GlideUtils;
import com.bellavio.library.util.TimeUtil;
import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.data.bean.SkuOrderItem;
import com.bellavio.microbusiness.data.bean.SkuStoreItem;
import com.bellavio.microbusiness.test.PayOrderInfo;
import com.bellavio.microbusiness.ui.activity.SkuCancelOrderActivity;
import com.bellavio.microbusiness.ui.activity.SkuConfirmOrderActivity;
import com.bellavio.microbusiness.ui.activity.SkuOrderDetailsActivity;
import com.bellavio.microbusiness.ui.activity.SkuPayActivity;
import com.bellavio.microbusiness.util.SkuPublicFunction;
import com.dratetix.yjg.widget.Anticlockwise;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Calendar;
import java.util.List;

/**
 * 售卖机订单界面adapter
 */
public class SkuOrderAdapter extends BaseAdapter {
    public static final String TAG = "SkuOrderAdapter";

    /**
     * Held as an Activity rather than a plain Context, because the click listeners start
     * activities and call overridePendingTransition on it.
     */
    private Activity mContext;

    /**
     * The caller's list is stored by reference, so cleanAdapter empties the caller's own list.
     */
    private List<SkuOrderItem> mSkuOrderItems;

    /**
     * Overwritten on every getView call. Listeners therefore capture their order in their
     * constructors instead of reading this field later.
     */
    private SkuOrderItem mSkuOrderItem;

    private LayoutInflater inflater = null;

    /**
     * Reassigned on every getView call, so it points at whichever row was bound last. The
     * listeners read it only to compare view ids, and those ids are the same in every row.
     */
    private ViewHolder holder = null;

    private Handler mHandler;

    /**
     * Null until setServerTime is called. getView only checks it for null to decide whether unpaid
     * orders get a countdown.
     */
    private String time_server;

    public SkuOrderAdapter(Activity context, List<SkuOrderItem> skuOrderItems, Handler handler) {
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSkuOrderItems = skuOrderItems;
        mHandler = handler;
    }

    @Override
    public int getCount() {
        // Returns zero for a null list, so the list view can be attached before data arrives.
        return mSkuOrderItems != null ? mSkuOrderItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mSkuOrderItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across reorders or clears.
        return position;
    }

    public void cleanAdapter() {
        // Notifies only when something was actually removed, which avoids a redundant relayout on
        // an already empty list.
        if (!mSkuOrderItems.isEmpty()) {
            mSkuOrderItems.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Call this before notifyDataSetChanged. Rows bound earlier keep their countdown hidden until
     * they are rebound.
     */
    public void setServerTime(String time) {
        time_server = time;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mSkuOrderItem = mSkuOrderItems.get(position);
        // A fresh row is inflated and its child views are cached in a ViewHolder stored as the
        // row's tag. A recycled row reuses that tag, so every field set below must be set again
        // for the new order.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_sku_order_item, parent, false);
            holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.sku_order_item_relativelayout);
            holder.storeImg = (ImageView) convertView.findViewById(R.id.sku_order_item_rl_img);
            holder.storeName = (TextView) convertView.findViewById(R.id.sku_order_item_rl_tv_name);
            holder.orderDate = (TextView) convertView.findViewById(R.id.sku_order_item_rl_tv_date);
            holder.orderOperate = (TextView) convertView.findViewById(R.id.sku_order_item_rl_btn_order_operate);
            holder.money = (TextView) convertView.findViewById(R.id.sku_order_item_rl_tv_money);
            holder.goodsAmount = (TextView) convertView.findViewById(R.id.sku_order_item_rl_tv_amount);
            holder.state = (TextView) convertView.findViewById(R.id.sku_order_item_rl_tv_order_state);
            holder.del = (TextView) convertView.findViewById(R.id.sku_order_item_rl_btn_order_del);
            holder.time_server = (Anticlockwise) convertView.findViewById(R.id.sku_order_item_time_server);
            holder.mLayout = (LinearLayout) convertView.findViewById(R.id.sku_order_item_ll_operate);
            holder.call = (TextView) convertView.findViewById(R.id.sku_order_item_rl_btn_order_call);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.storeName.setText(mSkuOrderItem.getStoreItem().getName());

        // Take type "2" rows show the quick-pay label with the paid amount. All other take types
        // show the goods count with the order total.
        if (mSkuOrderItem.getMachine_take_type().equals("2")) {//2-极速取
            holder.goodsAmount.setText(mContext.getString(R.string.zg_quick_pay_quick_pay));
            holder.money.setText("¥" + mSkuOrderItem.getPayAmount());
        } else {
            holder.goodsAmount.setText(mSkuOrderItem.getGoodsTotal() + mContext.getString(R.string.sku_tv_order_goods_num));
            holder.money.setText("¥" + mSkuOrderItem.getMoneyTotal());
        }
        holder.state.setText(mSkuOrderItem.getOrderOperate());

        // 订单状态：0-待付款；2-待取货；3-货还在；4、6、10-显示联系电话
        if (TextUtils.equals(mSkuOrderItem.getState(), "0")) {
            // The order time is stored in seconds. Multiplying by 1000 gives the milliseconds that
            // System.currentTimeMillis uses.
            Long orderTime = Long.parseLong(mSkuOrderItem.getOrderTime()) * 1000;//下单时间
            // The countdown branch runs only after setServerTime has supplied a non-null value.
            // The value itself is not read here. When it is null, or the order has already timed
            // out, this row's operate controls and countdown stay hidden.
            holder.mLayout.setVisibility(View.GONE);
            holder.orderOperate.setVisibility(View.GONE);
            holder.del.setVisibility(View.GONE);
            holder.time_server.setVisibility(View.GONE);
            if (time_server != null) {
                Long nowTime = System.currentTimeMillis();//本地当前时间
                // Example: order time 1,000,000 s becomes 1,000,000,000 ms. If now is
                // 1,000,300,000 ms, this gives 300 elapsed seconds. With a cancel time of 900 the
                // check below passes.
                Long time_count = (nowTime - orderTime) / 1000;//下单后已过去的秒数
                Long order_canceltime = Long.parseLong(mSkuOrderItem.getOrder_canceltime());//订单超时取消时长(秒)
                // An elapsed time equal to the cancel time still counts as open. The countdown
                // then starts at about zero.
                if (time_count <= order_canceltime) {//判断该订单是否已经超时取消
                    holder.mLayout.setVisibility(View.VISIBLE);
                    holder.orderOperate.setVisibility(View.VISIBLE);
                    holder.orderOperate.setText(mContext.getString(R.string.sku_tv_order_payment_goods));
                    holder.del.setVisibility(View.VISIBLE);
                    holder.time_server.setVisibility(View.VISIBLE);
                    // Continuing the example: (1,000,000,000 + 900,000 − 1,000,300,000) / 1000 =
                    // 600 seconds left. Integer division drops any partial second.
                    Long realRemainingTime = (orderTime + order_canceltime * 1000 - nowTime) / 1000;//订单剩余时间
                    holder.time_server.setTime(realRemainingTime);
                    // reset runs after setTime so the recycled countdown restarts from this
                    // order's remaining time, not the previous row's.
                    holder.time_server.reset();
                    // The listener keeps this row view so it can hide the row's controls when the
                    // countdown finishes.
                    holder.time_server.setOnTimeCompleteListener(new TimeCompleteListener( convertView));

                }
            }
            holder.call.setVisibility(View.GONE);
        } else if (TextUtils.equals(mSkuOrderItem.getState(), "2")) {//2：待取货
            // For take type "1", a pending-pickup order shows no pickup or delete buttons. Other
            // take types get a pickup button, and the countdown is hidden in case this row was
            // last used by an unpaid order.
            if (TextUtils.equals("1", mSkuOrderItem.getMachine_take_type())) {
                holder.mLayout.setVisibility(View.GONE);
                holder.orderOperate.setVisibility(View.GONE);
                holder.del.setVisibility(View.GONE);
            } else {
                holder.mLayout.setVisibility(View.VISIBLE);
                holder.time_server.setVisibility(View.GONE);
                holder.orderOperate.setVisibility(View.VISIBLE);
                holder.del.setVisibility(View.VISIBLE);
                holder.orderOperate.setText(mContext.getString(R.string.sku_tv_order_take_goods));
            }
            holder.call.setVisibility(View.GONE);
        } else if (TextUtils.equals(mSkuOrderItem.getState(), "3")) {//3：货还在
            // Goods-still-there orders show the pickup button unless the take type is "1". Delete
            // is always hidden here, and the call button is always shown.
            if (TextUtils.equals("1", mSkuOrderItem.getMachine_take_type())) {
                holder.mLayout.setVisibility(View.GONE);
                holder.orderOperate.setVisibility(View.GONE);

            } else {
                holder.mLayout.setVisibility(View.VISIBLE);
                holder.time_server.setVisibility(View.GONE);
                holder.orderOperate.setVisibility(View.VISIBLE);
                holder.orderOperate.setText(mContext.getString(R.string.sku_tv_order_take_goods));
            }
            holder.del.setVisibility(View.GONE);
            holder.call.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(mSkuOrderItem.getState(), "4")
                || TextUtils.equals(mSkuOrderItem.getState(), "6")
                || TextUtils.equals(mSkuOrderItem.getState(), "10")) {
            // States 4, 6 and 10 only offer the call button.
            holder.mLayout.setVisibility(View.GONE);
            holder.orderOperate.setVisibility(View.GONE);
            holder.del.setVisibility(View.GONE);
            holder.call.setVisibility(View.VISIBLE);

        } else {
            // Any other state hides every action, so a recycled row cannot keep buttons left over
            // from an earlier order.
            holder.mLayout.setVisibility(View.GONE);
            holder.orderOperate.setVisibility(View.GONE);
            holder.del.setVisibility(View.GONE);
            holder.call.setVisibility(View.GONE);
        }

        Calendar calendar = Calendar.getInstance();
        // The same seconds value is formatted as a date in the device's default time zone.
        calendar.setTimeInMillis(Long.parseLong(mSkuOrderItem.getOrderTime()) * 1000);
        holder.orderDate.setText(TimeUtil.getDateFormat(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"));

        // New listeners are created on every bind so each one captures this row's current order. A
        // recycled row's old listeners would otherwise act on the order it showed before.
        holder.mRelativeLayout.setOnClickListener(new OnClickListenerRelativeLayout(mSkuOrderItem));
        holder.mLayout.setOnClickListener(new OrderOperateListener(mSkuOrderItem));
        holder.del.setOnClickListener(new DelListener(mSkuOrderItem));
        holder.call.setOnClickListener(new CallListener(mSkuOrderItem));
        // The store image is loaded into the recycled ImageView, replacing the previous row's
        // picture.
        GlideUtils.loadImageView(mContext, mSkuOrderItem.getStoreItem().getImgUrl(), holder.storeImg);

        return convertView;
    }

    /**
     * Opens the order details screen, passing the order code and type.
     */
    private class OnClickListenerRelativeLayout implements View.OnClickListener {
        private SkuOrderItem skuOrderItem;

        OnClickListenerRelativeLayout(SkuOrderItem mSkuOrderItem) {
            this.skuOrderItem = mSkuOrderItem;
        }

        @Override
        public void onClick(View view) {
            // The trace enter and exit calls bracket each click handler.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Every row has the same view ids, so this check only confirms the click came from the
            // row layout. It does not identify the row; the captured order does that.
            if (view.getId() == holder.mRelativeLayout.getId()) {
                sendClickId(skuOrderItem);
                Intent intent = new Intent(mContext, SkuOrderDetailsActivity.class);
                intent.putExtra("TAG", "SkuOrderAdapter");
                intent.putExtra("Code", skuOrderItem.getCode());//order number
                intent.putExtra("Type", skuOrderItem.getType());//1：单格商品，2：整杯商品，3：默认
                mContext.startActivity(intent);
                mContext.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Opens the cancel screen with the whole order as an extra. The delete button is only visible
     * for unpaid and pending-pickup orders.
     */
    private class DelListener implements View.OnClickListener {
        private SkuOrderItem skuOrderItem;

        DelListener(SkuOrderItem mSkuOrderItem) {
            this.skuOrderItem = mSkuOrderItem;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (view.getId() == holder.del.getId()) {
                sendClickId(skuOrderItem);
                Intent it = new Intent(mContext, SkuCancelOrderActivity.class);
                it.putExtra("orderItem", skuOrderItem);
                it.putExtra("resourceClass", "SkuOrderAdapter");
                mContext.startActivity(it);
                mContext.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Shows a chooser of contact numbers and dials the one picked.
     */
    private class CallListener implements View.OnClickListener {
        private SkuOrderItem skuOrderItem;

        CallListener(SkuOrderItem mSkuOrderItem) {
            this.skuOrderItem = mSkuOrderItem;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            final String[] phoneNumbers = SkuPublicFunction.getPhoneNumberList(skuOrderItem);

            // When no numbers are available the click does nothing. The trace is exited before
            // returning so enter and exit stay paired.
            if (phoneNumbers == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.dialog_submit_btn_call);
            builder.setItems(phoneNumbers, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNumbers[which]);
                    intent.setData(data);
                    mContext.startActivity(intent);
                }
            });
            builder.show();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Handles the action area for both unpaid orders, which go to payment, and pending-pickup or
     * goods-still-there orders, which go to pickup. Clicks in any other state do nothing.
     */
    private class OrderOperateListener implements View.OnClickListener {
        private SkuOrderItem skuOrderItem;

        OrderOperateListener(SkuOrderItem mSkuOrderItem) {
            this.skuOrderItem = mSkuOrderItem;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (view.getId() == holder.mLayout.getId()) {
                if (TextUtils.equals(skuOrderItem.getState(), "0")) {
                    sendClickId(skuOrderItem);
                    Intent itPay = new Intent(mContext, SkuPayActivity.class);
                    itPay.putExtra("TAG", "SkuOrderAdapter");
                    // Builds the payment summary from the order fields so the pay screen needs no
                    // reload.
                    PayOrderInfo info = new PayOrderInfo();
                    info.setAmount(skuOrderItem.getMoneyTotal());
                    info.setOrderId(skuOrderItem.getId());
                    info.setOrderNum(skuOrderItem.getCode());
                    info.setCreate_time(skuOrderItem.getOrderTime());
                    info.setFreight(skuOrderItem.getSendCost());
                    info.setStore_name(skuOrderItem.getStoreItem().getName());
                    itPay.putExtra("PayOrderInfo", info);
                    // A store description is rebuilt from the order's nested store, but with the
                    // order's own type.
                    SkuStoreItem storeInfo = new SkuStoreItem();
                    storeInfo.setName(skuOrderItem.getStoreItem().getName());
                    storeInfo.setType(skuOrderItem.getType());
                    storeInfo.setAddress(skuOrderItem.getStoreItem().getAddress());
                    storeInfo.setId(skuOrderItem.getStoreItem().getId());

                    storeInfo.setImgUrl(skuOrderItem.getStoreItem().getImgUrl());

                    itPay.putExtra("storeInfo", storeInfo);
                    mContext.startActivity(itPay);
                    mContext.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                } else if (TextUtils.equals(skuOrderItem.getState(), "2") || TextUtils.equals(skuOrderItem.getState(), "3")) {
                    // This path does not call sendClickId, unlike the details, cancel and pay
                    // paths.
                    Intent it = new Intent(mContext, SkuConfirmOrderActivity.class);//立即取货批号及订单金额
                    it.putExtra("TotalMoney", skuOrderItem.getMoneyTotal());
                    it.putExtra("goodsCode", skuOrderItem.getGoods_code());
                    it.putExtra("orderCode", skuOrderItem.getCode());
                    mContext.startActivity(it);
                    mContext.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Runs when an unpaid order's countdown reaches zero. It hides the action area and delete
     * button on the row view it was bound with, and leaves the countdown view itself untouched.
     */
    private class TimeCompleteListener implements Anticlockwise.OnTimeCompleteListener {

        private View convertView;

        TimeCompleteListener(View convertView) {
            this.convertView = convertView;
        }

        @Override
        public void onTimeComplete() {
            ViewHolder mholder = getViewHolder(convertView);
            mholder.mLayout.setVisibility(View.GONE);
            mholder.del.setVisibility(View.GONE);
        }

    }

    /**
     * Posts message code 1 with the order id under key "id" to the host handler. The handler's
     * reaction is up to the caller that supplied it.
     */
    private void sendClickId(SkuOrderItem skuOrderItem) {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("id", skuOrderItem.getId());
        message.setData(bundle);
        message.what = 1;
        mHandler.sendMessage(message);
    }

    /**
     * Walks up the view hierarchy until it finds a view whose tag is set. For a row view created
     * in getView the tag is set, so the row's own holder is returned at once.
     */
    public ViewHolder getViewHolder(View view) {
        return (view.getTag() == null) ? getViewHolder((View) view.getParent()) : (ViewHolder) view.getTag();
    }

    /**
     * Caches one row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        private ImageView storeImg;
        private TextView storeName;
        private TextView orderDate;
        private TextView orderOperate;
        private TextView money;
        private TextView goodsAmount;
        private TextView state;
        private TextView del;
        private Anticlockwise time_server;
        private LinearLayout mLayout;
        private TextView call;
        private RelativeLayout mRelativeLayout;
    }

}
