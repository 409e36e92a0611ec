/*
 * Opens the cashier screen for a host activity: each method packs the request JSON as text plus
 * title settings into a Bundle and starts a PrisaliaActivity hosting PrisaliaCashierHomeFragment
 * for a result. The host receives the outcome in its own onActivityResult under
 * REQUEST_CODE_CASHIER.
 */
package com.prisalia.sicpaysdk;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.prisalia.AppResources;
import com.prisalia.base.PrisaliaActivity;

import org.json.JSONObject;

@NBSInstrumented
public class CashierLauncher {
    /**
     * 0xFF01 is 65281; hosts match this code in onActivityResult to tell the cashier's result
     * apart from their own requests.
     */
    public static final int REQUEST_CODE_CASHIER = 0xFF01;

    public static void startCashier(@NonNull Activity hostActivity, @NonNull JSONObject requestData) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DATA", (requestData instanceof JSONObject)?NBSJSONObjectInstrumentation.toString(requestData):requestData.toString());
        // The title is never shown from this entry point, yet the localized receive title is still
        // passed under KEY_TITLE.
        bundle.putBoolean("KEY_SHOW_TITLE", false);
        bundle.putString("KEY_TITLE", hostActivity.getString(AppResources.StringRes.prisalia_cashier_title_receive));
        hostActivity.startActivityForResult(PrisaliaActivity.createIntent(hostActivity, PrisaliaCashierHomeFragment.class).putExtras(bundle), REQUEST_CODE_CASHIER);
    }


    public static void startCashierWithTitle(@NonNull Activity hostActivity, @NonNull JSONObject requestData, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DATA", (requestData instanceof JSONObject)?NBSJSONObjectInstrumentation.toString(requestData):requestData.toString());
        // KEY_SHOW_TITLE is true only for a non-empty title: null or "" sets it false, so the
        // receiving screen is told not to show it.
        bundle.putBoolean("KEY_SHOW_TITLE", !TextUtils.isEmpty(title));
        bundle.putString("KEY_TITLE", title);
        hostActivity.startActivityForResult(PrisaliaActivity.createIntent(hostActivity, PrisaliaCashierHomeFragment.class).putExtras(bundle), REQUEST_CODE_CASHIER);
    }

}
