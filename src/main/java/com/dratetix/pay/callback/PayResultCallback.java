/*
 * Receives the PayResult that PayApi.payResult builds from the server reply.
 */
package com.dratetix.pay.callback;

import com.dratetix.pay.model.PayResult;

public interface PayResultCallback {

    void onResult(PayResult result);
}
