package com.bellavio.microbusiness.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.data.bean.ReturnPointInfo;
import com.bellavio.microbusiness.data.bean.ReturnPointItem;
import com.bellavio.microbusiness.data.util.HttpInterfaceManager;
import com.bellavio.microbusiness.ui.base.BaseActivity;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

/**
 * 返积分明细：the points that the user's orders give back, one row each.
 */
public class SkuReturnPointActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout mSwipeRefreshLayout;
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_points_list);
        initBannerView(R.string.sku_return_point_title);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sku_points_swipe);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.sku_points_list)).setAdapter(mAdapter);
        mSwipeRefreshLayout.post(new RefreshRunnable(this));
        onRefresh();
    }

    @Override
    public void onRefresh() {
        IDataAction action = new IDataAction() {
            @Override
            public Object actionExecute(Object entry) {
                return HttpInterfaceManager.getReturnPointsList(decryptDes(getStringPreferencesValue("token")), 1, 20);
            }
        };
        IDataAction complete = new IDataAction() {
            @Override
            public Object actionExecute(Object data) {
                mSwipeRefreshLayout.setRefreshing(false);
                ResultBean bean = (ResultBean) data;
                mAdapter.clear();
                if (bean != null && "1".equals(bean.getResultCode()) && bean.getResultData() != null
                        && ((ReturnPointInfo) bean.getResultData()).getList() != null) {
                    for (ReturnPointItem item : ((ReturnPointInfo) bean.getResultData()).getList()) {
                        mAdapter.add(item.getToTime() + "  " + item.getToScore() + "  " + item.getStatusName());
                    }
                }
                return null;
            }
        };
        new CustomRunnable(action, complete).startAction();
    }
}
