/*
 * An AsyncTask base that takes HttpRequestBase objects and returns a list of them. A static
 * registry of tasks is kept so that all of them can be cancelled together. addTask and removeTask
 * change the registry under the class lock. cancelAll cancels each registered task that has not
 * finished. Subclasses supply a tag, a validity check and whether they may be cancelled.
 */
package com.prisalia.http;

import android.os.AsyncTask;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求任务线程
 */
@NBSInstrumented
public abstract class HttpAsyncTask extends AsyncTask<HttpRequestBase, Integer, List<HttpRequestBase>> implements TraceFieldInterface {
    /**
     * This list is shared by all instances. It is only touched inside the synchronized static
     * methods.
     */
    static List<HttpAsyncTask> runningTasks = new ArrayList<>();

    public static synchronized void addTask(HttpAsyncTask myTask) {
        if (myTask != null) runningTasks.add(myTask);
    }

    public static synchronized void removeTask(HttpAsyncTask myTask) {
        if (myTask != null) runningTasks.remove(myTask);
    }

    /**
     *  取消所有正在执行或等待执行的任务
     */
    public static synchronized void cancelAll() {
        if (runningTasks.size() > 0) {
            // The loop runs over a copy, so removals from runningTasks during the loop cannot
            // upset the index.
            List<HttpAsyncTask> alltask = new ArrayList<>();
            alltask.addAll(runningTasks);
            for (int i = 0; i < alltask.size(); i++) {
                HttpAsyncTask runningTask = alltask.get(i);
                if (runningTask != null) {
                    // Finished tasks are skipped. cancel(true) may interrupt a running thread.
                    // Cancelled tasks stay in runningTasks until removeTask is called.
                    if (runningTask.getStatus() == AsyncTask.Status.PENDING || runningTask.getStatus() == AsyncTask.Status.RUNNING) {
                        runningTask.cancel(true);
                    }
                }
            }
            alltask.clear();
        }
    }

    public abstract void setTag(String tag);

    public abstract boolean isValid();

    public abstract boolean isCancelable();
    public NBSTraceUnit _nbs_trace;
    @Override
    public void _nbs_setTrace(NBSTraceUnit nbs_trace) {
        try {
            this._nbs_trace = nbs_trace;
        } catch (Exception e) {
        }
    }
}
