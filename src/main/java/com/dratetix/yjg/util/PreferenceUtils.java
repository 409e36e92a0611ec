package com.dratetix.yjg.util;

/** The preference helpers of {@link com.bellavio.library.util.PreferenceUtils}, under the name the app's files import. */
public class PreferenceUtils extends com.bellavio.library.util.PreferenceUtils {
}
