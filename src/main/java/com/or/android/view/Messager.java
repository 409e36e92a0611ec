/*
 * Static helpers show an info AlertDialog with an OK button, or with OK and Cancel buttons, and a
 * centered toast. Each button listener cancels the dialog and then runs the IDataAction given for
 * it, if any, passing the dialog.
 */
package com.or.android.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import com.or.common.IDataAction;

public class Messager {



	/**
	 * The OK button only cancels the dialog and runs nothing else.
	 */
	public static void showMessageDialog(Context context,String title,String content){
		new AlertDialog.Builder(context)
		.setTitle(title)
		.setMessage(content)
		.setPositiveButton(android.R.string.ok, GetClickCancelEvent())
		.setIcon(android.R.drawable.ic_menu_info_details)
		.show();
	}
	public static void showMessageDialog(Context context, String title, String content, final IDataAction action) {
		new AlertDialog.Builder(context)
		.setTitle(title)
		.setMessage(content)
		.setPositiveButton(android.R.string.ok, GetClickEvent(action))
		.setIcon(android.R.drawable.ic_menu_info_details)
		.show();
	}
	/**
	 * Either button closes the dialog, and a null action for a button just closes it.
	 */
	public static void showMessageDialog(Context context, String title, String content, final IDataAction confirmAction,final IDataAction cancelAction) {
		new AlertDialog.Builder(context)
		.setTitle(title)
		.setMessage(content)
		.setPositiveButton(android.R.string.ok, GetClickEvent(confirmAction))
		.setNegativeButton(android.R.string.cancel, GetClickEvent(cancelAction))
		.setIcon(android.R.drawable.ic_menu_info_details)
		.show();
	}
	/**
	 * show simple toast message,duration： short or long which in Toast
	 * @param activity
	 * @param msg
	 */
	public static void showToast(Context activity,String msg,int time){
		// time is passed straight to Toast.makeText, so it should be Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		Toast t= Toast.makeText(activity,msg,time);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}
	private static DialogInterface.OnClickListener GetClickCancelEvent() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		};
	}
	private static DialogInterface.OnClickListener GetClickEvent(final IDataAction action) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog is cancelled before the action runs, so the action receives a dialog
				// that is already cancelled.
				dialog.cancel();
				if(action!=null){
					action.actionExecute(dialog);
				}
			}
		};
	}
}
