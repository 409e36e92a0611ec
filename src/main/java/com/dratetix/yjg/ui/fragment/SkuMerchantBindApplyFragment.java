package com.dratetix.yjg.ui.fragment;

import android.text.TextUtils;

import com.bellavio.library.bean.MerchantBindListBean;

import java.util.ArrayList;

/**
 * The "门店绑定" tab of ServiceCodeActivity: the stores bound to the user's service codes, with the
 * review note where there is one.
 */
public class SkuMerchantBindApplyFragment extends ServiceCodeApplyListFragment<MerchantBindListBean.MerchantInfo> {

    /** The host that loads the store binding list. */
    public interface OnDataRefreshListener {
        void refreshMerchantBindData();
    }

    public static SkuMerchantBindApplyFragment newInstance(ArrayList<MerchantBindListBean.MerchantInfo> list) {
        SkuMerchantBindApplyFragment fragment = new SkuMerchantBindApplyFragment();
        fragment.list = list;
        return fragment;
    }

    @Override
    protected CharSequence rowText(MerchantBindListBean.MerchantInfo item) {
        String name = TextUtils.isEmpty(item.getSalesOutletName()) ? item.getMerchantName() : item.getSalesOutletName();
        String text = name + "  " + item.getServiceCode();
        if (!TextUtils.isEmpty(item.getApprovalNote())) {
            text += "\n" + item.getApprovalNote();
        }
        return text;
    }

    @Override
    protected void refresh() {
        if (getActivity() instanceof OnDataRefreshListener) {
            ((OnDataRefreshListener) getActivity()).refreshMerchantBindData();
        }
    }
}
