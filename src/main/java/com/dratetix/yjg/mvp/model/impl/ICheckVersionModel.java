/*
 * Model contract that starts a version check and returns its Subscription for cancellation.
 */
package com.dratetix.yjg.mvp.model.impl;

import com.dratetix.yjg.mvp.model.listener.OnCheckVersionListener;

import rx.Subscription;

public interface ICheckVersionModel {
    Subscription checkVersion(OnCheckVersionListener listener);
}
