/*
 * Builds a vertical, centered menu cell by inflating grid_menu_item into itself and keeping its
 * CircleImageView and TextView, which setAttr and setTextColor then fill in. Both setters rely on
 * the views found during construction.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;

public class GridMenu extends LinearLayout {
    private CircleImageView iconView;
    private TextView textView;
    Context context;
    public GridMenu(Context context) {
        super(context);
        init(context);
    }
    public GridMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GridMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        // Assigned first because dpToPx, called a few lines below, reads resources through this
        // field.
        this.context = context;
        this.setOrientation(VERTICAL);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.setGravity(Gravity.CENTER);
        this.setPadding(dpToPx( 3), dpToPx( 3), dpToPx( 3), dpToPx( 3));
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the freshly inflated children.
        View gridMenu = inflater.inflate(R.layout.grid_menu_item, this, true);
        iconView = (CircleImageView) gridMenu.findViewById(R.id.iv_menu);
        textView = (TextView) gridMenu.findViewById(R.id.tv_menu);
    }
    public void setAttr(int iconResId, String text) {
        iconView.setImageResource(iconResId);
        textView.setText(text);
    }
    /**
     * Takes a color resource id, not a color value; getColor resolves it through the stored
     * context.
     */
    public void setTextColor(int colorId){
        textView.setTextColor(context.getResources().getColor(colorId));
    }
    public int dpToPx(int dp) {
        Resources r = context.getResources();
        // Adds 0.5 before truncating to round to nearest; e.g. density 1.5 and 3 dp give 4.5 + 0.5
        // = 5 px.
        int  px  =  (int) (r.getDisplayMetrics().density  * dp  +  0.5f);
        return px;
    }


}
