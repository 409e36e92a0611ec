/*
 * Callback that receives each successful value from a ProgressSubscriber.
 */
package com.bellavio.microbusiness.net.util;

/**
 * 订阅结果回调
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
