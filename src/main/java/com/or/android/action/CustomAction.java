/*
 * Wraps a work action and a completion action in a mode-3 ActionRunnable. It either posts that
 * runnable to a handler or starts it on a new thread, and returns 0 at once without waiting.
 */
package com.or.android.action;

import android.os.Handler;

import com.or.common.IDataAction;

public class CustomAction implements IDataAction {

	IDataAction mAction;
	IDataAction mCompleteAction;
	boolean mUseUI;
	Handler mHandler;
	Thread mThread;
	
	public CustomAction(final IDataAction pAction,
			final IDataAction pCompleteAction) {
		super();
		mAction = pAction;
		mCompleteAction = pCompleteAction;
	}

	public CustomAction(final IDataAction pAction,
			final IDataAction pCompleteAction, boolean pOnUI) {
		super();
		mAction = pAction;
		mCompleteAction = pCompleteAction;
		mUseUI = pOnUI;
	}

	@Override
	public Object actionExecute(Object data) {
		ActionRunnable runnable = new ActionRunnable(mAction, mCompleteAction);
		if(mUseUI){
			// new Handler() binds to the calling thread's Looper, so with mUseUI the work itself
			// runs on that thread, not in the background.
			mHandler = new Handler();
			mHandler.post(runnable);			
		}else{
			mThread = new Thread(runnable);
			mThread.start();
		}
		return 0;
	}
}
