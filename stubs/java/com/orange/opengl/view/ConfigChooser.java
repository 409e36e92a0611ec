/* Stand-in for the game engine library under com.orange (not served on Maven Central): only the members the app calls, doing their work with the platform API. */
package com.orange.opengl.view;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/** Picks an EGL config with RGB565 colour and a 16 bit depth buffer, multisampled when asked. */
public class ConfigChooser {
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private final boolean multiSampling;

    public ConfigChooser(boolean multiSampling) {
        this.multiSampling = multiSampling;
    }

    /** @throws IllegalArgumentException when the display offers no matching config */
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] spec = multiSampling
                ? new int[] {EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5,
                        EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                        EGL10.EGL_SAMPLE_BUFFERS, 1, EGL10.EGL_SAMPLES, 2, EGL10.EGL_NONE}
                : new int[] {EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5,
                        EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                        EGL10.EGL_NONE};
        int[] count = new int[1];
        if (!egl.eglChooseConfig(display, spec, null, 0, count) || count[0] <= 0) {
            throw new IllegalArgumentException("No EGLConfig found");
        }
        EGLConfig[] configs = new EGLConfig[count[0]];
        egl.eglChooseConfig(display, spec, configs, count[0], count);
        if (configs[0] == null) {
            throw new IllegalArgumentException("No EGLConfig found");
        }
        return configs[0];
    }
}
