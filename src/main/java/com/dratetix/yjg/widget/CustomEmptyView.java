/*
 * Provides an empty-state placeholder: inflates an image, message and button into itself and
 * offers a setter for each, with the button shown once a reload listener is attached.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;

public class CustomEmptyView extends FrameLayout {
    private ImageView image;
    private TextView textView;
    private TextView button;

    public CustomEmptyView(Context context) {
        this(context, null);
    }

    public CustomEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with this view as root attaches the layout directly, so the views are looked up
     * inside this view.
     */
    public void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, this);
        image = (ImageView) view.findViewById(R.id.empty_img);
        textView = (TextView) view.findViewById(R.id.empty_text);
        button = (TextView) view.findViewById(R.id.empty_btn);
    }

    public void setEmptyImage(int resId) {
        image.setImageResource(resId);
    }

    public void setEmptyText(String str) {
        textView.setText(str);
    }

    /**
     * Makes the button visible as well, so callers do not need to call setButtonVisibale
     * separately.
     */
    public void setEmptyReloadListener(OnClickListener onClickListener) {
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(onClickListener);

    }


    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setButtonVisibale(int visibale) {
        button.setVisibility(visibale);
    }
}
