package com.prisalia.http;

/**
 * One request run by an {@link HttpTask}: it builds the request, names the response parser, and
 * gets the parsed response back on the main thread.
 */
public interface HttpTaskHandler {
    HttpRequestBean request();

    HttpResponseBean getHttpResponseBean();

    void response(HttpResponseBean responseBean);

    void setTaskStatus(HttpTaskStatus status);

    HttpTaskStatus getTaskStatus();
}
