/*
 * Runs one IDataAction away from the caller and reports its result in one of three modes, chosen
 * by the constructor used. Mode 1 discards the result. Mode 2 sends it to a caller-supplied
 * handler under a chosen what code. Mode 3 passes it to a completion action through an internal
 * handler. run executes the action with a null argument, keeps the result in a shared field, and
 * dispatches even when the action throws.
 */
package com.or.android.action;

import java.io.Serializable;

import android.os.Bundle;
import android.os.Message;

import com.or.common.IDataAction;
import com.or.log.EventLogType;
import com.or.logging.LogFacade;

public class ActionRunnable implements Runnable{
	public static final String RESULT="result";
	
	IDataAction action;
	ActionHandler replyHandler;
	Object result;
	
	int messageWhat=-1;
	Thread thread;
	
	int mode=1;//1,just action ; 2,action and replyhandler ; 3,action and complete action
	
	public ActionRunnable(IDataAction pAction){
		mode=1;
		action=pAction;
	}
	
	public ActionRunnable(IDataAction pAction,ActionHandler pHandler,int pMessageWhat){
		mode=2;
		action=pAction;
		replyHandler=pHandler;
		messageWhat=pMessageWhat;
	}
	
	public ActionRunnable(IDataAction pAction,IDataAction pCompleteAction){
		mode=3;
		action=pAction;
		completeAction=pCompleteAction;
	}
	
	IDataAction completeAction;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this runnable, so
	 * completeAction runs on that thread and reads the result field that run set.
	 */
	ActionHandler handler = new ActionHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				completeAction.actionExecute(result);
				break;
			}
		}
	};
	
	
	@Override
	public void run() {
		Message message = new Message();
		message.what = messageWhat;
		Bundle data = new Bundle();
		try {
			result = action.actionExecute(null);
			message.obj = result;
			// Only Serializable results go into the Bundle; any other result reaches the receiver
			// only through message.obj.
			if (result instanceof Serializable) {
				data.putSerializable(RESULT, (Serializable) result);
			}
			message.setData(data);					
			dispatchMessage(mode, message);
		} catch (Exception e) {
			LogFacade.log("CustomRunnable异常: action(" + action
				+ ")" + e.toString() + "  :  " + e.getMessage(), EventLogType.Info);
			dispatchMessage(mode, message);
		}
	}
	
	void dispatchMessage(int mode,Message message){
		switch (mode) {
		case 1:
			//do nothing
			break;
		case 2:
			if (replyHandler != null) {
				replyHandler.sendMessage(message);
			}
			break;
		case 3:
			// Mode 3 leaves messageWhat at -1, so what is forced to 0 to reach the completion case
			// in the handler's switch.
			message.what=0;
			handler.sendMessage(message);
			break;
		}
	}
	
	public void start(){
		thread = new Thread(this);
		thread.start();	
	}
	
}
