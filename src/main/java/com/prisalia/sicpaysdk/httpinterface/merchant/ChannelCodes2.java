/*
 * Two string channel codes, "01" and "02".
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

public class ChannelCodes2 {

	public static final String
		CHANNEL_CODE_01 = "01",
		CHANNEL_CODE_02 = "02";
	
}
