/*
 * Keeps at most one indeterminate ProgressDialog per context and shows or dismisses it by that
 * context. showProgressWithCallbacks looks up the stored dialog and creates one only when none is
 * reachable. It then reconfigures the message, cancelability and listeners, stores a weak
 * reference under the context and shows the dialog. dismissProgress finds the same dialog and
 * dismisses it without removing its entry.
 */
package com.or.android.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.or.common.IDataAction;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import java.util.Map;

public class ProgressDialogHelper {

    /**
     * One dialog per context key. Keys and dialogs are held weakly, so a dismissed dialog that is
     * still reachable is reused by the next show for the same context.
     */
    static Map<Object, Object> dialogs = new WeakHashMap<>();

    public static void showProgress(Context context, String message) {
        showProgressCancelable(context, message, true);
    }

    public static void showProgressCancelable(Context context, String message, boolean cancelable) {
        showProgressWithCallbacks(context, message, cancelable, null, null);
    }

    public static void showProgressWithCallbacks(Context context, String message, boolean cancelable,
                                                 final IDataAction cancel, final IDataAction dismiss) {
        ProgressDialog progress = findDialog(context, dialogs);
        if (progress == null)
            progress = new ProgressDialog(context);
        progress.setMessage(message);
        progress.setIndeterminate(true);
        progress.setCancelable(cancelable);
        // Listeners are replaced on every show, so callbacks from an earlier show of a reused
        // dialog no longer fire. Cancelling a dialog also dismisses it, so a cancel runs both
        // actions.
        progress.setOnCancelListener(cancelListener(cancel));
        progress.setOnDismissListener(dismissListener(dismiss));
        dialogs.put(context, new WeakReference<>(progress));
        progress.show();
    }

    static DialogInterface.OnCancelListener cancelListener(final IDataAction cancel) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancel != null) {
                    // The action receives this listener object, not the dialog.
                    cancel.actionExecute(this);
                }
            }
        };
    }

    static DialogInterface.OnDismissListener dismissListener(final IDataAction dismiss) {
        return new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismiss != null) {
                    dismiss.actionExecute(this);
                }
            }
        };
    }

    public static void dismissProgress(Context context) {
        ProgressDialog dialog = findDialog(context, dialogs);
        if (dialog != null)
            dialog.dismiss();
    }

    static ProgressDialog findDialog(Object context, Map<Object, Object> masks) {

        // Returns null when the context was never stored or when its dialog has been collected.
        // The cast relies on every value being a WeakReference to a ProgressDialog, as
        // showProgressWithCallbacks stores.
        if (masks.containsKey(context))
            return ((WeakReference<ProgressDialog>) masks.get(context)).get();
        else
            return null;

    }

}
