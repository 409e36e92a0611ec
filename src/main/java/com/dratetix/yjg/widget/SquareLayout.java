/*
 * Lays out like a LinearLayout but passes the width spec as both measure specs, so its height
 * follows its width.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout{
	public SquareLayout(Context context , AttributeSet attr){
		super(context , attr);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { // Force a square
		super.onMeasure(widthMeasureSpec , widthMeasureSpec);
	}
}
