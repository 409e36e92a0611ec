/*
 * Base for dialogs on the library's dialog theme: subclasses supply the content view and may
 * override gravity, window animation and width ratio. show() reads these hooks each time it runs,
 * and it reuses the window reference captured in the constructor.
 */
package com.prisalia.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prisalia.R;

/**
 * 对话框基类
 * 
 */
public abstract class BaseDialog extends Dialog {
	protected Context context;
	protected Window window;

	public BaseDialog(Context ctx) {
		super(ctx, R.style.prisalia_Theme_dialog);
		this.context = ctx;
		this.window = getWindow();
	}

	protected abstract View getContentView();

	protected int getAnimationStyle() {
		return R.anim.prisalia_push_up_in;
	}

	protected int getBackgroundColor() {
		return R.color.prisalia_white;
	}

	protected int getGravity() {
		return Gravity.CENTER;
	}

	protected float getWidthRatio() {
		return 0.7f;
	}

	@Override
	public void show() {
		this.window.setGravity(this.getGravity());
		this.window.setWindowAnimations(this.getAnimationStyle());
		super.show();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay();
		WindowManager.LayoutParams p = this.getWindow().getAttributes();
		// Width is a fraction of the display width; for example, a 1080-pixel display with the
		// default 0.7 gives 756 pixels, and the cast truncates any fraction.
		p.width = (int) (d.getWidth() * getWidthRatio());
		this.window.setAttributes(p);
	}
}
