/*
 * Repeats the "GwkeyPref" file name and five of PreferenceConst's key strings, which
 * UserInformation uses to read user entries.
 */
package com.bellavio.microbusiness.data;

public class PreferenceKey {
	public static final String PRE_NAME = "GwkeyPref";

	public static final String HEADPORTRAIT = "headPortrait";
	public static final String PHONE = "phone";
	public static final String GWNUMBER = "gwNumber";
	public static final String TOKEN = "token";
	public static final String SKUPHONE = "skuPhone";
	
}
