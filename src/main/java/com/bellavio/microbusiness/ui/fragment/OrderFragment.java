package com.bellavio.microbusiness.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.adapter.SkuOrderAdapter;
import com.bellavio.microbusiness.data.UserInformation;
import com.bellavio.microbusiness.data.bean.SkuOrderInfo;
import com.bellavio.microbusiness.data.bean.SkuOrderItem;
import com.bellavio.microbusiness.data.util.HttpInterfaceManager;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * sku订单界面：the user's orders, newest first.
 */
public class OrderFragment extends Fragment {

    public static final String TAG = "OrderFragment";
    private final List<SkuOrderItem> mOrders = new ArrayList<SkuOrderItem>();
    private SkuOrderAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sku_list, container, false);
        mAdapter = new SkuOrderAdapter(getActivity(), mOrders, new Handler());
        ((ListView) view.findViewById(R.id.sku_fragment_list)).setAdapter(mAdapter);
        final String token = UserInformation.getUserToken(getActivity());
        final String gwNumber = UserInformation.getUserGwNumber(getActivity());
        new CustomRunnable(new IDataAction() {
            @Override
            public Object actionExecute(Object entry) {
                return HttpInterfaceManager.getSkuOrderList(token, gwNumber, "0");
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object data) {
                ResultBean bean = (ResultBean) data;
                if (bean != null && bean.getResultData() instanceof SkuOrderInfo
                        && ((SkuOrderInfo) bean.getResultData()).getItems() != null) {
                    SkuOrderInfo info = (SkuOrderInfo) bean.getResultData();
                    mAdapter.setServerTime(info.getServer_time());
                    mOrders.clear();
                    mOrders.addAll(info.getItems());
                    mAdapter.notifyDataSetChanged();
                }
                return null;
            }
        }).startAction();
        return view;
    }
}
