package com.dratetix.yjg.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.library.bean.ApproveByOperateCenterListBean;
import com.dratetix.yjg.R;

import java.util.ArrayList;

/**
 * The "营运中心" tab of ServiceCodeActivity: the service codes under review, one row per operation
 * centre. The host loads the list it hands over (the same list object) and rebuilds the page when
 * it changes; pulling the list down asks the host to load it again.
 */
public class SkuOperateCenterApplyFragment extends Fragment {

    /** The host that loads the operation-centre list. */
    public interface OnDataRefreshListener {
        void refreshOperateCenterData();
    }

    private ArrayList<ApproveByOperateCenterListBean.ServiceCodesByOperationCenterBean> list = new ArrayList<>();

    public static SkuOperateCenterApplyFragment newInstance(
            ArrayList<ApproveByOperateCenterListBean.ServiceCodesByOperationCenterBean> list) {
        SkuOperateCenterApplyFragment fragment = new SkuOperateCenterApplyFragment();
        fragment.list = list;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_code_apply, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_service_code_apply);
        listView.setEmptyView(view.findViewById(R.id.tv_service_code_apply_empty));
        listView.setAdapter(new ArrayAdapter<ApproveByOperateCenterListBean.ServiceCodesByOperationCenterBean>(
                getActivity(), android.R.layout.simple_list_item_1, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                ApproveByOperateCenterListBean.ServiceCodesByOperationCenterBean item = getItem(position);
                StringBuilder text = new StringBuilder(item.getOperationCenterName() + "（" + item.getOperationCenterCode() + "）");
                if (item.getServiceCodeInfo() != null) {
                    for (ApproveByOperateCenterListBean.ServiceCodesByOperationCenterBean.ServiceCodeInfoBean code : item.getServiceCodeInfo()) {
                        text.append("\n").append(code.getCode());
                    }
                }
                row.setText(text);
                return row;
            }
        });
        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_service_code_apply);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
                if (getActivity() instanceof OnDataRefreshListener) {
                    ((OnDataRefreshListener) getActivity()).refreshOperateCenterData();
                }
            }
        });
        return view;
    }
}
