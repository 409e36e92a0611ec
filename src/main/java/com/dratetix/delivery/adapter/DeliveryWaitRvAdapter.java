/*
 * Shows the open orders in the grab-order hall, one row per WaitOrderBean, each with a grab
 * button. When a button is clicked, the order stored in its tag is copied into the shared
 * waitOrderBean field. grabOrder then checks the network, decrypts the saved token and builds the
 * request parameters through HttpInterfaceManager. It sends the request through RetrofitManage,
 * behind a progress dialog. Because the adapter casts its Context to Activity for toasts and
 * dialogs, it must be built with an Activity.
 */
package com.dratetix.delivery.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.delivery.bean.WaitOrderBean;
import com.dratetix.delivery.http.HttpInterfaceManager;
import com.dratetix.microbusiness.data.util.JsonHandleAdapter;
import com.dratetix.microbusiness.net.manager.RetrofitManage;
import com.dratetix.yjg.R;
import com.dratetix.yjg.net.util.ProgressSubscriber;
import com.dratetix.yjg.net.util.SubscriberOnNextListener;
import com.dratetix.yjg.util.DesUtil;
import com.dratetix.yjg.util.DialogUtils;
import com.dratetix.yjg.util.LogManager;
import com.dratetix.yjg.util.NetWorkUtils;
import com.dratetix.yjg.util.PreferenceUtils;
import com.dratetix.yjg.util.TimeUtil;
import com.dratetix.yjg.widget.ToastDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.or.common.bean.ResultBean;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;

/**
 * (抢单大厅)数据适配器
 */
public class DeliveryWaitRvAdapter extends RecyclerView.Adapter<DeliveryWaitRvAdapter.DeliveryViewHolder>
        implements View.OnClickListener {

    private Context mContext;

    private List<WaitOrderBean> mOrderItems;

    /**
     * Shared between binding, clicks and grabOrder. Every bind overwrites it, so onClick must
     * reload it from the button tag before grabOrder reads its store id and code.
     */
    private WaitOrderBean waitOrderBean;

    public DeliveryWaitRvAdapter(Context mContext, List<WaitOrderBean> orderItems) {
        this.mContext = mContext;
        this.mOrderItems = orderItems;
    }

    /**
     * 清空适配器
     */
    public void cleanAdapter() {
        if (!mOrderItems.isEmpty()) {
            mOrderItems.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public DeliveryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_delivery_order_item, parent, false);
        return new DeliveryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeliveryViewHolder holder, final int position) {
        if (holder instanceof DeliveryViewHolder) {
            // After binding, the field holds the last bound row, not the clicked one; the tag
            // below keeps each button tied to its own order.
            waitOrderBean = mOrderItems.get(position);
            // 记住按钮所属的订单，点击时取回
            holder.fight_btn.setTag(waitOrderBean);
            holder.fight_btn.setOnClickListener(this);
            holder.delivery_price.setText(waitOrderBean.getTotal_price());
            holder.obtain_address.setText(waitOrderBean.getPickup_goods_address());
            holder.delivery_address.setText(waitOrderBean.getSend_goods_address().toString());
            //设置时间戳
            Calendar calendar = Calendar.getInstance();
            // Seconds are converted to milliseconds. Long.parseLong returns a long, so multiplying
            // by the int 1000 stays in long range, e.g. "1500000000" becomes 1500000000000.
            calendar.setTimeInMillis(Long.parseLong(waitOrderBean.getCreate_time()) * 1000);
            holder.delivery_time.setText(TimeUtil.dateToString(calendar.getTime()));
        }
    }

    @Override
    public int getItemCount() {
        return mOrderItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets a distinct view type, so a holder is only reused for the same
        // position.
        return position;
    }

    /**
     * 抢单
     */
    private void grabOrder() {
        // The request is treated as offline only when both the mobile-data and the Wi-Fi checks
        // fail. The (Activity) cast throws ClassCastException if the adapter was given a
        // non-Activity context.
        if (!NetWorkUtils.checkMobileNet(mContext) &&
                !NetWorkUtils.checkMobileWifi(mContext)) {
            ToastDialog.show((Activity) mContext,
                    mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        } else {
            //从SharedPreferences中获取Token 并解码
            String decodeToken = decryptDes(PreferenceUtils.getPrefString(mContext, "GwkeyPref",
                    "token_old", ""));
            // decryptDes returns "" when decryption fails, so a missing or unreadable token ends
            // the grab silently, with no message shown.
            if (TextUtils.isEmpty(decodeToken)) {
                return;
            }
            //接口回调（传：1.token 2.storeId 3.orderCode）
            Observable<JSONObject> observable = RetrofitManage.getInstance().getHttpServiceConnection().grabOrder(HttpInterfaceManager.newInstance(mContext)
                    .grabOder(decodeToken, waitOrderBean.getStore_id(), waitOrderBean.getCode()));
            // ProgressSubscriber shows a loading dialog while the request is in flight; only
            // onNext is handled here.
            RetrofitManage.getInstance().toSubscribe(observable, new ProgressSubscriber<>(mContext, R.string.zgpay_rl_pop_dialog_load, new SubscriberOnNextListener<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {

                    ResultBean resultBean = JsonHandleAdapter.getSkuOrderDetails(!(jsonObject instanceof JSONObject) ?
                            jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject));

                    if (resultBean != null) {
                        // Only result code "1" shows the server's reason text; any other code, or
                        // a null parse result, shows nothing.
                        if (TextUtils.equals("1", resultBean.getResultCode())) {
                            ToastDialog.show((Activity) mContext, resultBean.getReason(), Toast.LENGTH_SHORT);
                        }

                    }
                }
            }));
        }
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter call here and its exit call at the end bracket the whole click
        // handling.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.delivery_fight_btn:
                //抢单
                if (v.getTag() instanceof WaitOrderBean) {
                    waitOrderBean = (WaitOrderBean) v.getTag();
                }
                grabOrder();
                // The reminder dialog opens right after the request is started, before its
                // asynchronous response arrives, whatever the outcome.
                new DialogUtils().showNativeDialogSingleBtn((Activity) mContext, "抢单不超过4", "提醒");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 待配送Holder布局
     */
    public class DeliveryViewHolder extends RecyclerView.ViewHolder {

        private TextView delivery_price;
        private TextView obtain_address;
        private TextView delivery_address;
        private TextView delivery_time;
        private Button fight_btn;

        /**
         * Views are looked up once per holder; fight_btn is the only one given a listener.
         */
        public DeliveryViewHolder(View itemView) {
            super(itemView);

            delivery_price = (TextView) itemView.findViewById(R.id.delivery_fight_price);
            obtain_address = (TextView) itemView.findViewById(R.id.delivery_obtain_address);
            delivery_address = (TextView) itemView.findViewById(R.id.delivery_delivery_address);
            delivery_time = (TextView) itemView.findViewById(R.id.delivery_delivery_time);
            fight_btn = (Button) itemView.findViewById(R.id.delivery_fight_btn);
        }
    }

    /**
     * des解密
     *
     * @param str str
     * @return String
     */
    public String decryptDes(String str) {
        // Falls back to "" on any exception, which grabOrder treats as no token. The failure is
        // written to the error log and printed to the stack trace.
        String res = "";
        try {
            res = DesUtil.decryptDES(str, "20140506");
        } catch (Exception e) {
            String ClassPath = getClass().getName().toString();
            String ClassAndMethod = getClass().getName().toString() + "-decryptDes-String-";
            LogManager.printAndWriteErrorLog(ClassPath, ClassAndMethod + e.toString());
            e.printStackTrace();
        }
        return res;
    }
}
