/*
 * Static helpers that build and show platform alert dialogs and centred toasts. The confirm
 * variants wire their buttons through confirmListener, which closes the dialog before running the
 * caller's IDataAction, so the action always sees a dialog that is already closed.
 */
package com.or.android.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import com.or.common.IDataAction;

public class DialogUtils {

	/**
	 * The single OK button only closes the dialog, and nothing is reported back to the caller.
	 */
	public static void showMessage(Context context, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, cancelListener())
				.setIcon(android.R.drawable.ic_menu_info_details);
		builder.show();
	}

    /**
     * A null ok makes OK behave like a plain close.
     */
    public static void showConfirm(Context context, String title, String message, IDataAction ok) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, confirmListener(ok))
				.setIcon(android.R.drawable.ic_menu_info_details);
		builder.show();
    }

    /**
     * OK closes the dialog and then runs ok; Cancel closes it and then runs cancel.
     */
    public static void showConfirmCancel(Context context, String title, String message,
                                         IDataAction ok, IDataAction cancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, confirmListener(ok))
				.setNegativeButton(android.R.string.cancel, confirmListener(cancel))
				.setIcon(android.R.drawable.ic_menu_info_details);
		builder.show();
    }

    /**
     * length is passed straight to Toast.makeText, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showToast(Context context, String message, int length){
		Toast toast = Toast.makeText(context, message,length);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	private static DialogInterface.OnClickListener cancelListener() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int which) {
				di.cancel();
			}
		};
	}

	/**
	 * The which argument is ignored, so the same code runs for whichever button the listener is
	 * attached to, and the action receives the clicked DialogInterface as its data.
	 */
	private static DialogInterface.OnClickListener confirmListener(final IDataAction ok) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int which) {
				di.cancel();

				if (ok != null) {
					ok.actionExecute(di);
				}
			}
		};
	}
}
