package com.dratetix.yjg.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.library.bean.MerchantBindListBean;
import com.dratetix.yjg.R;

import java.util.ArrayList;

/**
 * The "门店绑定" tab of ServiceCodeActivity: the stores bound to the user's service codes, with the
 * review note where there is one. The host loads the list it hands over (the same list object) and
 * rebuilds the page when it changes; pulling the list down asks the host to load it again.
 */
public class SkuMerchantBindApplyFragment extends Fragment {

    /** The host that loads the store binding list. */
    public interface OnDataRefreshListener {
        void refreshMerchantBindData();
    }

    private ArrayList<MerchantBindListBean.MerchantInfo> list = new ArrayList<>();

    public static SkuMerchantBindApplyFragment newInstance(ArrayList<MerchantBindListBean.MerchantInfo> list) {
        SkuMerchantBindApplyFragment fragment = new SkuMerchantBindApplyFragment();
        fragment.list = list;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_code_apply, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_service_code_apply);
        listView.setEmptyView(view.findViewById(R.id.tv_service_code_apply_empty));
        listView.setAdapter(new ArrayAdapter<MerchantBindListBean.MerchantInfo>(
                getActivity(), android.R.layout.simple_list_item_1, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                MerchantBindListBean.MerchantInfo item = getItem(position);
                String name = TextUtils.isEmpty(item.getSalesOutletName()) ? item.getMerchantName() : item.getSalesOutletName();
                String text = name + "  " + item.getServiceCode();
                if (!TextUtils.isEmpty(item.getApprovalNote())) {
                    text += "\n" + item.getApprovalNote();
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
                    ((OnDataRefreshListener) getActivity()).refreshMerchantBindData();
                }
            }
        });
        return view;
    }
}
