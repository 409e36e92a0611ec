/*
 * Serializable record of payment-error counters for one terminal number. Every value, including
 * days, minutes and times, is a String that is stored without parsing, so any arithmetic or
 * comparison is left to callers.
 */
package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;

public class PayErrorRecord  implements Serializable{

	
	/**
	 * With an explicit ID, Java serialization does not compute one from the class shape. Streams
	 * written before a field was added still read back, with that field null.
	 */
	private static final long serialVersionUID = 1L;
	private String gwNumber;      //终端编号
	private String errorDay;      //错误天数
	private String errorMinute;   //大于3次错误累计的时间(分钟)
	private String currTime;      // 当前时间
	private String recentErrorTime;  //最后一次错误时间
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
