package com.or.android.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.or.common.IDataAction;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionsTest {

    static void idleUntil(Object[] box) throws InterruptedException {
        for (int i = 0; i < 300 && box[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The action runs off the main thread; its result reaches the complete action back on the main thread. */
    @Test
    public void runnableHandsResultToCompleteActionOnMainThread() throws Exception {
        final Thread main = Thread.currentThread();
        final Object[] worker = new Object[1];
        final Object[] completed = new Object[2];
        CustomRunnable runnable = new CustomRunnable(new IDataAction() {
            public Object actionExecute(Object entry) {
                worker[0] = Thread.currentThread();
                return "trade-no-1";
            }
        }, new IDataAction() {
            public Object actionExecute(Object result) {
                completed[1] = Thread.currentThread();
                completed[0] = result;
                return null;
            }
        });
        runnable.startAction();
        idleUntil(completed);
        assertEquals("trade-no-1", completed[0]);
        assertNotSame(main, worker[0]);
        assertSame(main, completed[1]);

        final Object[] viaAction = new Object[1];
        Object returned = new CustomAction(new IDataAction() {
            public Object actionExecute(Object entry) {
                return 5;
            }
        }, new IDataAction() {
            public Object actionExecute(Object result) {
                viaAction[0] = result;
                return null;
            }
        }).actionExecute(null);
        assertEquals(0, returned);
        idleUntil(viaAction);
        assertEquals(5, viaAction[0]);
    }

    /** With a reply handler the runnable sends it the given message code, also when the action fails. */
    @Test
    public void runnableRepliesToHandler() throws Exception {
        final CountDownLatch replies = new CountDownLatch(2);
        final int[] what = new int[2];
        ActionHandler handler = new ActionHandler() {
            @Override
            public void handleMessage(Message msg) {
                what[(int) (2 - replies.getCount())] = msg.what;
                replies.countDown();
            }
        };
        new ActionRunnable(new IDataAction() {
            public Object actionExecute(Object entry) {
                return null;
            }
        }, handler, 7).start();
        new ActionRunnable(new IDataAction() {
            public Object actionExecute(Object entry) {
                throw new IllegalStateException("offline");
            }
        }, handler, 8).start();
        for (int i = 0; i < 300 && replies.getCount() > 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(replies.await(1, TimeUnit.SECONDS));
        assertEquals(15, what[0] + what[1]);
    }

    /** ChangeViewAction opens the next screen with its extras; CloseViewAction closes with the result code. */
    @Test
    public void viewActionsOpenAndCloseScreens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("orderNum", "A1");
        new ChangeViewAction(activity, Activity.class, extras).actionExecute(null);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals("A1", started.intent.getStringExtra("orderNum"));
        assertEquals(Activity.class.getName(), started.intent.getComponent().getClassName());

        new CloseViewAction(activity, 0, 0, Activity.RESULT_OK).actionExecute(null);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(activity.isFinishing());
    }
}
