/*
 * Small static helpers that read device identity and SIM state from the system TelephonyManager.
 */
package com.bellavio.delivery.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneUtil {

	/**
	 * <p>该方法为获取手机设备IMEI码<br/>
	 * 占时只取国际移动设备的身份码(IMEI码)
	 */
	public static String getIMEI(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = "";

		try {
			// Any exception, such as a missing phone-state permission, is logged and "" is
			// returned. getDeviceId itself may still return null.
			imei = telephonyManager.getDeviceId();
		} catch (Exception e) {
			Log.e("PhoneUtil.getIMEI", e.getMessage());

		}
		return imei;
	}

	/**
	 * 判断此时手机SIM卡的state是否为就绪状态
	 */
	public static boolean simIsAvailable(Context context) {
		boolean flag = false;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Only SIM_STATE_READY counts as available; absent, locked and unknown states all return
		// false.
		int state = tm.getSimState();
		if (state == TelephonyManager.SIM_STATE_READY) {
			flag = true;
		}
		return flag;
	}

}
