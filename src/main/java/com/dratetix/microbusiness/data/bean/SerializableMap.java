/*
 * Wraps a map from String keys to ArrayLists of SKUProductList.ListBean in a Serializable holder.
 * Serializing it succeeds only if the stored map implementation and every ListBean in it are
 * serializable.
 */
package com.dratetix.microbusiness.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class SerializableMap implements Serializable {

    private Map<String, ArrayList<SKUProductList.ListBean>> map;

    public Map<String, ArrayList<SKUProductList.ListBean>> getMap() {
        return map;
    }

    public void setMap(Map<String, ArrayList<SKUProductList.ListBean>> map) {
        this.map = map;
    }

}
