/*
 * A modal loading dialog that shows an image with a looping animation. Every constructor calls
 * setupView. That method inflates the layout, finds the image and starts the animation, which
 * moves in stepped frames.
 */
package com.prisalia.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.prisalia.AppResources;

public class LoadingDialog extends Dialog {
	ImageView loadingView;

	public LoadingDialog(Context context) {
		super(context, AppResources.Style.prisalia_Loading_Dialog);
		setupView();
	}

	public LoadingDialog(Context context, int res) {
		super(context, res);
		setupView();
	}

	/**
	 * The flag given here is overridden, because setupView runs afterwards and calls
	 * setCancelable(false).
	 */
	public LoadingDialog(Context context, boolean flag, DialogInterface.OnCancelListener listener) {
		super(context, flag, listener);
		setupView();
	}

	private void setupView() {
		setContentView(AppResources.LayoutRes.prisalia_custom_dialog_loading);
		// With both cancel paths off, back and outside taps do nothing, so code must call dismiss
		// to close the dialog.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		loadingView = (ImageView) findViewById(AppResources.IdRes.loading_loading);
		Animation loadingAnim = AnimationUtils.loadAnimation(getContext(), AppResources.Anim.prisalia_progress_anim);
		//设置旋转时间
		loadingAnim.setDuration(500);
		//帧动画
		Interpolator interpolator=new Interpolator() {
			// 12 steps are used, so the animation jumps in twelfths. For example, input 0.54 gives
			// floor(6.48)/12 = 0.5.
			private final int steps = 12;

			@Override
			public float getInterpolation(float input) {
				return (float) Math.floor(input * steps) / steps;
			}
		};
		loadingAnim.setInterpolator(interpolator);
		loadingView.startAnimation(loadingAnim);
	}
}
