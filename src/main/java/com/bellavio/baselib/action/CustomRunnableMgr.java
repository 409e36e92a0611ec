package com.bellavio.baselib.action;

import java.util.LinkedList;

/**
 * The queue of tasks that {@link CustomRunnablePool} runs, first in first out.
 */
public class CustomRunnableMgr {

    private static final CustomRunnableMgr INSTANCE = new CustomRunnableMgr();
    private final LinkedList<CustomRunnable> tasks = new LinkedList<>();

    public static CustomRunnableMgr getInstance() {
        return INSTANCE;
    }

    public synchronized void addNetActionTask(CustomRunnable task) {
        tasks.addLast(task);
    }

    /** The next task, null when none is queued. */
    public synchronized CustomRunnable getNetActionTask() {
        return tasks.pollFirst();
    }
}
