package com.dratetix.yjg.mvp.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: holds the attached view and the requests running for it, which are
 * cancelled when the view detaches.
 */
public class BasePresenter<V> implements Presenter<V> {

    protected V mvpView;
    private CompositeSubscription subscriptions;

    @Override
    public void attachView(V view) {
        this.mvpView = view;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
        subscriptions = null;
    }

    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }
}
