package com.bellavio.delivery.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bellavio.delivery.R;
import com.bellavio.delivery.adapter.JobOrderRvAdapter;
import com.bellavio.delivery.adapter.WaitOrderRvAdapter;
import com.bellavio.delivery.data.Urls;
import com.bellavio.delivery.data.bean.DistributorInfo;
import com.bellavio.delivery.data.bean.UserInformation;
import com.bellavio.delivery.data.bean.UserOrderInfo;
import com.bellavio.delivery.data.util.HttpInterfaceManager;
import com.bellavio.delivery.widget.BannerView;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送：the distributor's state, the orders waiting to be grabbed and the orders being delivered.
 * The banner's right button takes the distributor on or off line.
 */
public class DistributeActivity extends Activity implements View.OnClickListener {

    private static final String ONLINE = "1", OFFLINE = "0";
    private BannerView mBannerView;
    private TextView mTvState;
    private final List<UserOrderInfo> mWaitOrders = new ArrayList<>();
    private final List<UserOrderInfo> mJobOrders = new ArrayList<>();
    private WaitOrderRvAdapter mWaitAdapter;
    private JobOrderRvAdapter mJobAdapter;
    private String mStatus = OFFLINE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute);
        mBannerView = (BannerView) findViewById(R.id.distribute_banner);
        mBannerView.setTitleText(R.string.delivery_title);
        mBannerView.setIvBackClick(this);
        mBannerView.setRightMenuClick(this);
        mTvState = (TextView) findViewById(R.id.distribute_tv_state);
        mWaitAdapter = new WaitOrderRvAdapter(this, mWaitOrders);
        mJobAdapter = new JobOrderRvAdapter(this, mJobOrders);
        setUp((RecyclerView) findViewById(R.id.distribute_rv_wait), mWaitAdapter);
        setUp((RecyclerView) findViewById(R.id.distribute_rv_job), mJobAdapter);
        loadDistributor();
        loadOrders(Urls.getWaitingOrderList, mWaitOrders, mWaitAdapter);
        loadOrders(Urls.getGoodsListByDistribution, mJobOrders, mJobAdapter);
    }

    private void setUp(RecyclerView view, RecyclerView.Adapter adapter) {
        view.setLayoutManager(new LinearLayoutManager(this));
        view.setAdapter(adapter);
    }

    private String token() {
        return UserInformation.getUserToken(this);
    }

    private void loadDistributor() {
        new CustomRunnable(new IDataAction() {
            @Override
            public Object actionExecute(Object entry) {
                return HttpInterfaceManager.getDcInfo(token());
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object data) {
                ResultBean bean = (ResultBean) data;
                if (bean != null && bean.getResultData() instanceof DistributorInfo) {
                    DistributorInfo info = (DistributorInfo) bean.getResultData();
                    showStatus(info.getName(), info.getStatus());
                }
                return null;
            }
        }).startAction();
    }

    private void showStatus(String name, String status) {
        mStatus = ONLINE.equals(status) ? ONLINE : OFFLINE;
        mTvState.setText((name == null ? "" : name + "  ")
                + getString(ONLINE.equals(mStatus) ? R.string.delivery_online : R.string.delivery_offline));
        mBannerView.setRightText(ONLINE.equals(mStatus) ? R.string.delivery_go_offline : R.string.delivery_go_online);
    }

    private void loadOrders(final String url, final List<UserOrderInfo> orders, final RecyclerView.Adapter adapter) {
        new CustomRunnable(new IDataAction() {
            @Override
            public Object actionExecute(Object entry) {
                return HttpInterfaceManager.getDeliveryOrderInfo(token(), url, 0, 20);
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object data) {
                ResultBean bean = (ResultBean) data;
                if (bean != null && bean.getResultData() instanceof List) {
                    orders.clear();
                    orders.addAll((List<UserOrderInfo>) bean.getResultData());
                    adapter.notifyDataSetChanged();
                }
                return null;
            }
        }).startAction();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_delivery_back) {
            finish();
            return;
        }
        final String status = ONLINE.equals(mStatus) ? OFFLINE : ONLINE;
        new CustomRunnable(new IDataAction() {
            @Override
            public Object actionExecute(Object entry) {
                return HttpInterfaceManager.changeOnOffOnline(token(), status);
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object data) {
                ResultBean bean = (ResultBean) data;
                if (bean != null && TextUtils.equals("1", bean.getResultCode())) {
                    showStatus(null, status);
                }
                return null;
            }
        }).startAction();
    }
}
