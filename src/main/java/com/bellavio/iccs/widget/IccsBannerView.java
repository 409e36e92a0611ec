/*
 * Custom title bar that inflates iccs_view_banner into itself and exposes setters for a back area,
 * a centred title, a right icon area and a right text menu. All three constructors end in the
 * three-argument one, which inflates and caches the child views, so every setter can be used
 * straight after construction. The click setters ignore null listeners, so any earlier listener
 * stays in place. setVisibleUi covers only back, title and the icon area, and the text menu keeps
 * whatever visibility the layout gives it.
 */
package com.bellavio.iccs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavio.iccs.R;

public class IccsBannerView extends RelativeLayout {
    private Context mContext;
    private LinearLayout mLeftBack;
    private LinearLayout mRightIconAccount;
    private TextView mCenterTitle;

    private LinearLayout mRightTvMenu;
    private ImageView mRightIconRes;
    private TextView mRightTvRes;

    public IccsBannerView(Context context) {
        this(context, null);
    }

    public IccsBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IccsBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's views as children of this
        // RelativeLayout, which is why the findViewById calls below can find them.
        LayoutInflater.from(mContext).inflate(R.layout.iccs_view_banner, this);
        mLeftBack = (LinearLayout) findViewById(R.id.ll_banner_iccs_back);
        mRightIconAccount = (LinearLayout) findViewById(R.id.ll_banner_iccs_account);
        mRightTvMenu = (LinearLayout) findViewById(R.id.ll_banner_iccs_menu);
        mCenterTitle = (TextView) findViewById(R.id.tv_iccs_title);
        mRightIconRes = (ImageView) findViewById(R.id.iv_iccs_right_icon);
        mRightTvRes = (TextView) findViewById(R.id.tv_iccs_right_text);
    }

    /**
     * Expects View visibility constants such as VISIBLE, INVISIBLE or GONE, in the order back,
     * title, right icon area.
     */
    public void setVisibleUi(int btnBackVisible, int tvTitleVisible, int rightIconVisible) {
        mLeftBack.setVisibility(btnBackVisible);
        mCenterTitle.setVisibility(tvTitleVisible);
        mRightIconAccount.setVisibility(rightIconVisible);
    }

    public void setRightIconClick(OnClickListener l) {
        if (l != null) {
            mRightIconAccount.setOnClickListener(l);
        }
    }

    public void setLeftBackClick(OnClickListener l) {
        if (l != null) {
            mLeftBack.setOnClickListener(l);
        }
    }

    /**
     * Sets the listener on the menu container, whereas setRightTextViewClick sets it on the text
     * view inside it.
     */
    public void setRightTextClick(OnClickListener l) {
        if (l != null) {
            mRightTvMenu.setOnClickListener(l);
        }
    }

    public void setRightText(int resourcesId) {
        mRightTvRes.setText(resourcesId);
    }

    /**
     * Despite the parameter name, this takes literal text, not a resource id.
     */
    public void setRightText(String resourcesId) {
        mRightTvRes.setText(resourcesId);
    }

    public void setRightTextViewClick(OnClickListener l) {
        if (l != null) {
            mRightTvRes.setOnClickListener(l);
        }
    }

    /**
     * The icon is applied as the view's background, not its image source, so it stretches to the
     * view's bounds.
     */
    public void setRightIcon(int resourcesId) {
        mRightIconRes.setBackgroundResource(resourcesId);
    }

    /**
     * TextView.setTextSize with a bare number reads it in scaled pixels (sp).
     */
    public void setRightTextSize(int size) {
        mRightTvRes.setTextSize(size);

    }

    public void setTitleText(int resourcesId) {
        mCenterTitle.setText(resourcesId);
    }

    public void setTitleText(String str) {
        mCenterTitle.setText(str);
    }

    public void setTitleTextSize(int size) {
        mCenterTitle.setTextSize(size);
    }
}
