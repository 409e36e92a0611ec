/*
 * Test stand-in for the platform's EGL entry point: the JVM has no GPU and the platform class
 * loads native code. Tests hand it the EGL the engine check should see.
 */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static EGL egl;

    public static EGL getEGL() {
        return egl;
    }

    public static void setEGL(EGL value) {
        egl = value;
    }

    public abstract GL getGL();
}
