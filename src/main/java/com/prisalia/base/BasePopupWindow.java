/*
 * Base for popup windows whose content view the subclass builds once, in the constructor, through
 * createContentView. Each show overload calls onBeforeShow just before displaying, and dismiss
 * calls onDismissed after closing, giving subclasses hooks around each appearance.
 */
package com.prisalia.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * popupWindow基类
 * 
 */
public abstract class BasePopupWindow extends PopupWindow {

	protected Context context;
	View contentView;

	protected abstract View createContentView(Context context);

	public BasePopupWindow(Context context) {
		super();
		this.context = context;
		// createContentView runs during construction, so fields a subclass initialises in its own
		// constructor are not yet set when it is called.
		this.contentView = createContentView(context);
		setContentView(contentView);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		onDismissed();
	}

	protected void onBeforeShow() {

	}

	protected void onDismissed() {

	}

	@Override
	public void showAsDropDown(View anchor) {
		onBeforeShow();
		super.showAsDropDown(anchor);
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		onBeforeShow();
		super.showAsDropDown(anchor, xoff, yoff);
	}

	@SuppressLint("NewApi")
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		onBeforeShow();
		super.showAsDropDown(anchor, xoff, yoff, gravity);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		onBeforeShow();
		super.showAtLocation(parent, gravity, x, y);
	}
}
