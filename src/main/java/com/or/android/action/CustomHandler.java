/*
 * Declares an empty Handler subclass that adds no behavior of its own.
 */
package com.or.android.action;

import android.os.Handler;

public class CustomHandler extends Handler {

}
