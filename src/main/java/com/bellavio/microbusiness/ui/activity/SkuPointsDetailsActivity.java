package com.bellavio.microbusiness.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.data.bean.PointsDetailsInfo;
import com.bellavio.microbusiness.data.bean.PointsDetailsItem;
import com.bellavio.microbusiness.data.util.HttpInterfaceManager;
import com.bellavio.microbusiness.ui.base.BaseActivity;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 闪购积分账户明细：this month's entries of the user's points account, one row each.
 */
public class SkuPointsDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_points_list);
        initBannerView(R.string.sku_points_details_title);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sku_points_swipe);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.sku_points_list)).setAdapter(mAdapter);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        final String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        IDataAction action = new IDataAction() {
            @Override
            public Object actionExecute(Object entry) {
                return HttpInterfaceManager.getSkuPointsDetailsList(decryptDes(getStringPreferencesValue("token")), month, 1, 20);
            }
        };
        IDataAction complete = new IDataAction() {
            @Override
            public Object actionExecute(Object data) {
                mSwipeRefreshLayout.setRefreshing(false);
                ResultBean bean = (ResultBean) data;
                mAdapter.clear();
                if (bean != null && "1".equals(bean.getResultCode()) && bean.getResultData() != null
                        && ((PointsDetailsInfo) bean.getResultData()).getPointsDetailsItems() != null) {
                    for (PointsDetailsItem item : ((PointsDetailsInfo) bean.getResultData()).getPointsDetailsItems()) {
                        mAdapter.add(item.getTime() + "  " + item.getTradeName() + "  " + item.getTradeAmount());
                    }
                }
                return null;
            }
        };
        new CustomRunnable(action, complete).startAction();
    }
}
