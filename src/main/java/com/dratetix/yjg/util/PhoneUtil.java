/*
 * Reads telephony state to give a device identifier, whether a SIM is ready, and a UUID derived
 * from the device, SIM and Android ids.
 */
package com.dratetix.yjg.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.UUID;

public class PhoneUtil {
	public	 static String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei ="";
		try {
			// If getDeviceId throws, the error is logged and the empty string is returned; a null
			// from getDeviceId itself is returned as null.
			imei = tm.getDeviceId();
		} catch (Exception e) {
			Log.e("PhoneUtil.getIMEI", e.getMessage());
		}
		return imei;
	}

	public	 static boolean simIsAvailable(Context context) {
		boolean isavaliable =false;
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = tm.getSimState();

		if (simState == TelephonyManager.SIM_STATE_READY) {
			isavaliable = true;
		}
		return isavaliable;
	}

	/**
	 * Overwritten on every getUniqueID call, so the value is recomputed each time rather than
	 * cached.
	 */
	protected volatile static String uniqueId;
	public static String getUniqueID(Context context){
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice, tmSerial, androidId;
		// Prefixing "" turns a null id into the text "null", so hashCode is never called on null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The Android id hash fills the high 64 bits; the device id hash is shifted into the top
		// half of the low 64 bits and ORed with the SIM serial hash.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		uniqueId = deviceUuid.toString();
		return uniqueId;
	}
}
