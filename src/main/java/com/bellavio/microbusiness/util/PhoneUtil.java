/*
 * Reads the device IMEI and the SIM state through TelephonyManager.
 */
package com.bellavio.microbusiness.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneUtil {
	
	//获取IMEI
	public static String getIMEI(Context context){
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
		// If getDeviceId throws (for example, without permission), the empty string is returned.
		String imei="";
		try {
			imei=tm.getDeviceId();
		} catch (Exception e) {
			Log.e("PhoneUtil.getIMEI", e.getMessage());
		}
		return imei;
	}
	
	public static boolean simIsAvailable(Context context){
		boolean result=false;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);   
		// Any state other than READY, such as absent or PIN locked, counts as unavailable.
		if( tm.getSimState()== TelephonyManager.SIM_STATE_READY    )    {    
			   result=true; //有SIM卡
			}
		return result;
	}
	
}
