/*
 * Wraps one store-owner code, which the only constructor sets from its shopApplyCode argument and
 * the setter can replace.
 */
package com.bellavio.library.bean.requestjsonbean;

public class ShopApplyInfoRsp {
    public ShopApplyInfoRsp(String shopApplyCode) {
        StoreOwnerCode = shopApplyCode;
    }

    /**
     * Package-private, so classes in this package can read or write it without the accessors.
     */
    String StoreOwnerCode;

    public String getStoreOwnerCode() {
        return StoreOwnerCode;
    }

    public void setStoreOwnerCode(String storeOwnerCode) {
        StoreOwnerCode = storeOwnerCode;
    }
}
