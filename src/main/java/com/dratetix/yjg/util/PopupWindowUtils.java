/*
 * Keeps at most one popup in static state and dims the host activity while it is up.
 * createPopupDialog closes any previous popup, then builds and configures a new one from a
 * PopupWindowBean. It lowers the window alpha to 0.4 but does not show the popup.
 * dismissPopupDialog closes the popup and restores full alpha.
 */
package com.dratetix.yjg.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dratetix.yjg.data.bean.PopupWindowBean;
import com.dratetix.yjg.widget.PopupWindowDialog;

public class PopupWindowUtils {
	private static PopupWindowDialog popupDialog = null;
    private static Activity mContext;
	/**
	 * 获得PopupWindowDialog
	 */
	public static PopupWindowDialog createPopupDialog(final Activity context,
                                                      PopupWindowBean dialog) {
		// Stored before dismissPopupDialog runs, so that call restores alpha on this activity's
		// window.
		mContext=context;
		dismissPopupDialog();
		final LayoutInflater inflater = LayoutInflater.from(context);
		View v = null;
		if (dialog.getCustomView() != null) {
			v = dialog.getCustomView();
		} else {
			v = inflater.inflate(dialog.getContentView(), null);
		}
		v.setOnTouchListener(dialog.getTouchListener());
		// A bean alpha of exactly 0 means the view's alpha is left unchanged.
		if (0.0F != dialog.getBgAlpha()) {
			v.setAlpha(dialog.getBgAlpha());
		}
		popupDialog = new PopupWindowDialog(v, dialog.getvWidth(),
				dialog.getvHeight());
		ColorDrawable dw = new ColorDrawable(0x00000000);
		popupDialog.setBackgroundDrawable(dw);
		WindowManager.LayoutParams params = context.getWindow().getAttributes();
		params.alpha = 0.4f;
		context.getWindow().setAttributes(params);
		popupDialog.setAnimationStyle(dialog.getAnimFadeInOut());
		popupDialog.setOutsideTouchable(dialog.isClickable());
		popupDialog.setFocusable(true);
		popupDialog.setTouchable(true);
		popupDialog.setOnDismissListener(dialog.getDismissListener());
		popupDialog.update();
		return popupDialog;
	}

	/**
	 * 隐藏popupDialog活动
	 */
	public static void dismissPopupDialog() {
		// Alpha is restored only while the popup is still showing; otherwise the reference is kept
		// and nothing changes.
		if (popupDialog != null && popupDialog.isShowing()) {
			popupDialog.dismiss();
			WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
			params.alpha = 1f;
			mContext.getWindow().setAttributes(params);
			popupDialog = null;
		}
	}

	public static boolean isPopupShowing(){
		return popupDialog != null && popupDialog.isShowing();
	}
}
