/*
 * Receives the ApkInfo from a successful version check; there is no failure callback.
 */
package com.dratetix.yjg.mvp.model.listener;

import com.dratetix.yjg.data.bean.ApkInfo;

public interface OnCheckVersionListener {
    void onSuccess(ApkInfo apkInfo);
}
