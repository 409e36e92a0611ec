/*
 * Holds one Gwnum string, null until set, with a plain getter and setter.
 */
package com.bellavio.library.bean;

public class RegisterInfo {

	private String Gwnum;

	public String getGwnum() {
		return Gwnum;
	}

	public void setGwnum(String gwnum) {
		Gwnum = gwnum;
	}
}
