package com.dratetix.yjg.net.util;

import com.dratetix.yjg.net.exception.ResultException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Hands a request's outcome to an {@link ApiCallback}: the answer to onSuccess, a failure to
 * onFailure with a code and a message (the server's code and description for a
 * {@link ResultException}, the HTTP status for an HTTP error, -1 otherwise), then onCompleted
 * in both cases.
 */
public class SubscriberCallBack<T> extends Subscriber<T> {

    private final ApiCallback<T> apiCallback;

    public SubscriberCallBack(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onNext(T t) {
        apiCallback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResultException) {
            apiCallback.onFailure(((ResultException) e).getErrCode(), e.getMessage());
        } else if (e instanceof HttpException) {
            apiCallback.onFailure(((HttpException) e).code(), "网络错误");
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            apiCallback.onFailure(-1, "请检查网络");
        } else if (e instanceof SocketTimeoutException) {
            apiCallback.onFailure(-1, "网络连接超时");
        } else {
            apiCallback.onFailure(-1, e.getMessage());
        }
        apiCallback.onCompleted();
    }

    @Override
    public void onCompleted() {
        apiCallback.onCompleted();
    }
}
