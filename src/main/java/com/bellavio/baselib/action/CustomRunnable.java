package com.bellavio.baselib.action;

/**
 * Runs an action and hands its result to the complete action.
 */
public class CustomRunnable implements Runnable {

    private final IDataAction mAction;
    private final IDataAction mCompleteAction;

    public CustomRunnable(IDataAction action, IDataAction completeAction) {
        mAction = action;
        mCompleteAction = completeAction;
    }

    @Override
    public void run() {
        Object result = mAction == null ? null : mAction.actionExecute(null);
        if (mCompleteAction != null) {
            mCompleteAction.actionExecute(result);
        }
    }
}
