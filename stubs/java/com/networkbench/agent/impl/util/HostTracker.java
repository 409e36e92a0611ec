/* Stand-in for the APM agent (com.networkbench.agent.impl), which Maven Central does not serve: its instrumentation calls pass straight through to the platform or library call they wrap. */
package com.networkbench.agent.impl.util;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The hosts the app has called. */
public final class HostTracker {
    private static final Set<String> HOSTS = Collections.synchronizedSet(new LinkedHashSet<String>());

    private HostTracker() {
    }

    public static void addHost(String host) {
        if (host != null) {
            HOSTS.add(host);
        }
    }

    public static Set<String> getHosts() {
        return HOSTS;
    }
}
