package com.bellavio.microbusiness.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.adapter.SkuStoreAdapter;
import com.bellavio.microbusiness.data.UserInformation;
import com.bellavio.microbusiness.data.bean.SkuStoreInfo;
import com.bellavio.microbusiness.data.bean.SkuStoreItem;
import com.bellavio.microbusiness.data.util.HttpInterfaceManager;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * sku门店界面：the stores near the user, each opening its details.
 */
public class StoreFragment extends Fragment {

    public static final String TAG = "StoreFragment";
    private final List<SkuStoreItem> mStores = new ArrayList<SkuStoreItem>();
    private SkuStoreAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sku_list, container, false);
        mAdapter = new SkuStoreAdapter(getActivity(), mStores, TAG);
        ((ListView) view.findViewById(R.id.sku_fragment_list)).setAdapter(mAdapter);
        final String token = UserInformation.getUserToken(getActivity());
        final String lng = PreferenceUtils.getPrefString(getActivity(), "GwkeyPref", "lng", "");
        final String lat = PreferenceUtils.getPrefString(getActivity(), "GwkeyPref", "lat", "");
        new CustomRunnable(new IDataAction() {
            @Override
            public Object actionExecute(Object entry) {
                return HttpInterfaceManager.getStoreList(token, lng, lat, 1, 20);
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object data) {
                ResultBean bean = (ResultBean) data;
                if (bean != null && bean.getResultData() instanceof SkuStoreInfo
                        && ((SkuStoreInfo) bean.getResultData()).getItems() != null) {
                    mStores.clear();
                    mStores.addAll(((SkuStoreInfo) bean.getResultData()).getItems());
                    mAdapter.notifyDataSetChanged();
                }
                return null;
            }
        }).startAction();
        return view;
    }
}
