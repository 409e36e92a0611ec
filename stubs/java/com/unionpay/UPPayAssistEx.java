/* Stand-in for the UnionPay payment plugin's entry point (a payment service, which cannot run here):
 * startPay opens the plugin screen (com.unionpay.uppay.PayActivity) for request code 10, and that
 * screen answers that the payment was not made. */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    /** Starts paying {@code orderInfo} (the trade number) in {@code mode} ("00" production, "01" test). */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity)) {
            return PLUGIN_NOT_FOUND;
        }
        Intent intent = new Intent(context, PayActivity.class)
                .putExtra(PayActivity.EXTRA_TRADE_NO, orderInfo)
                .putExtra(PayActivity.EXTRA_MODE, mode);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        return PLUGIN_VALID;
    }

    /** Installs the plugin: nothing to install here. */
    public static void startPay(Context context) {
    }
}
