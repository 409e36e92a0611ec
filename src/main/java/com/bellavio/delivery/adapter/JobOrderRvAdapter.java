/*
 * Shows a list of orders in a RecyclerView, binding each UserOrderInfo's price and pickup and
 * delivery addresses into a row. A click on a view with id btn_order_rob sends a grab request for
 * an order. mUserOrderInfo is shared state: onBindViewHolder overwrites it with each bound item
 * and grabOrder reads it, so a grab uses whichever item was bound last. The Context must be an
 * Activity, because the result and error toasts cast it.
 */
package com.bellavio.delivery.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bellavio.delivery.R;
import com.bellavio.delivery.data.bean.UserOrderInfo;
import com.bellavio.delivery.data.util.HttpInterfaceManager;
import com.bellavio.delivery.util.NetWorkUtils;
import com.bellavio.library.util.DesUtil;
import com.bellavio.library.util.DialogUtils;
import com.bellavio.library.util.LogManager;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.widget.ToastDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class JobOrderRvAdapter extends RecyclerView.Adapter<JobOrderRvAdapter.JobOrderViewHolder> implements View.OnClickListener {
    /**
     * This is the caller's list object itself, not a copy, so cleanAdapter empties the caller's
     * list too.
     */
    private List<UserOrderInfo> mUserOrderInfoList;
    private UserOrderInfo mUserOrderInfo;
    private Context mContext;

    public JobOrderRvAdapter(Context context, List<UserOrderInfo> userOrderInfoList) {
        mContext = context;
        mUserOrderInfoList = userOrderInfoList;
    }

    @Override
    public JobOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.rv_item_job_order, parent, false);
        JobOrderViewHolder jobOrderViewHolder = new JobOrderViewHolder(itemView);
        return jobOrderViewHolder;
    }

    @Override
    public void onBindViewHolder(JobOrderViewHolder holder, int position) {
        if (holder instanceof JobOrderViewHolder) {
            mUserOrderInfo = mUserOrderInfoList.get(position);
            holder.tvPrice.setText(mUserOrderInfo.getTotal_price());
            holder.tvFetchAddress.setText(mUserOrderInfo.getPickup_goods_address());
            holder.tvSendAddress.setText(mUserOrderInfo.getSend_goods_address().toString());
            Calendar calendar=Calendar.getInstance();
            // delivery_time holds seconds since the epoch as a string, and multiplying by 1000
            // gives milliseconds: "1500000000" becomes 1500000000000. A non-numeric or null value
            // makes Long.parseLong throw during binding.
            calendar.setTimeInMillis(Long.parseLong(mUserOrderInfo.getDelivery_time())*1000);
        }
    }

    /**
     * Formats in the device's default time zone and locale. A new formatter is built on each call,
     * so no SimpleDateFormat instance is shared; that class is not thread-safe.
     */
    public static String dateToString( Date time ) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String ctime = formatter.format(time);
        return ctime;
    }

    @Override
    public int getItemCount() {
        return mUserOrderInfoList.size();
    }

    /**
     * Skips notifyDataSetChanged when the list is already empty, so clearing an empty adapter
     * causes no redraw.
     */
    public void cleanAdapter() {
        if (!mUserOrderInfoList.isEmpty()) {
            mUserOrderInfoList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_order_rob) {
            grabOrder();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void grabOrder() {
        // Proceeds only when mobile data or Wi-Fi is reported connected; otherwise it shows the
        // network_error string.
        if (NetWorkUtils.checkMobileNet(mContext) || NetWorkUtils.checkMobileWifi(mContext)) {
            IDataAction runAction = new IDataAction() {
                @Override
                public Object actionExecute(Object data) {
                    // Reads the stored token from the GwkeyPref preferences, with an empty string
                    // as the default, and decrypts it before the request.
                    String userToken = decryptDes(PreferenceUtils.getPrefString(mContext, "GwkeyPref", "token", ""));
                    return HttpInterfaceManager.grabOder(userToken, mUserOrderInfo.getStore_id(), mUserOrderInfo.getCode());
                }
            };
            IDataAction completeAction = new IDataAction() {
                @Override
                public Object actionExecute(Object data) {
                    // Hides the reminder dialog before inspecting the result, so it closes whether
                    // or not the request returned data.
                    DialogUtils.disMissRemind();
                    ResultBean resultBean = (ResultBean) data;
                    if (resultBean != null) {
                        // Result code "1" shows the server's reason text. "2002" and every other
                        // code show nothing, and a null result is ignored.
                        if (TextUtils.equals("1", resultBean.getResultCode())) {
                            ToastDialog.show((Activity) mContext, resultBean.getReason(), Toast.LENGTH_LONG);
                        } else if (TextUtils.equals("2002", resultBean.getResultCode())) {
                        }
                    }
                    return null;
                }
            };
            CustomRunnable run = new CustomRunnable(runAction, completeAction);
            run.startAction();
        } else {
            ToastDialog.show((Activity) mContext, mContext.getString(R.string.network_error), Toast.LENGTH_LONG);
        }
    }

    /**
     * Decrypts with DesUtil under a fixed key. On any exception it logs the error and returns an
     * empty string, so a failed decryption reaches the request as an empty token.
     */
    public String decryptDes(String keyString) {
        String desKey = "";
        try {
            desKey = DesUtil.decryptDES(keyString, "20140506");
        } catch (Exception e) {
            LogManager.printAndWriteErrorLog(getClass().getName().toString(), getClass().getName().toString() + "-decryptDes-String-" + e.toString());
            e.printStackTrace();
        }
        return desKey;
    }

    public class JobOrderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPrice;
        private TextView tvTime;
        private TextView tvFetchAddress;
        private TextView tvSendAddress;

        public JobOrderViewHolder(View itemView) {
            super(itemView);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_job_price);
            tvFetchAddress=(TextView)itemView.findViewById(R.id.tv_job_fetch_address);
            tvSendAddress=(TextView)itemView.findViewById(R.id.tv_job_send_address);
        }
    }
}
