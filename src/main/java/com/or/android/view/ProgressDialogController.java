package com.or.android.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;

import com.or.common.IDataAction;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps one ProgressDialog per context and reuses it, so repeated show calls for a context do not
 * stack dialogs.
 */
public class ProgressDialogController {

	/**
	 * Entries are held weakly. A hidden dialog may stay in the map and is shown again on the
	 * next call for the same context.
	 */
	static Map<Object, Object> mapProgressDialog = new WeakHashMap<Object, Object>();

	/**
	 * (progress bar)
	 * 
	 * @param context
	 *            context for progress bar
	 * @param text
	 *            Information which will be display while loading.
	 */
	public static void showProgressDialog(Context context, String text) {
		showProgressDialog(context, text, true);
	}

	/**
	 * (progress bar)
	 * 
	 * @param context
	 *            context for progress bar
	 * @param text
	 *            Information which will be display while loading.
	 */
	public static void showProgressDialog(Context context, String text, boolean canCancel) { // 显示
		showProgressDialog(context, text, canCancel, null, null);
	}

	public static void showProgressDialog(Context context, String text,
			boolean canCancel, final IDataAction cancelAction,final IDataAction dismissAction) {
		ProgressDialog progressDialog = getValue(context, mapProgressDialog);
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
		}
		progressDialog.setMessage(text);
		// Indeterminate spinner, with no progress value.
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(canCancel);

		// Listeners are replaced on every show, so only the latest call's actions fire.
		OnCancelListener cancelListener = getCancelListener(cancelAction);
		progressDialog.setOnCancelListener(cancelListener);
		OnDismissListener dismissListener = getDismissListener(dismissAction);
		progressDialog.setOnDismissListener(dismissListener);

		mapProgressDialog.put(context, new WeakReference<ProgressDialog>(progressDialog));
		progressDialog.show();
	}

	static OnCancelListener getCancelListener(final IDataAction action) {
		OnCancelListener listener = new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if(action!=null){
					// The action receives this listener object, not the dialog.
					action.actionExecute(this);
				}
			}
		};
		return listener;
	}
	static OnDismissListener getDismissListener(final IDataAction action) {
		OnDismissListener listener = new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(action!=null){
					action.actionExecute(this);
				}
			}
		};
		return listener;
	}

	/**
	 * (progress bar)
	 * 
	 * @param context
	 *            context for progress bar
	 */
	public static void hideProgressDialog(Context context) {
		// Does nothing if no dialog was ever shown for this context.
		ProgressDialog progressDialog = getValue(context, mapProgressDialog);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	static ProgressDialog getValue(Object key, Map<Object, Object> map) {
		// Returns null for an unknown key. The cast assumes the map holds only references to ProgressDialogs.
		Object ref = map.get(key);
		return ref != null ? (ProgressDialog) ((WeakReference<?>) ref).get() : null;
	}
}
