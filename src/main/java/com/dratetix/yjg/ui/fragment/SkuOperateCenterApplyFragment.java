package com.dratetix.yjg.ui.fragment;

import com.bellavio.library.bean.ApproveByOperateCenterListBean;

import java.util.ArrayList;

/**
 * The "营运中心" tab of ServiceCodeActivity: the service codes under review, one row per operation
 * centre.
 */
public class SkuOperateCenterApplyFragment extends ServiceCodeApplyListFragment<ApproveByOperateCenterListBean.ServiceCodesByOperationCenterBean> {

    /** The host that loads the operation-centre list. */
    public interface OnDataRefreshListener {
        void refreshOperateCenterData();
    }

    public static SkuOperateCenterApplyFragment newInstance(
            ArrayList<ApproveByOperateCenterListBean.ServiceCodesByOperationCenterBean> list) {
        SkuOperateCenterApplyFragment fragment = new SkuOperateCenterApplyFragment();
        fragment.list = list;
        return fragment;
    }

    @Override
    protected CharSequence rowText(ApproveByOperateCenterListBean.ServiceCodesByOperationCenterBean item) {
        StringBuilder text = new StringBuilder(item.getOperationCenterName() + "（" + item.getOperationCenterCode() + "）");
        if (item.getServiceCodeInfo() != null) {
            for (ApproveByOperateCenterListBean.ServiceCodesByOperationCenterBean.ServiceCodeInfoBean code : item.getServiceCodeInfo()) {
                text.append("\n").append(code.getCode());
            }
        }
        return text;
    }

    @Override
    protected void refresh() {
        if (getActivity() instanceof OnDataRefreshListener) {
            ((OnDataRefreshListener) getActivity()).refreshOperateCenterData();
        }
    }
}
