package com.bellavio.baselib;

import static org.junit.Assert.assertEquals;

import com.bellavio.baselib.action.CustomAction;
import com.bellavio.baselib.action.CustomRunnable;
import com.bellavio.baselib.action.CustomRunnableMgr;
import com.bellavio.baselib.action.CustomRunnablePool;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** An action's result reaches its complete action, off the caller's thread or through the pool. */
public class ActionTest {

    @Test
    public void actionResultReachesTheCompleteAction() throws Exception {
        final BlockingQueue<Object> results = new ArrayBlockingQueue<>(4);
        new CustomAction(entry -> "loaded", results::add).actionExecute(null);
        assertEquals("loaded", results.poll(5, TimeUnit.SECONDS));

        CustomRunnablePool pool = new CustomRunnablePool();
        Thread poller = new Thread(pool);
        poller.start();
        CustomRunnableMgr.getInstance().addNetActionTask(new CustomRunnable(entry -> 42, results::add));
        assertEquals(42, results.poll(5, TimeUnit.SECONDS));
        pool.setStop(true);
        poller.join(5000);
    }
}
