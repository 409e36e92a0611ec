/*
 * Records payment errors for one gwNumber. Every value here is kept as a String. A fixed
 * serialVersionUID keeps stored copies readable while the field layout stays the same.
 */
package com.bellavio.library.bean;

import java.io.Serializable;

public class PayErrorRecord implements Serializable {
	/**
	 * Fixed at 1L. Changing it makes previously serialized instances fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String gwNumber;
	/**
	 * Nothing is parsed here; the format of these strings is set by whoever fills them.
	 */
	private String errorDay;
	private String errorMinute;
	private String currTime;
	private String recentErrorTime;

	public String getGwNumber() {
		return gwNumber;
	}

	public void setGwNumber(String gwNumber) {
		this.gwNumber = gwNumber;
	}

	public String getErrorDay() {
		return errorDay;
	}

	public void setErrorDay(String errorDay) {
		this.errorDay = errorDay;
	}

	public String getErrorMinute() {
		return errorMinute;
	}

	public void setErrorMinute(String errorMinute) {
		this.errorMinute = errorMinute;
	}

	public String getCurrTime() {
		return currTime;
	}

	public void setCurrTime(String currTime) {
		this.currTime = currTime;
	}

	public String getRecentErrorTime() {
		return recentErrorTime;
	}

	public void setRecentErrorTime(String recentErrorTime) {
		this.recentErrorTime = recentErrorTime;
	}

}
