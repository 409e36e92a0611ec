package com.dratetix.yjg.mvp.base;

/**
 * description:Presenter基类
 */
public interface Presenter<V> {

    /**
     * 将view加入Presenter中，从而操作view
     *
     * @param view
     */
    void attachView(V view);

    /**
     * 将view从Presenter中移除，将view引用为null，方便垃圾回收
     */
    void detachView();
}
