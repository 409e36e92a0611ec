/*
 * On each broadcast, sets the SDK's runtime flag to whether an active network is currently
 * available.
 */
package com.prisalia.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class StateBroadcastReceiver extends BroadcastReceiver {

	public StateBroadcastReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without a ConnectivityManager the flag keeps its previous value.
		if (null == connectivityManager) {
			return;
		}
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();

		// Both no active network and a present but unavailable one clear the flag.
		if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
			SdkRuntimeInfo.setFlagEnabled(true);
		} else {
			SdkRuntimeInfo.setFlagEnabled(false);
		}
	}

}
