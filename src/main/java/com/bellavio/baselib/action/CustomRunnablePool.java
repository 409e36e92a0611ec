/*
 * Polls the CustomRunnableMgr singleton for CustomRunnable tasks in a loop and hands each one to a
 * fixed pool of five threads, sleeping one second whenever none is waiting; setStop from another
 * thread ends the loop and shuts the pool down.
 */
package com.bellavio.baselib.action;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CustomRunnablePool implements Runnable {

    private final int POOL_SIZE = 5; //单个CPU线程池大小
    private final int SLEEP_TIME = 1000;

    /**
     * volatile so that a setStop call made on another thread is seen by the run loop.
     */
    private volatile boolean isStop = false;

    private CustomRunnableMgr completedTaskManager = CustomRunnableMgr.getInstance();
    private ExecutorService pool = Executors.newFixedThreadPool(POOL_SIZE);

    @Override
    public void run() {
        while (!isStop) {
            CustomRunnable netActionTask = completedTaskManager.getNetActionTask();
            if (netActionTask != null) {
                pool.execute(netActionTask);
            } else {
                try {
                    Thread.sleep(SLEEP_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (isStop) {
            pool.shutdown();
        }
    }

    public void setStop(boolean isStop) {
        this.isStop = isStop;

    }
}
