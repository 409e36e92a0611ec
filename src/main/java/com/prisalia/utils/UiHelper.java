/*
 * Builds and shows a modal dialog from a custom layout, with a message, an optional sub-message,
 * an optional cancel button and either a confirm button or, in gender mode, a two-choice row. It
 * also shows toasts and writes logs when logging is switched on. Every showDialog overload funnels
 * into the ten-parameter version, filling gaps with EMPTY texts, null listeners, gender mode off
 * and cancelable true unless given. Logging depends on a boolean stored through AppUtils under
 * LOG_ENABLED_KEY and is read again on every log call. Small string helpers strip whitespace and
 * decode backslash-u escapes.
 */
package com.prisalia.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.prisalia.AppResources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ui帮助类
 *
 */

public class UiHelper {

    /**
     * Passing EMPTY as the sub-message or cancel text hides that view in the full showDialog.
     */
    public static final String EMPTY = "";
    /**
     * "UiHelper" + "prisalia_enable_log" gives "UiHelpersicpay_enable_log"; renaming this class
     * changes the key, so a saved log setting is no longer read back.
     */
    private static final String LOG_ENABLED_KEY = UiHelper.class.getSimpleName() + "prisalia_enable_log";


    /**
     * 显示一个只有确定按钮的dialog
     */
    public static Dialog showDialog(Context context, String message, String confirmText
            , View.OnClickListener confirmLisntener) {
        // Confirm-only: the empty cancel text hides the cancel button and its divider.
        return showDialog(context, message, EMPTY, EMPTY, confirmText, null, confirmLisntener,false,null);
    }

    /**
     * 文案与子文案都显示的dialog
     */
    public static Dialog showDialog(Context context, String message, String message_sub, String confirmText
            , View.OnClickListener confirmLisntener) {
        // Like the confirm-only form, plus a sub-message under the message when it is non-empty.
        return showDialog(context, message, message_sub, EMPTY, confirmText, null, confirmLisntener,false,null);
    }

    /**
     * 显示dialog按钮为取消与确定按钮
     */
    public static Dialog showDialog(Context context, String message, String cancelText, String confirmText
            , View.OnClickListener cancelLisntener, View.OnClickListener confirmLisntener) {
        // Cancel and confirm buttons, each click dismissing the dialog before calling its
        // listener.
        return showDialog(context, message, EMPTY, cancelText, confirmText, cancelLisntener, confirmLisntener, false, null);
    }

    /**
     * 显示dialog按钮为取消与确定按钮
     *
     * @param cancelable       是否可取消
     */
    public static Dialog showDialog(Context context, String message, String cancelText, String confirmText
            , View.OnClickListener cancelLisntener, View.OnClickListener confirmLisntener,boolean cancelable) {
        // Keeps the normal confirm button (genderMode false) and passes the caller's cancelable through.
        return showDialog(context, message, EMPTY, cancelText, confirmText, cancelLisntener, confirmLisntener, false, null, cancelable);
    }

    /**
     * Here the trailing boolean is gender mode, while the seven-argument overload above takes
     * cancelable in the same position; this form stays cancelable.
     */
    public static Dialog showDialog(Context context, String message, String cancelText, String confirmText
            , View.OnClickListener cancelLisntener, View.OnClickListener confirmLisntener, boolean genderMode, View.OnClickListener genderListener) {
        return showDialog(context, message, EMPTY, cancelText, confirmText, cancelLisntener, confirmLisntener, genderMode, genderListener);
    }

    public static Dialog showDialog(Context context, String message, String message_sub, String cancelText, String confirmText
            , View.OnClickListener cancelLisntener, View.OnClickListener confirmLisntener) {
        return showDialog(context, message, message_sub, cancelText, confirmText, cancelLisntener, confirmLisntener, false, null);
    }

    public static Dialog showDialog(Context context, String message, String message_sub, String cancelText, String confirmText
            , View.OnClickListener cancelLisntener, View.OnClickListener confirmLisntener, boolean genderMode, View.OnClickListener genderListener) {
        // Defaults cancelable to true, so a back press or an outside touch closes the dialog.
        return showDialog(context, message, message_sub, cancelText, confirmText, cancelLisntener, confirmLisntener, genderMode, genderListener, true);
    }

    /**
     * 显示dialog--可以显示显示性别的dialog
     */
    public static Dialog showDialog(Context context, String message, String message_sub, String cancelText, String confirmText
            , View.OnClickListener cancelLisntener, View.OnClickListener confirmLisntener, boolean genderMode,
                                    View.OnClickListener genderListener, boolean cancelable) {
        // The click handlers below close over this final reference to dismiss the dialog.
        final Dialog dlg = new Dialog(context, AppResources.Style.prisalia_CustomDialog);
        // Inflated with no parent, so the root's layout_ attributes are not applied before the
        // view becomes the dialog content.
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.prisalia_dialog_view, null);
        ((TextView) view.findViewById(AppResources.IdRes.dialog_message)).setText(message);
        ((TextView) view.findViewById(AppResources.IdRes.dialog_message_sub)).setText(message_sub);
        // The sub-message row collapses when its text is empty.
        view.findViewById(AppResources.IdRes.dialog_message_sub).setVisibility(TextUtils.isEmpty(message_sub) ? View.GONE : View.VISIBLE);

        TextView cancel = ((TextView) view.findViewById(AppResources.IdRes.dialog_cancel_btn));

