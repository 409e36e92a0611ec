package com.prisalia.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisalia.AppResources;

/**
 * The pull-to-refresh header of {@link XPullDownSwipeListView}: its visible height follows the
 * pull, and its text tells whether letting go refreshes (state 0 normal, 1 ready, 2 refreshing).
 */
public class XPullDownListViewHeader extends LinearLayout {
    final LinearLayout container;
    final TextView hintView;
    int state = 0;

    public XPullDownListViewHeader(Context context) {
        super(context);
        container = new LinearLayout(context);
        container.setOrientation(VERTICAL);
        container.setGravity(Gravity.BOTTOM);
        RelativeLayout content = new RelativeLayout(context);
        content.setId(AppResources.IdRes.xlistview_header_content);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        hintView = new TextView(context);
        hintView.setText("\u2193");
        TextView timeView = new TextView(context);
        timeView.setId(AppResources.IdRes.xlistview_header_time);
        texts.addView(hintView);
        texts.addView(timeView);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        content.addView(texts, lp);
        container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setState(int state) {
        this.state = state;
        hintView.setText(state == 0 ? "\u2193" : state == 1 ? "\u2191" : "\u2026");
    }

    public void setVisiableHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = Math.max(0, height);
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        return container.getLayoutParams().height;
    }
}
