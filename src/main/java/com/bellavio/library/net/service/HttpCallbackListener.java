/*
 * Callback pair: onNext receives a result, onError receives any failure.
 */
package com.bellavio.library.net.service;

public interface HttpCallbackListener<T> {

    void onNext(T t);
    void onError(Throwable e);

}
