package com.bellavio.baselib.util;

public class ActivityUtils {
}
