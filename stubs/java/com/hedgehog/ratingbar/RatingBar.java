/* Stand-in for the hedgehog RatingBar library (not served by any registry): a row of five star
 * marks, filled up to the given count (halves round up). */
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RatingBar extends LinearLayout {
    private int starCount = 5;
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        build();
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
        build();
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
        build();
    }

    private void build() {
        removeAllViews();
        int filled = (int) Math.ceil(star);
        for (int i = 0; i < starCount; i++) {
            TextView mark = new TextView(getContext());
            mark.setText(i < filled ? "\u2605" : "\u2606");
            mark.setTextColor(i < filled ? Color.rgb(255, 170, 0) : Color.LTGRAY);
            addView(mark);
        }
    }
}
