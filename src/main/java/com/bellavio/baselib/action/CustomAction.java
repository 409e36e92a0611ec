/*
 * Runs a pair of actions asynchronously, either posted through a Handler bound to the calling
 * thread's Looper or on a new background thread, and returns at once.
 */
package com.bellavio.baselib.action;

import android.os.Handler;

public class CustomAction implements IDataAction {
    IDataAction mAction;
    IDataAction mCompleteAction;

    Handler mHandler;
    Thread mThread;

    boolean mUseUI;

    public CustomAction(IDataAction action, IDataAction completeAction) {
        mAction = action;
        mCompleteAction = completeAction;
    }

    public CustomAction(IDataAction action, IDataAction completeAction, boolean use) {
        mAction = action;
        mCompleteAction = completeAction;
        mUseUI = use;
    }

    /**
     * Returns 0 before the runnable executes. The entry argument is not passed on, and mHandler or
     * mThread holds only the most recent dispatch.
     */
    public Object actionExecute(Object entry) {
        CustomRunnable runnable = new CustomRunnable(mAction, mCompleteAction);
        if (mUseUI) {
            mHandler = new Handler();
            mHandler.post(runnable);
        } else {
            mThread = new Thread(runnable);
            mThread.start();
        }
        return 0;
    }

}
