/*
 * An empty Handler subclass that gives ActionRunnable its own named handler type.
 */
package com.or.android.action;

import android.os.Handler;

public class ActionHandler extends Handler{
	
}
