/*
 * Displays the name, address and introduction of one matched sales outlet. newInstance puts the
 * outlet bean into the arguments, onCreate reads it back, and the lazy-init callback fills three
 * text views in the given root view.
 */
package com.dratetix.yjg.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseLazyFragment;
import com.bellavio.library.bean.MatchSalesOutletBean;

/***
 * SKU 匹配商家
 **/
public class SkuMatchStoreFragment extends BaseLazyFragment {

    private View rootView;
    private Activity mActivity;
    private MatchSalesOutletBean.SalesOutletListBean salesOutletBean;

    /**
     * onAttach方法用于获取Activity
     *
     * @param Activity
     */
    @Override
    public void onAttach(Activity Activity) {
        super.onAttach(Activity);
        mActivity = Activity;
    }

    public static SkuMatchStoreFragment newInstance(MatchSalesOutletBean.SalesOutletListBean salesOutletListBean) {
        SkuMatchStoreFragment fragment = new SkuMatchStoreFragment();
        Bundle bundle = new Bundle();
        // The key "salesoutlet_info" must match the one read in onCreate, and the bean is stored
        // as a Serializable.
        bundle.putSerializable("salesoutlet_info", salesOutletListBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the bean stays null and bindSalesOutletInfo leaves the text views
            // untouched.
            salesOutletBean = (MatchSalesOutletBean.SalesOutletListBean) getArguments().getSerializable("salesoutlet_info");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; the text is filled later in onLazyInitView.
        View rootView = inflater.inflate(R.layout.fragment_sku_match_store, container, false);
        return rootView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState, View rootView) {
        // BaseLazyFragment supplies the root view here, and binding runs only when that lazy init
        // happens.
        bindSalesOutletInfo(rootView);
    }

    private void bindSalesOutletInfo(View rootView) {
        // A null or empty name, address or introduction is shown as an empty string.
        if (salesOutletBean != null) {
            ((TextView) rootView.findViewById(R.id.tv_salesoutlet_name))
                    .setText(!TextUtils.isEmpty(salesOutletBean.getSalesOutletName()) ? salesOutletBean.getSalesOutletName() : "");
            ((TextView) rootView.findViewById(R.id.tv_salesoutlet_address))
                    .setText(!TextUtils.isEmpty(salesOutletBean.getSalesOutletAdress()) ? salesOutletBean.getSalesOutletAdress() : "");
            ((TextView) rootView.findViewById(R.id.tv_salesoutlet_introduction))
                    .setText(!TextUtils.isEmpty(salesOutletBean.getSalesOutletIntroduction()) ? salesOutletBean.getSalesOutletIntroduction() : "");

        }
    }
}
