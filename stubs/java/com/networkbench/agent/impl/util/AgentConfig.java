/* Stand-in for the APM agent (com.networkbench.agent.impl), which Maven Central does not serve: its instrumentation calls pass straight through to the platform or library call they wrap. */
package com.networkbench.agent.impl.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The agent's settings: no cross-process id is configured unless one is set. */
public class AgentConfig {
    private static final AgentConfig INSTANCE = new AgentConfig();
    private static String encodeKey = "";

    private String crossProcessId;
    private boolean crossProcessEnabled;

    public static AgentConfig getInstance() {
        return INSTANCE;
    }

    public String getCrossProcessId() {
        return crossProcessId;
    }

    public void setCrossProcessId(String id) {
        this.crossProcessId = id;
    }

    public boolean isCrossProcessEnabled() {
        return crossProcessEnabled;
    }

    public void setCrossProcessEnabled(boolean enabled) {
        this.crossProcessEnabled = enabled;
    }

    public static String getEncodeKey() {
        return encodeKey;
    }

    public static void setEncodeKey(String key) {
        encodeKey = key == null ? "" : key;
    }

    /** The id's bytes xor-ed with the key's, Base64 encoded on one line. */
    public static String encodeId(String id, String key) {
        byte[] data = id.getBytes(StandardCharsets.UTF_8);
        byte[] k = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        if (k.length > 0) {
            for (int i = 0; i < data.length; i++) {
                data[i] ^= k[i % k.length];
            }
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
