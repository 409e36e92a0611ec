/*
 * Holds the status that a running task assigns through setTaskStatus, and a response bean that
 * subclasses may replace by overriding its getter.
 */
package com.prisalia.http;

public abstract class BaseHttpTask implements HttpTaskHandler{
	HttpResponseBean httpResponseBean;
	HttpTaskStatus taskStatus;

	public HttpResponseBean getHttpResponseBean() {
		return httpResponseBean;
	}

	@Override
	public void setTaskStatus(HttpTaskStatus status) {
		taskStatus = status;
	}

	@Override
	public HttpTaskStatus getTaskStatus() {
		return taskStatus;
	}
}
