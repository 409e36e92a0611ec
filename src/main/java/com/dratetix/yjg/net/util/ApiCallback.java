/*
 * Request callback: success value, failure tag and message, completion.
 */
package com.dratetix.yjg.net.util;

public interface ApiCallback<T> {
    void onSuccess(T obj);
    void onFailure(int tag, String msg);
    void onCompleted();
}
