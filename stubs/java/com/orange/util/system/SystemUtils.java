/* Stand-in for the game engine library under com.orange (not served on Maven Central): only the members the app calls, doing their work with the platform API. */
package com.orange.util.system;

import android.os.Build;

public final class SystemUtils {
    private SystemUtils() {
    }

    /** True when the device runs the given API level or an older one. */
    public static boolean isAndroidVersionOrLower(int sdkInt) {
        return Build.VERSION.SDK_INT <= sdkInt;
    }
}
