/* Stand-in for the game engine library under com.orange (not served on Maven Central): only the members the app calls, doing their work with the platform API. */
package com.orange.util.exception;

/** Thrown when the device lacks what the engine needs; the cause tells what. */
public class DeviceNotSupportedException extends Exception {
    private static final long serialVersionUID = 1L;

    public enum DeviceNotSupportedCause {
        CODEPATH_INCOMPLETE, EGLCONFIG_NOT_FOUND
    }

    private final DeviceNotSupportedCause deviceNotSupportedCause;

    public DeviceNotSupportedException(DeviceNotSupportedCause cause, Throwable throwable) {
        super(cause.name(), throwable);
        this.deviceNotSupportedCause = cause;
    }

    public DeviceNotSupportedCause getDeviceNotSupportedCause() {
        return deviceNotSupportedCause;
    }
}
