package com.prisalia;

/**
 * Build-time switches of the payment SDK.
 */
public class SdkConfig {
    /** Logs stay on only in a debug build of the SDK. */
    public static final boolean DEBUG = false;
    /** Whether the SDK is built for merchants abroad. */
    public static final boolean IS_ABROAD = false;
}
