package com.bellavio.library.util;

/**
 * The same DES as {@link com.bellavio.library.util.password.DesUtil}, under the name that the older
 * callers import.
 */
public class DesUtil extends com.bellavio.library.util.password.DesUtil {
}
