/*
 * Carries one AppListItem, fixed at construction because the class has no setter, and returns it
 * through getAppListItem.
 */
package com.dratetix.yjg.eventbus;

import com.dratetix.yjg.data.bean.AppListItem;

public class DownloadEvent {
    private AppListItem appListItem;

    public DownloadEvent(AppListItem appListItem) {
        this.appListItem = appListItem;
    }

    public AppListItem getAppListItem() {
        return appListItem;
    }
}
