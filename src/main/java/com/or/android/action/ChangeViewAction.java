/*
 * Opens another activity from a given activity, passing the stored Bundle as extras and requesting
 * a result with request code 1. A custom transition is applied only when both animation ids were
 * given. The shorter constructor leaves both at -1, so no transition override happens.
 */
package com.or.android.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.or.common.IDataAction;

public class ChangeViewAction implements IDataAction {
	Activity mFirstActivity;
	Class<?> cls;
	Bundle data;
	
	int animIn = -1;
	int animOut = -1;

	public ChangeViewAction(Activity firstActivity, Class<?> cls, int animIn, int animOut, Bundle b) {
		super();
		this.mFirstActivity = firstActivity;
		this.cls = cls;
		this.animIn = animIn;
		this.animOut = animOut;
		// A null bundle becomes an empty one, so putExtras always receives a value.
		this.data = (b == null) ? new Bundle() : b;
	}
	
	public ChangeViewAction(Activity firstActivity, Class<?> cls, Bundle b) {
		super();
		this.mFirstActivity = firstActivity;
		this.cls = cls;
		this.data = (b == null) ? new Bundle() : b;
	}

	@Override
	public Object actionExecute(Object data) {
		Intent intent = new Intent(mFirstActivity, cls);
		intent.putExtras(this.data);
		mFirstActivity.startActivityForResult(intent, 1);
		
		if(animIn != -1 && animOut != -1){
			mFirstActivity.overridePendingTransition(animIn, animOut);
		}
		
		return null;
	}
}
