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
 * that ARouter.init binds the current Application, as in a new process; starts the backend stand-in; lets ButterKnife-bound clicks
 * through, and drops the SQL singletons' open database, as a new process does. Registered for all runs in
 * robolectric.properties.
 */
@Implements(Application.class)
public class ShadowNewProcessApplication extends ShadowApplication {

    @Implementation
    protected void onCreate() {
        // The backend stand-in is up before the app takes its address (the payment SDK keeps it from
        // start-up), also when another checkout's tests hold the build's port and it moves to a free one.
        stub.StubServer.start();
        try {
            Field hasInit = ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
            // ButterKnife's click guard is lifted by a post on the main looper, which the runner
            // clears between tests: a new process starts with it up.
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // Nor has it a database open: the app's SQL singletons would keep an earlier test's
            // database, with that test's rows, instead of opening this Application's.
            for (Class<?> sql : new Class<?>[]{com.dratetix.yjg.database.SQLiteOperater.class,
                    com.bellavio.microbusiness.database.SQLiteOperater.class}) {
                Field instance = sql.getDeclaredField("dbInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            Field manager = com.dratetix.yjg.database.DatabaseManager.class.getDeclaredField("instance");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
