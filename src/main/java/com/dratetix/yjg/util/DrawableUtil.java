/*
 * Builds rounded-rectangle GradientDrawables and combines them into StateListDrawables with a
 * pressed look, an enabled look and a gray disabled look, optionally using random or darkened
 * colors from ColorUtil. The applyStrikeStyle and applyInverseStrikeStyle families put such a
 * selector behind a TextView, set a matching ColorStateList for the text and turn on fake bold, so
 * background and text swap colors when pressed. Their overloads fill in a stroke width of 6, a
 * radius of 10 and a random color.
 */
package com.dratetix.yjg.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

/**
 * 绘制转换类的工具类
 */
public class DrawableUtil {

	private DrawableUtil() {
		// Throws so that even a reflective call cannot create an instance.
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 纯色
	 * 
	 * @param radius
	 * @param color
	 * @return
	 */
	public static GradientDrawable createSolidDrawable(int radius, int color) {
		GradientDrawable drawable = new GradientDrawable();
		// Radius is in pixels and applies to all four corners.
		drawable.setCornerRadius(radius);
		drawable.setColor(color);
		drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		return drawable;
	}

	/**
	 * 有边色
	 * 
	 * @param radius
	 * @param color
	 * @param strokeColor
	 * @param strokeWidth
	 * @return
	 */
	public static GradientDrawable createStrokeDrawable(int radius, int color, int strokeColor, int strokeWidth) {
		GradientDrawable drawable = new GradientDrawable();
		// strokeWidth is in pixels; the border is drawn in strokeColor around a fill of color.
		drawable.setStroke(strokeWidth, strokeColor);
		drawable.setColor(color);
		drawable.setCornerRadius(radius);
		drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		return drawable;
	}

	/**
	 * 选择模式
	 * 
	 * @param pressed
	 * @param enabled
	 * @return
	 */
	public static StateListDrawable createSelector(Drawable pressed, Drawable enabled) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// Entries are matched in order, so pressed comes before enabled, and the empty state set,
		// which matches any state, comes last as the disabled look: solid gray with radius 10,
		// whatever radius the other states use.
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed }, pressed);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, enabled);

		GradientDrawable shapeDrawable;
		shapeDrawable = createSolidDrawable(10, Color.GRAY);
		stateListDrawable.addState(new int[] {}, shapeDrawable);
		return stateListDrawable;
	}

	/**
	 * 选择色值的填充
	 * 
	 * @param radius
	 *            角半径
	 * @param fill
	 *            按压色
	 * @param stroke
	 *            常态色
	 * @return
	 */
	public static StateListDrawable createSelector(int radius, int fill, int stroke) {
		// Despite the parameter names, fill is the pressed color and stroke the normal color; both
		// are solid with no border.
		return createSelector(createSolidDrawable(radius, fill), createSolidDrawable(radius, stroke));
	}

	/**
	 * 线性选择器
	 * 
	 * @param radius
	 *            角半径
	 * @param strokeWidth
	 *            边框宽度
	 * @param fill
	 *            填充色
	 * @param stroke
	 *            边框色
	 * @return
	 */
	public static StateListDrawable createSelectorWithStroke(int radius, int strokeWidth, int fill, int stroke) {
		// Pressed is solid fill; normal is filled with stroke and bordered in fill. For example,
		// applyStrikeStyle passes white as stroke, giving a white button with a colored border
		// that turns solid colored when pressed.
		return createSelector(createSolidDrawable(radius, fill),
				createStrokeDrawable(radius, stroke, fill, strokeWidth));
	}

	/**
	 * 线性选择器
	 * 
	 * @param radius
	 *            角半径
	 * @param strokeWidth
	 *            边框宽度
	 * @param fill
	 *            填充色
	 * @param stroke
	 *            边框色
	 * @return
	 */
	public static StateListDrawable createStrokeSelector(int radius, int strokeWidth, int fill, int stroke) {
		// Pressed is filled with fill and bordered in stroke; normal is solid stroke.
		// applyInverseStrikeStyle passes white as fill, so a solid colored button turns white with
		// a colored border when pressed.
		return createSelector(createStrokeDrawable(radius, fill, stroke, strokeWidth),
				createSolidDrawable(radius, stroke));
	}

	/**
	 * 按压变暗
	 * 
	 * @param radius
	 * @param base
	 * @return
	 */
	public static StateListDrawable createRandomColorSelector(int radius, int base) {
		// Pressed uses base darkened to 80%; normal uses base itself.
		return createSelector(radius, ColorUtil.darkenColor(base), base);
	}

	/**
	 * 按钮圆角 按压变暗
	 * 
	 * @param radius
	 * @return
	 */
	public static StateListDrawable createRoundedSelector(int radius) {
		int randomColor = ColorUtil.randomColor();
		return createRandomColorSelector(radius, randomColor);
	}

	/**
	 * 按钮圆角默认
	 * 
	 * @return
	 */
	public static StateListDrawable createDefaultRoundedSelector() {
		return createRoundedSelector(10);
	}

	/**
	 * 随机色
	 * 
	 * @param radius
	 * @return
	 */
	public static StateListDrawable createRandomSelector(int radius) {
		// The two calls produce independent random colors, so the pressed and normal colors are
		// unrelated.
		return createSelector(radius, ColorUtil.randomColor(), ColorUtil.randomColor());
	}

	/**
	 * 随机色默认
	 * 
	 * @return
	 */
	public static StateListDrawable createDefaultRandomSelector() {
		return createRandomSelector(10);
	}

	/**
	 * 边框随机色默认
	 * 
	 * @return
	 */
	public static StateListDrawable createDefaultStrokeSelector() {
		int randomColor = ColorUtil.randomColor();
		// The normal state is a transparent fill with a 4 px border in the random color; pressed
		// is solid in that color.
		return createSelectorWithStroke(10, 4, randomColor, Color.TRANSPARENT);
	}

	/**
	 * 边框风格，文字加粗
	 * 
	 * @param textView
	 * @param strokeWidth
	 * @param radius
	 * @param color
	 */
	public static void applyStrikeStyle(TextView textView, int strokeWidth, int radius, int color) {
		textView.setBackgroundDrawable(createSelectorWithStroke(radius, strokeWidth, color, Color.WHITE));
		// Text colors mirror the background: white while pressed on the solid color, the color
		// itself while normal on white; disabled text falls back to white.
		textView.setTextColor(ColorUtil.createColorStateList(Color.WHITE, color));
		// ORs the flag in, so existing paint flags are kept.
		textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
	}

	public static void applyStrikeStyle(TextView textView, int strokeWidth, int radius) {
		int color = ColorUtil.randomColor();
		applyStrikeStyle(textView, strokeWidth, radius, color);
	}

	public static void applyStrikeStyle(TextView textView) {
		// Defaults are a 6 px stroke, radius 10 and a random color.
		applyStrikeStyle(textView, 6, 10);
	}

	public static void applyStrikeStyle(TextView textView, int color) {
		applyStrikeStyle(textView, 6, 10, color);
	}

	/**
	 * 反色边框风格，文字加粗
	 * 
	 * @param textView
	 * @param strokeWidth
	 * @param radius
	 * @param color
	 */
	public static void applyInverseStrikeStyle(TextView textView, int strokeWidth, int radius, int color) {
		textView.setBackgroundDrawable(createStrokeSelector(radius, strokeWidth, Color.WHITE, color));
		// The inverse of applyStrikeStyle: text is white on the solid color normally and takes the
		// color while pressed on white.
		textView.setTextColor(ColorUtil.createColorStateList(color, Color.WHITE));
		textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
	}

	public static void applyInverseStrikeStyle(TextView textView, int strokeWidth, int radius) {
		int color = ColorUtil.randomColor();
		applyInverseStrikeStyle(textView, strokeWidth, radius, color);
	}

	public static void applyInverseStrikeStyle(TextView textView) {
		applyInverseStrikeStyle(textView, 6, 10);
	}

}
