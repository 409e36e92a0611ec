package com.dratetix.microbusiness.activity;

/**
 * The order of a store (extra "storeItem", the store with the goods chosen in it): the store host
 * opened straight on the order's submit fragment, which takes the pay button over to place the order.
 */
public class SkuStoreSubmitActivity extends SkuStoreDetailsActivity {

    @Override
    protected String firstFragment() {
        return "SkuStoreSubmitFragment";
    }
}
