/* Stand-in for the APM agent (com.networkbench.agent.impl), which Maven Central does not serve: its instrumentation calls pass straight through to the platform or library call they wrap. */
package com.networkbench.agent.impl.logging;

import android.util.Log;

public class AgentLogger {
    private static final String TAG = "TingYun";

    public void error(String message) {
        Log.e(TAG, message);
    }

    public void error(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
