/*
 * Wraps one store owner code. The only constructor requires it, and setStoreOwnerCode can replace
 * it later.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class ShopApplyInfoRsp {
    String StoreOwnerCode;


    public String getStoreOwnerCode() {
        return StoreOwnerCode;
    }

    public void setStoreOwnerCode(String storeOwnerCode) {
        StoreOwnerCode = storeOwnerCode;
    }

    public ShopApplyInfoRsp(String storeOwnerCode) {
        StoreOwnerCode = storeOwnerCode;
    }
}
