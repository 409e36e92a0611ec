/*
 * Checks whether the device can run the engine: it first loads the native library on older Android
 * versions, then confirms that an EGL configuration can be chosen. Each failure surfaces as a
 * DeviceNotSupportedException with a cause, and isEngineSupported turns that into false.
 */
package com.orange;

import android.os.Build;

import com.orange.opengl.view.ConfigChooser;
import com.orange.util.exception.DeviceNotSupportedException;
import com.orange.util.system.SystemUtils;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class EngineSupport {
	
	/**
	 * Only DeviceNotSupportedException becomes false; other errors from the checks still
	 * propagate.
	 */
	public static boolean isEngineSupported(){
		try {
			checkEngineSupport();
		} catch (DeviceNotSupportedException e) {
			return false;
		}
		return true;
	}
	
	public static void checkEngineSupport() throws DeviceNotSupportedException {
		EngineSupport.loadNativeLibrary();
		EngineSupport.checkGraphicsSupport();
	}
	
	private static void loadNativeLibrary() throws DeviceNotSupportedException {
		// On versions newer than FROYO nothing is loaded here.
		if(SystemUtils.isAndroidVersionOrLower(Build.VERSION_CODES.FROYO)) {
			try {
				System.loadLibrary("andengine");
			} catch (final UnsatisfiedLinkError e) {
				throw new DeviceNotSupportedException(DeviceNotSupportedException.DeviceNotSupportedCause.CODEPATH_INCOMPLETE, e);
			}
		}
	}

	private static void checkGraphicsSupport() throws DeviceNotSupportedException {
		EngineSupport.verifyEglConfig();
	}
	
	@SuppressWarnings("deprecation")
	private static void verifyEglConfig() throws DeviceNotSupportedException {
		final EGL10 egl = (EGL10) EGLContext.getEGL();
		final EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

		// The two-element array receives the EGL major and minor version.
		egl.eglInitialize(display, new int[2]);

		final ConfigChooser configChooser = new ConfigChooser(false);
		// Only an IllegalArgumentException from chooseConfig is mapped to EGLCONFIG_NOT_FOUND.
		try {
			configChooser.chooseConfig(egl, display);
		} catch (final IllegalArgumentException e) {
			throw new DeviceNotSupportedException(DeviceNotSupportedException.DeviceNotSupportedCause.EGLCONFIG_NOT_FOUND, e);
		}
	}
}
