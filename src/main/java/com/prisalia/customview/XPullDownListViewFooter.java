package com.prisalia.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The load-more footer of {@link XPullDownSwipeListView}: its bottom margin follows the pull up
 * (state 0 normal, 1 ready, 2 loading).
 */
public class XPullDownListViewFooter extends LinearLayout {
    final TextView hintView;

    public XPullDownListViewFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        hintView = new TextView(context);
        hintView.setText("\u2191");
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setState(int state) {
        hintView.setText(state == 0 ? "\u2191" : state == 1 ? "\u2193" : "\u2026");
    }

    public void setBottomMargin(int height) {
        if (height < 0) {
            return;
        }
        LayoutParams lp = (LayoutParams) hintView.getLayoutParams();
        lp.bottomMargin = height;
        hintView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        return ((LayoutParams) hintView.getLayoutParams()).bottomMargin;
    }

    public void hide() {
        hintView.setVisibility(View.GONE);
    }

    public void show() {
        hintView.setVisibility(View.VISIBLE);
    }
}
