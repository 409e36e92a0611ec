/*
 * Model contract for login, with or without a RequestBody; outcomes go to OnGFTLoginListener and
 * the returned Subscription allows cancelling.
 */
package com.dratetix.yjg.mvp.model.impl;

import com.dratetix.yjg.mvp.model.listener.OnGFTLoginListener;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscription;

public interface IUserLoginModel {

    Subscription login(RequestBody body, Map<String, String> data, OnGFTLoginListener listener);

    Subscription login(Map<String, String> data, OnGFTLoginListener listener);
}
