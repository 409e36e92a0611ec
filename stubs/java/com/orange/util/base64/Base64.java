/* Stand-in for the game engine library under com.orange (not served on Maven Central): only the members the app calls, doing their work with the platform API. */
package com.orange.util.base64;

/** Base64 with the platform's flags; DEFAULT breaks lines every 76 characters. */
public final class Base64 {
    public static final int DEFAULT = android.util.Base64.DEFAULT;

    private Base64() {
    }

    public static byte[] encode(byte[] input, int flags) {
        return android.util.Base64.encode(input, flags);
    }
}
