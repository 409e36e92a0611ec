/*
 * Asks the server whether an order gets a discount and passes the resulting message to a caller's
 * callback. newInstance creates a separate object for each call, holding the context used for the
 * loading dialog and string lookup. checkOrderDiscount builds a request from the order's token and
 * number. It subscribes through RetrofitManage with a ProgressSubscriber that shows a loading
 * text. The response is parsed into a ResultBean, and its reason becomes the DiscountInfo toast.
 */
package com.dratetix.gwpayment;

import android.content.Context;
import android.text.TextUtils;

import com.dratetix.gwpayment.bean.DiscountInfo;
import com.dratetix.gwpayment.bean.OrderInfo;
import com.dratetix.gwpayment.listener.PayDiscountCallback;
import com.dratetix.microbusiness.data.util.HttpInterfaceManager;
import com.dratetix.microbusiness.data.util.JsonHandleAdapter;
import com.dratetix.microbusiness.net.manager.RetrofitManage;
import com.dratetix.yjg.R;
import com.dratetix.yjg.net.util.ProgressSubscriber;
import com.dratetix.yjg.net.util.SubscriberOnNextListener;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.or.common.bean.ResultBean;

import org.json.JSONObject;

import rx.Observable;

public class CheckOrderDiscount {
    private Context mContext;

    private CheckOrderDiscount(Context context){
        mContext = context;
    }

    /**
     * Returns a new object on every call, so instances share no state.
     */
    public synchronized static CheckOrderDiscount newInstance(Context context){
        return new CheckOrderDiscount(context);
    }

    public void checkOrderDiscount(OrderInfo orderInfo, final PayDiscountCallback callback){
        Observable<JSONObject> observable = RetrofitManage.getInstance().getHttpServiceConnection()
                .checkOrderDiscount(HttpInterfaceManager.checkOrderDiscount(orderInfo.getToken(), orderInfo.getOrderNum()));
        RetrofitManage.getInstance().toSubscribe(observable, new ProgressSubscriber<JSONObject>(
                mContext, R.string.common_loading_text_query, new SubscriberOnNextListener<JSONObject>() {
            @Override
            public void onNext(JSONObject o) {
                ResultBean resultBean;
                // The JSON response is turned into a string before JsonHandleAdapter parses it
                // into a ResultBean.
                if (o instanceof JSONObject) {
                    resultBean = JsonHandleAdapter.checkSkuPointsPayOrder(NBSJSONObjectInstrumentation.toString((JSONObject) o));
                } else {
                    resultBean = JsonHandleAdapter.checkSkuPointsPayOrder(o.toString());
                }
                if(null != resultBean){
                    // With code "1" the server reason is replaced by the success string, unless
                    // the result data is "2", in which case the server reason is kept. Any other
                    // code passes the server reason through unchanged.
                    if ("1".equals(resultBean.getResultCode())) {
                        String dialogType = (String) resultBean.getResultData();
                        if (!TextUtils.equals("2", dialogType)) {
                            resultBean.setReason(mContext.getString(R.string.zgpay_succ));
                        }
                    }
                    // Only the toast is filled; dialogType stays null. When parsing yields null,
                    // the callback is never called.
                    callback.payDiscountInfo(new DiscountInfo(resultBean.getReason()));
                }
            }
        }));
    }
}
