/*
 * Title bar that inflates a fixed layout into itself and exposes three slots, left, center and
 * right, each a LinearLayout that callers fill through the setters or getters. Both constructors
 * run initViews, so the slots are ready right after construction.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dratetix.yjg.R;

public class SkuNewTitleBarView extends RelativeLayout {
    private Context context;
    private LinearLayout leftLayout,centerLayout,rightLayout;

    public LinearLayout getLeftLinearLayout() {
        return leftLayout;
    }

    public LinearLayout getCenterLinearLayout() {
        return centerLayout;
    }

    public LinearLayout getRightLinearLayout() {
        return rightLayout;
    }
    private LinearLayout barRootView;
    public void setBarBackColor(int color){
        barRootView.setBackgroundColor(color);
    }

    public SkuNewTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews();
    }

    public SkuNewTitleBarView(Context context) {
        super(context);
        this.context=context;
        initViews();
    }

    private void initViews(){
         // Passing this as root attaches the inflated layout as a child, so the findViewById calls
         // below search it.
         LayoutInflater.from(context).inflate(R.layout.sku_new_title_bar_view,this);
         leftLayout=(LinearLayout)findViewById(R.id.left);
		centerLayout=(LinearLayout)findViewById(R.id.center);
         rightLayout=(LinearLayout)findViewById(R.id.right);
        barRootView=(LinearLayout)findViewById(R.id.bar_root_view);
    }
    /**
     * Each call appends, so earlier views stay and repeated calls stack views in the slot.
     */
    public void setLeftView(View view){
        leftLayout.addView(view);
    }
    public void setCenterView(View view){
        centerLayout.addView(view);
    }
    public void setRightView(View view){
        rightLayout.addView(view);
    }
}
