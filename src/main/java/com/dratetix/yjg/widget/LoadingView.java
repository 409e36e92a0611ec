/*
 * A loading placeholder made of an icon and a caption, inflated from view_loading. The caller
 * supplies the Animation to play on the icon and later stops it with stopIconAnimation. The
 * caption takes either a string resource id or literal text. There is only an attribute-set
 * constructor, so it is built through inflation.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;

/**
 * 加载的时候的等待控件
 */
public class LoadingView extends RelativeLayout {
    private Context context;
    private ImageView iconView;
    private TextView textView;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    //初始化视图
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_loading, this);
        iconView = (ImageView) findViewById(R.id.fragment_view_iv_load);
        textView = (TextView) findViewById(R.id.fragment_view_tv_load);

    }

    public void setLoadText(int resid) {
        textView.setText(resid);
    }

    public void setLoadText(String text) {
        textView.setText(text);
    }

    /**
     * 开始执行动画
     */
    public void startIconAnimation(Animation loadAnim) {
        // The animation object comes from the caller, so the same view can show different loading
        // motions.
        iconView.startAnimation(loadAnim);
    }

    /**
     * 停止动画
     */
    public void stopIconAnimation() {
        // clearAnimation stops the icon's animation, whichever one startIconAnimation began.
        iconView.clearAnimation();
    }


}
