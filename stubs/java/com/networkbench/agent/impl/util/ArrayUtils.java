/* Stand-in for the APM agent (com.networkbench.agent.impl), which Maven Central does not serve: its instrumentation calls pass straight through to the platform or library call they wrap. */
package com.networkbench.agent.impl.util;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static void checkArray(Object[] array) {
        if (array == null) {
            throw new IllegalArgumentException("array is null");
        }
    }
}
