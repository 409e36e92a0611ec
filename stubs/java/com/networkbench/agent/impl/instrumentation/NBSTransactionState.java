/* Stand-in for the APM agent (com.networkbench.agent.impl), which Maven Central does not serve: its instrumentation calls pass straight through to the platform or library call they wrap. */
package com.networkbench.agent.impl.instrumentation;

import com.networkbench.agent.impl.harvest.HttpLibType;

/** What is known of one HTTP transaction. */
public class NBSTransactionState {
    private HttpLibType httpLibType;
    private String requestMethod;
    private String url;
    private String requestHeaders;
    private Exception error;

    public void setHttpLibType(HttpLibType type) {
        this.httpLibType = type;
    }

    public HttpLibType getHttpLibType() {
        return httpLibType;
    }

    public void setRequestMethod(String method) {
        this.requestMethod = method;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setRequestHeaders(String headers) {
        this.requestHeaders = headers;
    }

    public String getRequestHeaders() {
        return requestHeaders;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    public Exception getError() {
        return error;
    }
}
