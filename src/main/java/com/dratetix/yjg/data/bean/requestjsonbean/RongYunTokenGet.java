/*
 * Holds a token and a temp ID. Its only constructor takes both, so there is no no-argument
 * construction.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class RongYunTokenGet {
	private String token;
	private String tempID;

	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getTempID() {
		return tempID;
	}
	public void setTempID(String tempID) {
		this.tempID = tempID;
	}
	public RongYunTokenGet(String token, String tempID) {
		this.token = token;
		this.tempID = tempID;
	}
	
	
}
