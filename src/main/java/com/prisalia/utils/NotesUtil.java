package com.prisalia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotesUtil {

	public static final String EMPTY_STR = "";

	/**
	 * 短时提示消息
	 */
	public static final void alert(Context context, int id) {
		Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 长时提示消息
	 */
	public static final void alertL(Context context, int id) {
		Toast.makeText(context, id, Toast.LENGTH_LONG).show();
	}

	/**
	 * 短时提示消息
	 */
	public static final void alert(Context context, String txt) {
		Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 长时提示消息
	 */
	public static final void alertL(Context context, String txt) {
		Toast.makeText(context, txt, Toast.LENGTH_LONG).show();
	}

	/**
	 * 日志输出，当前为空实现
	 */
	public static void log(Object msg) {
	}

	/**
	 * 日志输出(可多个参数)，当前为空实现
	 */
	public static void log(Object... msg) {
	}

	/**
	 * 日志输出，当前为空实现
	 *
	 * @param tag
	 *            　所添加的Activity
	 * @param msg
	 *            　所带参数
	 */
	public static final void log(Activity tag, Object msg) {
	}

	/**
	 * 日志输出(可多个参数)，当前为空实现
	 *
	 * @param tag
	 *            　所添加的Activity
	 * @param msg
	 *            　所参数数组,可多个参数
	 */
	public static final void log(Activity tag, Object... msg) {
	}

	/**
	 * 去除字符串中的空格、回车、换行符、制表符
	 *
	 * @param str
	 * @return
	 */
	public static String trim(String str) {
		String content = str.trim();
		// \s covers spaces, tabs and line breaks anywhere in the string, e.g. "a b\tc" becomes
		// "abc". A null str throws.
		content = content.replaceAll("\\s*|\t|\r|\n", "");
		return content;
	}

	/**
	 * decode unicode transcoding
	 *
	 * @param s
	 * @return
	 *
	 */
	public static String decodeUnicode(String s) {
		// This matches only escapes with exactly four hex digits. A surrogate pair arrives as two
		// escapes and is rebuilt char by char.
		Pattern reUnicode = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
		Matcher m = reUnicode.matcher(s);
		StringBuffer sb = new StringBuffer(s.length());
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(Character.toString((char)Integer.parseInt(m.group(1), 16))));
		}
		m.appendTail(sb);
		return sb.toString();
	}


	/**
	 *
	 * @desc 弹出信息提示框，无取消按钮
	 *
	 * @param c
	 * @param title
	 * @param message
	 * @param okBtnText
	 * @param okBtnCallback
	 * @return
	 */
	public static AlertDialog.Builder showAlertDialog(final Context c,  String title, String message, String okBtnText, DialogInterface.OnClickListener okBtnCallback) {
		// An empty title or button text hides that title or button, so this dialog has only the OK
		// button.
		return showAlertDialog(c, title, message, "", okBtnText, null, okBtnCallback);
	}

	/**
	 *
	 * @desc 弹出信息提示框，无标题，无取消按钮
	 *
	 * @param c
	 * @param message
	 * @return
	 */
	public static AlertDialog.Builder showAlertDialog(final Context c, String message) {
		// With a null listener the OK button still dismisses the dialog.
		return showAlertDialog(c, "", message, "", "确定", null, null);
	}

	/**
	 *
	 * @desc 弹出信息提示框，无标题，无取消按钮
	 *
	 * @param c
	 * @param message
	 * @param okBtnText
	 * @param okBtnCallback
	 * @return
	 */
	public static AlertDialog.Builder showAlertDialog(final Context c, String message, String okBtnText, DialogInterface.OnClickListener okBtnCallback) {
		return showAlertDialog(c, "", message, "", okBtnText, null, okBtnCallback);
	}

	/**
	 * @desc 弹出信息提示框，无标题。
	 *
	 * @param c
	 * @param message
	 * @param cancelBtnText 取消按钮文本
	 * @param okBtnText 确定按钮文本
	 * @param cancelBtnCallback 取消按钮回调
	 * @param okBtnCallback 确定按钮回调
	 */
	public static AlertDialog.Builder showAlertDialog(final Context c, String message, String cancelBtnText, String okBtnText, DialogInterface.OnClickListener cancelBtnCallback, DialogInterface.OnClickListener okBtnCallback) {
		return showAlertDialog(c, "", message, cancelBtnText, okBtnText, cancelBtnCallback, okBtnCallback);
	}

	/**
	 * 弹出信息提示框
	 *
	 * @param c
	 * @param title 提示信息标题
	 * @param message 提示信息内容
	 * @param cancelBtnText 取消按钮文本
	 * @param okBtnText 确定按钮文本
	 * @param cancelBtnCallback 取消按钮回调
	 * @param okBtnCallback 确定按钮回调
	 *
	 * @see AlertDialog.Builder
	 * @see DialogInterface.OnClickListener
	 *
	 * @return
	 */
	public static AlertDialog.Builder showAlertDialog(final Context c, String title, String message, String cancelBtnText, String okBtnText, DialogInterface.OnClickListener cancelBtnCallback, DialogInterface.OnClickListener okBtnCallback) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(c);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setNegativeButton(cancelBtnText, cancelBtnCallback);
		dialog.setPositiveButton(okBtnText, okBtnCallback);
		// The dialog is already shown here. Calling show() again on the returned builder opens a
		// second dialog.
		dialog.show();
		return dialog;
	}

	/**
	 *
	 * @desc 提示对话框
	 *
	 * @param c
	 * @param message
	 * @param cancelBtnText ：要设置的取消按钮的标题
	 * @param confirmBtnText ：要设置的确定按钮的标题
	 * @param cancelBtnCallback ：用来监听取消事件的监听器
	 * @param ConfirmBtnCallback ：用来监听确定事件的监听器
	 */
	public static AlertDialog.Builder showAlertDialog(final Context c, String message, int cancelBtnText, int confirmBtnText, DialogInterface.OnClickListener cancelBtnCallback
			, DialogInterface.OnClickListener ConfirmBtnCallback) {
		// The button texts are string resource ids, not literal text.
		AlertDialog.Builder Dialog = new AlertDialog.Builder(c);
		Dialog.setMessage(message);
		Dialog.setNegativeButton(cancelBtnText, cancelBtnCallback);
		Dialog.setPositiveButton(confirmBtnText, ConfirmBtnCallback);
		Dialog.show();
		return Dialog;
	}
	
}
