package com.bellavio.library.net.base;

import com.bellavio.library.net.service.HttpCallbackListener;

/**
 * @描述：请求回调
 */

public abstract class BaseHttpCallback<T> implements HttpCallbackListener<T> {
    /**
     * 显示加载框
     */
    public void onStart() {

    }

    /**
     * 隐藏加载框
     */
    public void onCompleted() {

    }
}
