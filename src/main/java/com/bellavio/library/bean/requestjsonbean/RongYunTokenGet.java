/*
 * Pairs a token string with a temp ID. Both are set together by the only constructor, and either
 * can be replaced later through its setter.
 */
package com.bellavio.library.bean.requestjsonbean;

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
	/**
	 * There is no no-argument constructor, so every instance is created with both values.
	 */
	public RongYunTokenGet(String token, String tempID) {
		super();
		this.token = token;
		this.tempID = tempID;
	}
}
