package com.bellavio.microbusiness.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.data.bean.SkuGoodsItem;
import com.bellavio.microbusiness.data.bean.SkuStoreItem;
import com.bellavio.microbusiness.ui.base.BaseActivity;

/**
 * 商家详情：the store handed on as "storeItem", and the goods handed on as "goodsItem" when one was tapped.
 */
public class SkuStoreDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_store_details);
        SkuStoreItem store = (SkuStoreItem) getIntent().getSerializableExtra("storeItem");
        SkuGoodsItem goods = (SkuGoodsItem) getIntent().getSerializableExtra("goodsItem");
        initBannerView(store != null ? store.getName() : "");
        if (store != null) {
            ((TextView) findViewById(R.id.sku_store_details_tv_address)).setText(store.getAddress());
            ((TextView) findViewById(R.id.sku_store_details_tv_mobile)).setText(store.getMobile());
        }
        if (goods != null) {
            ((TextView) findViewById(R.id.sku_store_details_tv_goods)).setText(goods.getName());
        }
    }
}
