/*
 * Finishes a given activity after setting the stored result code, then applies the stored exit
 * transition. The data argument is ignored and null is returned.
 */
package com.or.android.action;

import android.app.Activity;

import com.or.common.IDataAction;

public class CloseViewAction implements IDataAction {
	Activity targetActivity;
	int animIn;
	int animOut;
	int resultCode;

	public CloseViewAction(Activity targetActivity, int animIn, int animOut,
			int resultCode) {
		super();
		this.targetActivity = targetActivity;
		this.animIn = animIn;
		this.animOut = animOut;
		this.resultCode = resultCode;
	}

	@Override
	public Object actionExecute(Object data) {
		targetActivity.setResult(this.resultCode);
		targetActivity.finish();
		
		targetActivity.overridePendingTransition(this.animIn, this.animOut);
		return null;
	}
}
