package com.dratetix.yjg;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;

/**
 * Robolectric's Application shadow, plus one host-side step: on a device each Application starts in a
 * new process, where ARouter has not been initialised yet; under Robolectric each test makes a new
 * Application while ARouter's static state lives on from the test before. Application.onCreate (called
 * by GwtKeyApp.onCreate before its ARouter.init(this)) clears ARouter's "already initialised" flag, so
 * that ARouter.init binds the current Application, as in a new process. Registered for all runs in
 * robolectric.properties.
 */
@Implements(Application.class)
public class ShadowNewProcessApplication extends ShadowApplication {

    @Implementation
    protected void onCreate() {
        try {
            Field hasInit = ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