        // The cancel text decides whether both the cancel button and the divider line are shown.
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(cancelText);
            view.findViewById(AppResources.IdRes.dialog_line).setVisibility(View.VISIBLE);
        } else {
            // 没有取消按钮
            cancel.setVisibility(View.GONE);
            view.findViewById(AppResources.IdRes.dialog_line).setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden; it dismisses first, then calls
        // the caller's listener if there is one.
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The trace engine calls bracket the click so the instrumentation sees where it
                // starts and ends.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dlg.dismiss();
                if (cancelLisntener != null) {
                    cancelLisntener.onClick(v);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        TextView conform_btn = (TextView) view.findViewById(AppResources.IdRes.dialog_conform_btn);
        // In gender mode the confirm button is hidden. The gender row appears only when
        // genderListener is given, and both choices share that listener, which does not dismiss
        // the dialog itself.
        if (genderMode) {
            conform_btn.setVisibility(View.GONE);
            // 展示性别
            if (genderListener != null) {
                view.findViewById(AppResources.IdRes.dialog_cancel_gender).setVisibility(View.VISIBLE);
                view.findViewById(AppResources.IdRes.dialog_boy).setOnClickListener(genderListener);
                view.findViewById(AppResources.IdRes.dialog_girl).setOnClickListener(genderListener);
            }
        } else {
            // An empty confirm text leaves the button with the layout's own visibility and text;
            // the click handler is attached either way.
            if (!TextUtils.isEmpty(confirmText)) {
                conform_btn.setVisibility(View.VISIBLE);
                conform_btn.setText(confirmText);
            }
            conform_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    dlg.dismiss();
                    if (confirmLisntener != null) {
                        confirmLisntener.onClick(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // Shows the divider between the two buttons whenever both are visible.
        if (conform_btn.getVisibility() == View.VISIBLE && cancel.getVisibility() == View.VISIBLE) {
            view.findViewById(AppResources.IdRes.dialog_line).setVisibility(View.VISIBLE);
        }

        dlg.setContentView(view);
        // cancelable governs both outside touches and the back button; the dialog is shown before
        // it is returned, so callers get a live dialog they can dismiss.
        dlg.setCanceledOnTouchOutside(cancelable);
        dlg.setCancelable(cancelable);
        dlg.show();

        return dlg;
    }

    public static String removeWhitespace(String target) {
        // target must be non-null; after trimming, every whitespace character is removed, so " a
        // b\tc " becomes "abc".
        target = target.trim();
        return target.replaceAll("\\s*|\t|\r|\n", "");
    }

    public static final void showToast(Context context, int resId) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static final void logIfEnabled(Context context, Object obj) {
        // The stored flag is read on every call, so setLogEnabled takes effect at once; null
        // objects are not logged.
        if (!isLogEnabled(context)) {
            return;
        }

        if (obj == null) {
            return;
        }
        Log.i("prisalia", obj.toString());
    }

    public static final void showErrorToast(Context context, String errorCode) {
        // Only the code "500" is replaced by the localized network-error text; any other code is
        // shown as given.
        if ("500".equals(errorCode)) {
            errorCode = context.getString(AppResources.StringRes.prisalia_network_error);
        }
        android.widget.Toast.makeText(context, errorCode, android.widget.Toast.LENGTH_SHORT).show();
    }


    /**
     * 设置是否输出日志
     */
    public static void setLogEnabled(Context context, boolean flag) {
        // Stored through AppUtils and read back by isLogEnabled on each log call.
        AppUtils.putValue(context, LOG_ENABLED_KEY, flag);
    }

    private static boolean isLogEnabled(Context context) {
        // Passes false as the default when nothing has been saved.
        return AppUtils.getBoolean(context, LOG_ENABLED_KEY, false);
    }

    // 空实现，不做任何处理
    public static void discard(Object obj) {
    }

    // 空实现，不做任何处理
    public static void discard(Object... obj) {
    }

    /**
     * 将unicode转义的数据解码
     */
    public static String decodeUnicodeEscapes(String input) {
        // Matches a backslash, the letter u and exactly four hex digits; any other text, including
        // a shorter escape, is copied unchanged.
        final Pattern pattern = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
        Matcher m = pattern.matcher(input);
        int len = input.length();
        StringBuffer sb = new StringBuffer(len);
        while (m.find()) {
            // Each escape becomes one char from its hex value, so hex digits 0041 give A, and a
            // surrogate pair written as two escapes gives two chars. quoteReplacement stops a
            // decoded backslash or dollar sign from being read as replacement syntax.
            m.appendReplacement(sb, Matcher.quoteReplacement(Character.toString(
                    (char) Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static final void showLongToast(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
    }

    public static final void showLongErrorToast(Context context, String errorCode) {
        if ("500".equals(errorCode)) // internal server error.
        {
            errorCode = context.getString(AppResources.StringRes.prisalia_network_error);
        }
        Toast.makeText(context, errorCode, Toast.LENGTH_LONG).show();
    }

    /**
     * A single non-array argument resolves to the Object overload above; this one logs the text
     * TextFormatUtils.concatObjects builds from all messages, and a null array is ignored.
     */
    public static final void logIfEnabled(Context context, Object... messages) {
        if (!isLogEnabled(context)) {
            return;
        }

        if (messages == null) {
            return;
        }

        final String message = TextFormatUtils.concatObjects(messages);
        Log.i("prisalia", message);
    }

    /**
     * 显示确定dialog
     */
    public static Dialog showOkDialog(Context context, String message) {
        // Confirm-only dialog with the localized OK text and no listener, so a tap just dismisses
        // it.
        return showDialog(context, message, EMPTY, EMPTY, context.getString(AppResources.StringRes.prisalia_ok), null, null, false, null);
    }


}
