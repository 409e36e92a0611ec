package com.or.common.bean;

import java.io.Serializable;

/**
 * Result of a backend call as the app hands it on: the result code ("1" success, "0" failure,
 * other codes as each caller reads them), the reason text and the parsed data.
 */
public class ResultBean<T> implements Serializable {
	private String resultCode;
	private String reason;
	private T resultData;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public T getResultData() {
		return resultData;
	}

	public void setResultData(T resultData) {
		this.resultData = resultData;
	}
}
