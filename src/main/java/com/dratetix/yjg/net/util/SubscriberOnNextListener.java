/*
 * Callback that receives each emitted item through onNext.
 */
package com.dratetix.yjg.net.util;

/**
 * 返回数据回调接口，主要用于回调
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
