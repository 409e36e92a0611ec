/*
 * Receives prepay data from PayApi.prePay, only when payData is present.
 */
package com.dratetix.pay.callback;

import com.dratetix.pay.model.PrePayResultData;

public interface PrePayCallback {

    void onResult(PrePayResultData result);
}
