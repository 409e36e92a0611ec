/*
 * Binds a list of sales orders into list rows, picking the status label, amount text and visible
 * actions from each order's status, order type and delivery method. Pending-payment orders younger
 * than ten minutes get an on-screen countdown; when it ends, the row's actions are hidden and a
 * cancel request is posted to the server. Row, action-area and delete taps first post the order
 * UID and row position to the owner's handler, then open the details, payment, confirm-receipt or
 * cancel screen. Payment opens only after an asynchronous order-details call succeeds. getView
 * overwrites the shared current-item and holder fields on every bind, and the click listeners read
 * that shared holder.
 */
package com.dratetix.microbusiness.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.ui.activity.PayActivity;
import com.bellavio.microbusiness.ui.activity.SkuCancelOrderActivity;
import com.bellavio.microbusiness.ui.activity.SkuConfirmOrderActivity;
import com.dratetix.yjg.ui.activity.SkuOrderDetailsActivity;
import com.dratetix.microbusiness.data.bean.DetailByCodebean;
import com.bellavio.library.bean.PayActivityBean;
import com.dratetix.microbusiness.data.bean.SkuOrderInfo;
import com.dratetix.microbusiness.data.bean.requestjsonbean.CancelOrderParam;
import com.dratetix.microbusiness.data.util.SkuUtils;
import com.dratetix.sku.net.SkuBaseResponse;
import com.dratetix.sku.net.SkuRetrofitManage;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.util.GlideUtils;
import com.dratetix.yjg.util.TimeUtil;
import com.dratetix.yjg.widget.Anticlockwise;
import com.dratetix.yjg.widget.ToastDialog;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SkuOrderAdapter extends BaseAdapter {

    /**
     * Sent as the "TAG" extra so the details and payment screens can tell they were opened from
     * this adapter.
     */
    public static final String TAG = "SkuOrderAdapter";
    private Activity mContext;
    private LayoutInflater inflater = null;
    private List<SkuOrderInfo.ListBean> mSkuOrderItems;
    /**
     * Order most recently bound by getView; it is reassigned on every call, so it names the
     * current row only while that call runs.
     */
    private SkuOrderInfo.ListBean mSkuOrderItem;
    /**
     * Holder of the most recently bound row. The click listeners compare the clicked view's id
     * against this holder's views, which matches for any row because every row is inflated from
     * the same layout ids.
     */
    private ViewHolder holder = null;
    /**
     * Only checked against null: the pay countdown appears only after setServerTime has received a
     * non-null value. The elapsed time itself comes from the device clock.
     */
    private String time_server;
    /**
     * Receives a message with what = 1 for each row, action or delete tap; see sendClickId.
     */
    private Handler mHandler;
    /**
     * Details from the last successful getDetailByCode response, used to fill the payment point
     * limit.
     */
    private DetailByCodebean mDetailOrderData;

    public SkuOrderAdapter(Activity context, List<SkuOrderInfo.ListBean> items, Handler handler) {
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list is kept by reference, so cleanAdapter empties that same list, and the
        // caller's later changes show up after notifyDataSetChanged.
        mSkuOrderItems = items;
        mHandler = handler;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows instead of failing.
        return mSkuOrderItems != null ? mSkuOrderItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mSkuOrderItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * 清空适配器数据缓存
     */
    public void cleanAdapter() {
        // Skips the refresh when there is nothing to remove.
        if(!mSkuOrderItems.isEmpty()){
            mSkuOrderItems.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * 设置服务器当前时间
     *
     * @param time
     */
    public void setServerTime(String time) {
        // See time_server: any non-null string enables the pay countdown.
        time_server = time;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mSkuOrderItem = mSkuOrderItems.get(position);
        // Stores the row index on the item so sendClickId can report where the tapped order sits.
        mSkuOrderItem.setMyPosition(position);
        if (convertView == null) {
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
            holder.mLayout = (LinearLayout) convertView.findViewById((R.id.sku_order_item_ll_operate));
            holder.call = (TextView) convertView.findViewById(R.id.sku_order_item_rl_btn_order_call);

            // The holder is tagged onto the row so that recycled rows and getViewHolder can find
            // it again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //商家名称
        holder.storeName.setText(mSkuOrderItem.getSalesOutletName());
        // Quick-pay orders (type 11) show a fixed label and the paid amount. Otherwise, delivery
        // method 3 shows the item count and total amount, and method 4 shows the item count and
        // paid amount. Any other combination leaves both texts as they were on this row view.
        if (mSkuOrderItem.getSalesOrderType() == 11) {
            holder.goodsAmount.setText(mContext.getString(R.string.zg_quick_pay_quick_pay));
            holder.money.setText("¥" + mSkuOrderItem.getPayAmount());
        } else if (Integer.toString(mSkuOrderItem.getDeliverMethodType()).equals("3")) {
            holder.goodsAmount.setText(mSkuOrderItem.getProductCount() + mContext.getString(R.string.sku_tv_order_goods_num));
            holder.money.setText("¥" + mSkuOrderItem.getTotalAmount());
        } else if (Integer.toString(mSkuOrderItem.getDeliverMethodType()).equals("4")) {
            holder.goodsAmount.setText(mSkuOrderItem.getProductCount() + mContext.getString(R.string.sku_tv_order_goods_num));
            holder.money.setText("¥" + mSkuOrderItem.getPayAmount());
        }
        // Maps status codes to labels: 1 awaiting payment, 2 awaiting shipment, 3 awaiting
        // receipt, 4 and 5 completed, and 6 completed or closed depending on the close type.
        int type = mSkuOrderItem.getSalesOrderStatus();
        String typestr = "";
        switch (type) {
            case 1:
                typestr = "待付款";
                break;
            case 2:
                typestr = "待发货";
                break;
            case 3:
                typestr = "待收货";
                break;
            case 4:
                typestr = "已完成";
                break;
            case 5:
                typestr = "已完成";
                break;
            case 6:
                // Compares the close type's string form with "6.0", as a Double 6.0 prints; a
                // close type of 6 held as an Integer prints "6" and is labeled closed.
                if (mSkuOrderItem.getSalesOrderCloseType().toString().equals("6.0")) {
                    typestr = "已完成";
                } else {
                    typestr = "已关闭";
                }
                break;
            default:
                break;

        }

        holder.state.setText(typestr);

        // Status 1 starts with every action hidden and reveals them only while the pay window is
        // still open.
        if (TextUtils.equals("" + mSkuOrderItem.getSalesOrderStatus(), "1")) {
            String createTimeStr = mSkuOrderItem.getCreateTime();
            Long create = TimeUtil.getLongDateTime(createTimeStr);
            holder.mLayout.setVisibility(View.GONE);
            holder.orderOperate.setVisibility(View.GONE);
            holder.del.setVisibility(View.GONE);
            holder.time_server.setVisibility(View.GONE);
            //支付超时
            if (time_server != null) {
                Long now = System.currentTimeMillis();
                // Age of the order in milliseconds, from its create time to the device clock.
                Long remain = now - create;
                //未超过10分钟且订单类型不是9、12时才显示支付
                if (remain <= 10 * 60 * 1000 &&
                        mSkuOrderItem.getSalesOrderType() != 9 && mSkuOrderItem.getSalesOrderType() != 12) {
                    holder.mLayout.setVisibility(View.VISIBLE);
                    holder.orderOperate.setVisibility(View.VISIBLE);
                    holder.orderOperate.setText(mContext.getString(R.string.sku_tv_order_payment_goods));
                    holder.del.setVisibility(View.VISIBLE);
                    holder.time_server.setVisibility(View.VISIBLE);
                    // Seconds left, worked through: an order created at 12:00:00 and shown at
                    // 12:03:30 has remain = 210000 ms, which passes the 600000 ms check, so the
                    // countdown starts at (600000 - 210000) / 1000 = 390 s. Orders of type 9 or 12
                    // never get the countdown.
                    holder.time_server.setTime((create + 10 * 60 * 1000 - now) / 1000);
                    holder.time_server.reset();
                    // The listener holds this row view and this order, so expiry hides the actions
                    // on this view and cancels this order.
                    holder.time_server.setOnTimeCompleteListener(new TimeCompleteListener(convertView, mSkuOrderItem));
                }
            }
            holder.call.setVisibility(View.GONE);
        } else if (TextUtils.equals("" + mSkuOrderItem.getSalesOrderStatus(), "2")) {
            // For status 2, order type 1 shows no action area; other types show the receipt action
            // and the delete button, with the countdown hidden.
            if (TextUtils.equals("1", "" + mSkuOrderItem.getSalesOrderType())) {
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
        } else if (TextUtils.equals("" + mSkuOrderItem.getSalesOrderStatus(), "3")) {

            // Status 3 works like status 2, except that the delete button is hidden for every
            // order type.
            if (TextUtils.equals("1", "" + mSkuOrderItem.getSalesOrderType())) {
                holder.mLayout.setVisibility(View.GONE);
                holder.orderOperate.setVisibility(View.GONE);

            } else {
                holder.mLayout.setVisibility(View.VISIBLE);
                holder.time_server.setVisibility(View.GONE);
                holder.orderOperate.setVisibility(View.VISIBLE);
                holder.orderOperate.setText(mContext.getString(R.string.sku_tv_order_take_goods));
            }
            holder.del.setVisibility(View.GONE);
            holder.call.setVisibility(View.GONE);
        } else if (TextUtils.equals("" + mSkuOrderItem.getSalesOrderStatus(), "4")) {//已完成
            holder.mLayout.setVisibility(View.GONE);
            holder.orderOperate.setVisibility(View.GONE);
            holder.del.setVisibility(View.GONE);
            holder.call.setVisibility(View.GONE);
        } else if (TextUtils.equals("" + mSkuOrderItem.getSalesOrderStatus(), "6")) {
            holder.mLayout.setVisibility(View.GONE);
            holder.orderOperate.setVisibility(View.GONE);
            holder.del.setVisibility(View.GONE);
            holder.call.setVisibility(View.GONE);
        } else if (TextUtils.equals("" + mSkuOrderItem.getSalesOrderStatus(), "10")) {
            holder.mLayout.setVisibility(View.GONE);
            holder.orderOperate.setVisibility(View.GONE);
            holder.del.setVisibility(View.GONE);
            holder.call.setVisibility(View.GONE);
        } else {
            holder.mLayout.setVisibility(View.GONE);
            holder.orderOperate.setVisibility(View.GONE);
            holder.del.setVisibility(View.GONE);
            holder.call.setVisibility(View.GONE);
        }

        Calendar calendar = Calendar.getInstance();
        // The create time is parsed again here and reformatted as year-month-day
        // hour:minute:second for the date column.
        calendar.setTimeInMillis(TimeUtil.getLongDateTime(mSkuOrderItem.getCreateTime()));
        holder.orderDate.setText(TimeUtil.getDateFormat(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
        // Each listener is created per bind and holds the order bound now, so a tap acts on the
        // order this row showed when it was bound.
        holder.mRelativeLayout.setOnClickListener(new OnClickListenerRelativeLayout(mSkuOrderItem));
        holder.mLayout.setOnClickListener(new OrderOperateListener(mSkuOrderItem));
        holder.del.setOnClickListener(new DelListener(mSkuOrderItem));
        holder.call.setOnClickListener(new CallListener(mSkuOrderItem));
        // SkuUtils turns the store logo path into a full URL before loading.
        GlideUtils.loadImageView(mContext, SkuUtils.getImageUrlPath(mSkuOrderItem.getLogo()), holder.storeImg);
        return convertView;
    }

    /**
     * 取消订单
     */
    private void doCancelOrder(SkuOrderInfo.ListBean mSkuOrderItemTimeListener) {
        // Cancel requests carry only the order UID and a fixed reason string for a payment
        // timeout.
        CancelOrderParam cancelOrderParam = new CancelOrderParam();
        cancelOrderParam.setSalesOrderUID(mSkuOrderItemTimeListener.getSalesOrderUID());
        cancelOrderParam.setCancelReason("待付款超时");
        //描述请求主体将包含一个 UTF-8 编码的 JSON 对象
        MediaType type = MediaType.parse("application/json; " +
                "charset=utf-8");
        //将取消订单参数转化为json
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(type, gson.toJson(cancelOrderParam));
        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().cancelOrder(body);
        // The call runs asynchronously, and neither callback changes the list or the screen, so
        // the row refreshes only when the owner reloads its data.
        call.enqueue(new Callback<SkuBaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                if (response.body() == null) {
                    return;
                } else if (!response.isSuccessful() || !"1000".equals(response.code())) {
                    return;
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {

            }
        });
    }

    /**
     * 发送ID
     *
     * @param skuOrderItem
     */
    private void sendClickId(SkuOrderInfo.ListBean skuOrderItem) {
        // Message.obtain reuses a pooled message. The owning handler reads what = 1 with the keys
        // "salesOrderUID" and "myPosition".
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("salesOrderUID", skuOrderItem.getSalesOrderUID());
        bundle.putInt("myPosition", skuOrderItem.getMyPosition());
        message.setData(bundle);
        message.what = 1;
        mHandler.sendMessage(message);
    }

    class ViewHolder {
        private RelativeLayout mRelativeLayout;
        private LinearLayout mLayout;
        private ImageView storeImg;
        private TextView storeName;
        private TextView orderDate;
        private TextView orderOperate;
        private TextView money;
        private TextView goodsAmount;
        private TextView state;
        private TextView del;
        private Anticlockwise time_server;
        private TextView call;
    }

    /**
     * Opens the order details screen for the tapped row.
     */
    private class OnClickListenerRelativeLayout implements View.OnClickListener {
        private SkuOrderInfo.ListBean skuOrderItem;

        OnClickListenerRelativeLayout(SkuOrderInfo.ListBean mSkuOrderItem) {
            skuOrderItem = mSkuOrderItem;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == holder.mRelativeLayout.getId()) {
                sendClickId(skuOrderItem);
                Intent intent = new Intent(mContext, SkuOrderDetailsActivity.class);
                intent.putExtra("TAG", TAG);
                intent.putExtra("SalesOrderUID", skuOrderItem.getSalesOrderUID());
                // The delivery method is sent as a string under "Type", and the order type as a
                // string under "salesOrderType".
                intent.putExtra("Type", "" + skuOrderItem.getDeliverMethodType());
                intent.putExtra("SalesOutletName", skuOrderItem.getSalesOutletName());
                intent.putExtra("salesOrderType", Integer.toString(skuOrderItem.getSalesOrderType()));
                mContext.startActivity(intent);
                // Applies the slide-in and stay animations used by every screen this adapter
                // opens.
                mContext.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
            }
        }
    }

    /**
     * 获取viewholder
     *
     * @param v
     * @return
     */
    public ViewHolder getViewHolder(View v) {
        // Walks up the parent chain until it reaches a view with a tag, which is the row view
        // tagged in getView, and returns that holder.
        return v.getTag() == null ? getViewHolder((View) v.getParent()) : (ViewHolder) v.getTag();
    }


    private class OrderOperateListener implements View.OnClickListener {
        private SkuOrderInfo.ListBean skuOrderItem;
        OrderOperateListener(SkuOrderInfo.ListBean mSkuOrderItem) {
            skuOrderItem = mSkuOrderItem;
        }

        @Override
        public void onClick(View view) {
            // Status 1 goes to payment through getDetailByCode. Statuses 2 and 3 open the
            // confirm-receipt screen with the paid amount, UID and delivery code. Other statuses
            // do nothing after the handler message.
            if (view.getId() == holder.mLayout.getId()) {
                sendClickId(skuOrderItem);
                if (TextUtils.equals("" + skuOrderItem.getSalesOrderStatus(), "1")) {//去支付
                    getDetailByCode(skuOrderItem);
                } else if (TextUtils.equals("" + skuOrderItem.getSalesOrderStatus(), "2") || TextUtils.equals("" + skuOrderItem.getSalesOrderStatus(), "3")) {//确认收货

                    Intent it = new Intent(mContext, SkuConfirmOrderActivity.class);
                    it.putExtra("TotalMoney", String.valueOf(skuOrderItem.getPayAmount()));
                    it.putExtra("SalesOrderUID", skuOrderItem.getSalesOrderUID());  //确认订单
                    it.putExtra("DeliveryCode", skuOrderItem.getDeliveryCode());
                    mContext.startActivity(it);
                    mContext.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                }
            }
        }
    }

    /**
     * Opens the cancel-order screen. The whole order object travels as an extra, so its class must
     * stay Parcelable or Serializable for putExtra to accept it; "resourceClass" tells that screen
     * which adapter opened it.
     */
    private class DelListener implements View.OnClickListener {
        private SkuOrderInfo.ListBean skuOrderItem;

        DelListener(SkuOrderInfo.ListBean mSkuOrderItem) {
            skuOrderItem = mSkuOrderItem;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == holder.del.getId()) {
                sendClickId(skuOrderItem);
                Intent it = new Intent(mContext, SkuCancelOrderActivity.class);
                it.putExtra("orderItem", skuOrderItem);
                it.putExtra("resourceClass", "SkuOrderAdapter");
                mContext.startActivity(it);
                mContext.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
            }
        }
    }

    /**
     * 获取订单详情
     *
     * @param skuOrderItem
     */
    private void getDetailByCode(final SkuOrderInfo.ListBean skuOrderItem) {
        // The JSON body holds only the order UID and is built by string concatenation; the same
        // text is logged.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"salesOrderUID\":\"" + skuOrderItem.getSalesOrderUID() + "\"}");
        Log.i("获取订单详情", "{\"salesOrderUID\":\"" + skuOrderItem.getSalesOrderUID() + "\"}");

        Call<SkuBaseResponse<DetailByCodebean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .getDetailByCode(body);
        call.enqueue(new Callback<SkuBaseResponse<DetailByCodebean>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<DetailByCodebean>> call, Response<SkuBaseResponse<DetailByCodebean>> response) {

                // A 401 with no body sends the user to log in again. A successful reply with code
                // "1000" opens payment, and any other reply with a body shows its description in a
                // toast.
                if (!response.isSuccessful() && response.code() == 401 && null == response.body()) {
                    GwtKeyApp.getInstance().doReLogin(mContext);
                } else if (response.body() != null && response.isSuccessful()) {
                    if (TextUtils.equals("1000", response.body().getCode())) {
                        mDetailOrderData = response.body().getResData();
                        Intent itPay = new Intent(mContext, PayActivity.class);
                        itPay.putExtra("TAG", TAG);
                        PayActivityBean payInfo = new PayActivityBean();
                        payInfo.setTitle(skuOrderItem.getSalesOutletName());
                        payInfo.setMoney(skuOrderItem.getPayAmount());
                        // Points payment is enabled and capped at the point value from the fetched
                        // details.
                        payInfo.setPointsPay(true);
                        payInfo.setOrderNumber(skuOrderItem.getSalesOrderCode());
                        payInfo.setSalesOrderUID(skuOrderItem.getSalesOrderUID());
                        payInfo.setMaximumIntegral(mDetailOrderData.getPayMethods().getPoint());
                        itPay.putExtra("PayActivityBean", payInfo);
                        mContext.startActivity(itPay);
                        mContext.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                    } else {
                        ToastDialog.show(mContext, response.body().getDescription(), Toast.LENGTH_LONG);
                    }
                } else if (response.body() != null) {
                    ToastDialog.show(mContext, response.body().getDescription(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<DetailByCodebean>> call, Throwable t) {
                // A network failure is only logged; the user sees no message.
                Log.i("hahahahahah", "shibai" + " " + "获取订单详情");
            }
        });
    }



    /**
     * Fires when a row's pay countdown reaches zero.
     */
    private class TimeCompleteListener implements Anticlockwise.OnTimeCompleteListener {
        private View convertView;
        private SkuOrderInfo.ListBean mSkuOrderItemTimeListener;

        TimeCompleteListener(View view, SkuOrderInfo.ListBean skuOrderItem) {
            convertView = view;
            mSkuOrderItemTimeListener = skuOrderItem;
        }

        @Override
        public void onTimeComplete() {
            // Looks up the holder from the row view captured at bind time, not from the shared
            // holder field, which by now belongs to whichever row was bound last.
            ViewHolder holder = getViewHolder(convertView);
            holder.mLayout.setVisibility(View.GONE);
            holder.del.setVisibility(View.GONE);
            // Asks the server to cancel the expired order after hiding its actions.
            doCancelOrder(mSkuOrderItemTimeListener);
        }
    }

    private class CallListener implements View.OnClickListener {
        private SkuOrderInfo.ListBean skuOrderItem;

        CallListener(SkuOrderInfo.ListBean mSkuOrderItem) {
            skuOrderItem = mSkuOrderItem;
        }

        @Override
        public void onClick(View view) {
            // Builds a one-entry list from the order's mobile number for the dialog.
            final String phoneNumber = skuOrderItem.getMobile();
            final String[] phoneNumbers = {phoneNumber};
            if (phoneNumbers == null) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.dialog_submit_btn_call);
            builder.setItems(phoneNumbers, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNumbers[which]);
                    intent.setData(data);
                    mContext.startActivity(intent);
                }
            });
            builder.show();
        }
    }
}
