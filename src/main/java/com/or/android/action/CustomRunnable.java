package com.or.android.action;

import com.or.common.IDataAction;

/**
 * Runs an action on a worker thread and hands its result to the complete action on the thread
 * that built this runnable.
 */
public class CustomRunnable extends ActionRunnable {

	public CustomRunnable(IDataAction pAction, IDataAction pCompleteAction) {
		super(pAction, pCompleteAction);
	}

	public void startAction() {
		start();
	}
}
