package com.orange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.orange.util.exception.DeviceNotSupportedException;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineSupportTest {

    static int configs;

    /** The JVM has no EGL: the engine check gets a display that offers the given number of configs. */
    static EGL10 fakeEgl() {
        final EGLDisplay display = new EGLDisplay() {
        };
        return (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] {EGL10.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "eglGetDisplay":
                            return display;
                        case "eglChooseConfig":
                            ((int[]) args[4])[0] = configs;
                            EGLConfig[] out = (EGLConfig[]) args[2];
                            for (int i = 0; out != null && i < Math.min(configs, out.length); i++) {
                                out[i] = new EGLConfig() {
                                };
                            }
                            return configs > 0;
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                    }
                });
    }

    /** The engine is supported when the display offers an EGL config, and not when it offers none. */
    @Test
    public void supportFollowsEglConfigs() {
        EGLContext.setEGL(fakeEgl());
        configs = 2;
        assertTrue(EngineSupport.isEngineSupported());

        configs = 0;
        assertFalse(EngineSupport.isEngineSupported());
        try {
            EngineSupport.checkEngineSupport();
            fail();
        } catch (DeviceNotSupportedException e) {
            assertEquals(DeviceNotSupportedException.DeviceNotSupportedCause.EGLCONFIG_NOT_FOUND,
                    e.getDeviceNotSupportedCause());
        }
    }
}
