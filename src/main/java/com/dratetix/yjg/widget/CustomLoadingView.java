/*
 * Shows either a loading section with a progress bar and message, or a failure section with a
 * reload button. Callers report the outcome through setLoadingResult. Success hides both sections;
 * failure hides the loading section and shows the failure section. An optional message, top icon
 * and reload listener are then applied to the views. State values other than the three constants
 * only apply the message, icon and listener.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CustomLoadingView extends RelativeLayout {
    public static final int STATE_SUCCESS = 100;
    public static final int STATE_FAILED = 101;
    public static final int STATE_NETWORK_FAILED = 102;
    //加载中显示
    private LinearLayout loadingLayout;
    private MaterialProgressBar progressBar;
    private TextView messageText;
    //加载失败显示
    private LinearLayout failLayout;
    private Button reloadButton;
    private Context context;


    /**
     * Only the attribute-set constructor is defined, so creating this view in code needs an
     * AttributeSet.
     */
    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();

    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.custom_view_loading, this);
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        progressBar = (MaterialProgressBar) findViewById(R.id.custom_loading_view_progressbar);
        messageText = (TextView) findViewById(R.id.custom_loading_view_textView);
        failLayout = (LinearLayout) findViewById(R.id.layout_network_loading_fail);
        reloadButton = (Button) findViewById(R.id.btn_reload);
    }

    public void setProgressBarVisible(int visibile) {
        progressBar.setVisibility(visibile);
    }

    /**
     * Shorthand without a message or icon. STATE_NETWORK_FAILED is passed on as STATE_FAILED, so
     * both show the same failure section.
     */
    public void setLoadingResult(int state, OnClickListener onClickListener) {
        if (state == STATE_SUCCESS) {
            // Passes a null listener, so any listener already on the reload button stays.
            setLoadingResult(STATE_SUCCESS, null, 0, null);
        } else if (state == STATE_FAILED) {
            setLoadingResult(STATE_FAILED, null, 0, onClickListener);
        } else if (state == STATE_NETWORK_FAILED) {
            setLoadingResult(STATE_FAILED, null, 0, onClickListener);
        }
    }

    public void setLoadingResult(int state, String messageStr, int icon, OnClickListener onClickListener) {
        if (state == STATE_SUCCESS) {
            loadingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.GONE);
        } else if (state == STATE_FAILED) {
            loadingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        } else if (state == STATE_NETWORK_FAILED) {
            loadingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }
        // A null or empty message keeps the existing text.
        if (messageStr != null && !messageStr.isEmpty()) {
            messageText.setText(messageStr);
        }
        // Applied only for a positive resource id. Bounds are set to the drawable's minimum size
        // because setCompoundDrawables, unlike its WithIntrinsicBounds variant, does not size the
        // drawable.
        if (icon > 0) {
            Drawable drawable = ContextCompat.getDrawable(context, icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            messageText.setCompoundDrawables(null, drawable, null, null);
        }

        // A null listener keeps the previous reload listener.
        if (onClickListener != null) {
            reloadButton.setOnClickListener(onClickListener);
        }
    }
}
