/*
 * Single-method callback carrying a SimpleResult code and message.
 */
package com.dratetix.pay.callback;

import com.dratetix.pay.model.SimpleResult;

public interface ResultCallback {

    void onResult(SimpleResult result);
}
