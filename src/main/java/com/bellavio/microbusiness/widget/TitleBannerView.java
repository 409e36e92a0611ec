/*
 * Title banner with a back button, a title, a right-hand menu area and a search field, all
 * inflated from one layout. Callers set visibility, text and click handlers on these children
 * through the setters.
 */
package com.bellavio.microbusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavio.microbusiness.R;

public class TitleBannerView extends RelativeLayout {
    private Context mContext;
    private LinearLayout mIvBack;
    private LinearLayout mIvMenu;
    private TextView mTitle;
    private TextView mTvMenu;
    /**
     * Public, so callers can reach the search field directly as well as through the text setters.
     */
    public EditText mEtSearch;

    public TitleBannerView(Context context) {
        this(context, null);
    }

    public TitleBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflates directly into this view, so the children are attached and findViewById can
        // locate them right after.
        LayoutInflater.from(mContext).inflate(R.layout.view_title_banner, this);
        mIvBack = ((LinearLayout) findViewById(R.id.title_bar_btn_back));
        mIvMenu = ((LinearLayout) findViewById(R.id.title_bar_ll_menu));
        mTitle = ((TextView) findViewById(R.id.title_bar_tv_text));
        mTvMenu = ((TextView) findViewById(R.id.title_bar_tv_right_text));
        mEtSearch = (EditText) findViewById(R.id.title_bar_et_text);
    }

    /**
     * @param backViSi  后退（键）
     * @param tvViSisi  标题
     * @param menuViSi  菜单（按钮）LinearLayout
     */
    public void setVisibleUi(int backViSi, int tvViSisi, int menuViSi) {
        // Each argument takes a View visibility constant such as View.VISIBLE or View.GONE.
        mIvBack.setVisibility(backViSi);
        mTitle.setVisibility(tvViSisi);
        mIvMenu.setVisibility(menuViSi);
    }

    /**
     * @param visibleEtSearch EditText
     */
    public void setVisibleEditText(int visibleEtSearch) {
        mEtSearch.setVisibility(visibleEtSearch);
    }

    public void setRightMenuClick(OnClickListener listener) {
        // A null listener is ignored, so these setters cannot clear a handler that was set
        // earlier.
        if (listener != null) {
            mIvMenu.setOnClickListener(listener);
        }
    }

    public void setIvBackClick(OnClickListener listener) {
        if (listener != null) {
            mIvBack.setOnClickListener(listener);
        }
    }

    public void setIvTextClick(OnClickListener listener) {
        if (listener != null) {
            mTitle.setOnClickListener(listener);
        }
    }

    /**
     * The int overloads treat the value as a string resource id, not as literal text.
     */
    public void setRightText(int text) {
        mTvMenu.setText(text);
    }

    public void setRightText(String text) {
        mTvMenu.setText(text);
    }

    public void setRightIcon(int icon) {
        // Sets the icon as the background of the right-hand text view, so it sits behind any right
        // text.
        mTvMenu.setBackgroundResource(icon);
    }

    public void setRightTextSize(int size) {
        // TextView.setTextSize(float) interprets the value in scaled sp units.
        mTvMenu.setTextSize(size);
    }

    public void setTitleText(int text) {
        mTitle.setText(text);
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    public void setTitleTextSize(int size) {
        mTitle.setTextSize(size);
    }

    public void setEditTextHint(int hint) {
        mEtSearch.setHint(hint);
    }

    public String getEtText() {
        return mEtSearch.getText().toString();
    }

    public void setEtText(String text) {
        mEtSearch.setText(text);
    }

    /**
     * The first argument is applied as the search field's visibility. text must be non-null,
     * because its length is read to place the cursor after the last character.
     */
    public void setVisibleEtInfo(int iconRight, int titleSize, String text) {
        mEtSearch.setVisibility(iconRight);
        mEtSearch.setTextSize(titleSize);
        mEtSearch.setText(text);
        mEtSearch.setSelection(text.length());
    }
}
