/*
 * A partial HttpRequest that keeps the status and response in package-visible fields. Subclasses
 * supply params, execute and setResponse.
 */
package com.prisalia.http;

public abstract class HttpRequestBase implements HttpRequest {
    HttpResponse response;
    HttpTaskStatus status;

    @Override
    public void setStatus(HttpTaskStatus status) {
        this.status = status;
    }

    @Override
    public HttpTaskStatus getStatus() {
        return status;
    }

    public abstract void execute();

    public HttpResponse getResponse() {
        return this.response;
    }
}
