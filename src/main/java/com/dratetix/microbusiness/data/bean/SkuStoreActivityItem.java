package com.dratetix.microbusiness.data.bean;

/**
 * One promotion line shown on a store.
 */
public class SkuStoreActivityItem {
    private String activity;

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }
}
