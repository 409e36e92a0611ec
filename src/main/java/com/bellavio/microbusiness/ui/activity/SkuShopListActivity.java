package com.bellavio.microbusiness.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.adapter.SkuStoreAdapter;
import com.bellavio.microbusiness.data.bean.SkuStoreInfo;
import com.bellavio.microbusiness.data.bean.SkuStoreItem;
import com.bellavio.microbusiness.data.util.HttpInterfaceManager;
import com.bellavio.microbusiness.test.MainMenuItem;
import com.bellavio.microbusiness.ui.base.BaseActivity;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表：the stores of the category handed on as "MenuItem".
 */
public class SkuShopListActivity extends BaseActivity {

    private final List<SkuStoreItem> mStores = new ArrayList<SkuStoreItem>();
    private SkuStoreAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_points_list);
        final MainMenuItem menuItem = (MainMenuItem) getIntent().getSerializableExtra("MenuItem");
        initBannerView(menuItem != null ? menuItem.getTitle() : "");
        mAdapter = new SkuStoreAdapter(this, mStores, "SkuShopListActivity");
        ((ListView) findViewById(R.id.sku_points_list)).setAdapter(mAdapter);
        new CustomRunnable(new IDataAction() {
            @Override
            public Object actionExecute(Object entry) {
                return HttpInterfaceManager.getStoreCateList(decryptDes(getStringPreferencesValue("token")),
                        getStringPreferencesValue("lng"), getStringPreferencesValue("lat"),
                        menuItem != null ? menuItem.getId() : "", 1, 20);
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object data) {
                ResultBean bean = (ResultBean) data;
                if (bean != null && bean.getResultData() instanceof SkuStoreInfo
                        && ((SkuStoreInfo) bean.getResultData()).getItems() != null) {
                    mStores.addAll(((SkuStoreInfo) bean.getResultData()).getItems());
                    mAdapter.notifyDataSetChanged();
                }
                return null;
            }
        }).startAction();
    }
}
