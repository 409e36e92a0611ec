package com.dratetix.fresh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dratetix.fresh.adapter.FmStoreSubmitAdapter;
import com.bellavio.library.bean.PayActivityBean;
import com.dratetix.microbusiness.data.bean.SkuGoodsItem;
import com.dratetix.microbusiness.data.bean.SkuStoreItem;
import com.dratetix.microbusiness.data.util.HttpInterfaceManager;
import com.dratetix.microbusiness.util.SkuGoodsInfoManagerUtil;
import com.dratetix.yjg.R;
import com.dratetix.yjg.data.UserInformation;
import com.dratetix.yjg.data.bean.PayOrderInfo;
import com.dratetix.yjg.ui.activity.PayActivity;
import com.or.common.bean.ResultBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Order of a fresh machine (extra "storeItem"): the goods chosen in the store with their counts,
 * which the rows may still change, and the total; submitting creates the machine order and opens
 * the payment of it.
 */
public class FmStoreSubmitActivity extends Activity {
    private SkuStoreItem mStoreItem;
    private List<SkuGoodsItem> mGoodsItems;
    private FmStoreSubmitAdapter mAdapter;
    private TextView mTotalTv;
    /** True while a machine order request is running. */
    private boolean mSubmitting;

    /** A row changed a count (1) or removed a goods (2): the total is worked out again. */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            showTotal();
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fm_store_submit);
        mStoreItem = (SkuStoreItem) getIntent().getSerializableExtra("storeItem");
        if (mStoreItem == null) {
            mStoreItem = new SkuStoreItem();
        }
        mGoodsItems = SkuGoodsInfoManagerUtil.getTradeData(mStoreItem);
        mTotalTv = (TextView) findViewById(R.id.fm_submit_total_tv);
        mAdapter = new FmStoreSubmitAdapter(this, mGoodsItems, mHandler,
                SkuGoodsInfoManagerUtil.getTotalAmount(mGoodsItems), mStoreItem);
        ((ListView) findViewById(R.id.fm_submit_goods_lv)).setAdapter(mAdapter);
        showTotal();
        ((Button) findViewById(R.id.fm_submit_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void showTotal() {
        mTotalTv.setText(new DecimalFormat("0.00").format(SkuGoodsInfoManagerUtil.getTotalAmount(mGoodsItems)));
    }

    /** Creates the machine order off the main thread, then opens its payment. */
    void submit() {
        if (mSubmitting) {
            return;
        }
        mSubmitting = true;
        final String token = UserInformation.getUserToken(this);
        final String goods = SkuGoodsInfoManagerUtil.getBuyJsonData(mStoreItem, mStoreItem.getType());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ResultBean bean = HttpInterfaceManager.newInstance(FmStoreSubmitActivity.this).submitVmOrder(token, mStoreItem.getId(),
                        mStoreItem.getType(), goods, "1");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSubmitted(bean);
                    }
                });
            }
        }).start();
    }

    private void onSubmitted(ResultBean bean) {
        mSubmitting = false;
        if (bean != null && TextUtils.equals("1", bean.getResultCode()) && bean.getResultData() instanceof PayOrderInfo) {
            PayOrderInfo order = (PayOrderInfo) bean.getResultData();
            PayActivityBean payBean = new PayActivityBean();
            payBean.setTitle(order.getStore_name());
            payBean.setMoney(Double.parseDouble(order.getAmount()));
            payBean.setOrderNumber(order.getOrderNum());
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("PayActivityBean", payBean);
            startActivity(intent);
            finish();
        } else if (bean != null) {
            mTotalTv.setText(bean.getReason());
        }
    }
}
