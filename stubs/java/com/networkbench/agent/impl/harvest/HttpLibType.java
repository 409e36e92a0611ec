/* Stand-in for the APM agent (com.networkbench.agent.impl), which Maven Central does not serve: its instrumentation calls pass straight through to the platform or library call they wrap. */
package com.networkbench.agent.impl.harvest;

/** The HTTP library a transaction went through. */
public enum HttpLibType {
    URLConnection, HttpClient, OkHttp
}
