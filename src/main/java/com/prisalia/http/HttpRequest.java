/*
 * Contract for a request that carries its params, a status and a response slot.
 */
package com.prisalia.http;

public interface HttpRequest {
	void setResponse(HttpResponse response);

	RequestParams getParams();

	HttpTaskStatus getStatus();

	void setStatus(HttpTaskStatus status);
}
