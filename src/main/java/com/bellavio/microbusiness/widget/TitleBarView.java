/*
 * Title bar with back button, progress bar, title, two right-hand click areas, a right image and a
 * search field, inflated from one layout. Setters toggle visibility, set text and attach click
 * handlers. The right-text container (mMycard) and the text view inside it (mRightText) are
 * handled separately.
 */
package com.bellavio.microbusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavio.microbusiness.R;

public class TitleBarView extends RelativeLayout {
    private Context mContext;
    private LinearLayout mMycard;
    private TextView mRightText;
    private ImageView mRightImageView;
    private LinearLayout mIvBack;
    private LinearLayout mRightIcon;
    private ProgressBar mProgressBar;
    private TextView mTitle;
    public EditText mEtSearch;


    /**
     * Unlike TitleBannerView, this class has no constructor that takes a default style attribute.
     */
    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public TitleBarView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflates with this as the parent so the children are attached before the findViewById
        // calls.
        LayoutInflater.from(mContext).inflate(R.layout.view_title_bar, this);
        mIvBack = ((LinearLayout) findViewById(R.id.title_bar_btn_back));
        mRightIcon = ((LinearLayout) findViewById(R.id.main_menulist_ll_account));
        mProgressBar = ((ProgressBar) findViewById(R.id.title_bar_progressbar));
        mTitle = ((TextView) findViewById(R.id.title_bar_tv_text));
        mMycard = (LinearLayout) findViewById(R.id.main_menulist_ll_mycard);
        mRightText = ((TextView) findViewById(R.id.title_bar_tv_right_text));
        mRightImageView = (ImageView) this
                .findViewById(R.id.title_bar_tv_right_iv);
        mEtSearch = (EditText) findViewById(R.id.title_bar_et_text);
    }

    /**
     * The last argument controls the mMycard container rather than the mRightText view itself.
     */
    public void setVisibleUi(int backViSi, int pbViSi, int tvViSisi,
                             int rightIconViSi, int rightTextViSi) {
        mIvBack.setVisibility(backViSi);
        mProgressBar.setVisibility(pbViSi);
        mTitle.setVisibility(tvViSisi);
        mRightIcon.setVisibility(rightIconViSi);
        mMycard.setVisibility(rightTextViSi);
    }

    /**
     * This shorter form always hides the mMycard container, so right text set earlier is hidden
     * too.
     */
    public void setVisibleUi(int backViSi, int tvViSisi, int rightIconViSi) {
        mIvBack.setVisibility(backViSi);
        mTitle.setVisibility(tvViSisi);
        mRightIcon.setVisibility(rightIconViSi);
        mMycard.setVisibility(View.GONE);
    }

    public void setVisiRightText(int visibility) {
        mMycard.setVisibility(visibility);
    }

    public void setVisiEditText(int visibility) {
        mEtSearch.setVisibility(visibility);
    }

    public void setVisiProgressBar(int visibility) {
        mProgressBar.setVisibility(visibility);
    }

    public void setRightTextClick(OnClickListener listener) {
        // Null listeners are ignored, so an existing handler stays in place. This handler goes on
        // the container, while setRightTextViewClick targets the inner text view.
        if (listener != null) {
            mMycard.setOnClickListener(listener);
        }
    }

    public void setRightIconClick(OnClickListener listener) {
        if (listener != null) {
            mRightIcon.setOnClickListener(listener);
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

    public void setRightTextViewClick(OnClickListener listener) {
        if (listener != null) {
            mRightText.setOnClickListener(listener);
        }
    }

    /**
     * An int value is looked up as a string resource id.
     */
    public void setRightText(int resid) {
        mRightText.setText(resid);
    }

    public void setRightText(String resid) {
        mRightText.setText(resid);
    }

    /**
     * The size is in scaled sp units, following TextView.setTextSize(float).
     */
    public void setRightTextSize(int size) {
        mRightText.setTextSize(size);
    }

    public void setTitleText(int res) {
        mTitle.setText(res);
    }

    public void setTitleText(String res) {
        mTitle.setText(res);
    }

    public void setTitleTextSize(int size) {
        mTitle.setTextSize(size);
    }

    public void setRightImgBg(int res) {
        // Sets the image content of the right ImageView, not its background.
        mRightImageView.setImageResource(res);
    }

    public void setEditTextHint(int res) {
        mEtSearch.setHint(res);
    }

    public String getEtText() {
        return mEtSearch.getText().toString();
    }

    public void setEtText(String res) {
        mEtSearch.setText(res);
    }

    /**
     * The first argument is the search field's visibility. res must be non-null because its length
     * places the cursor at the end, for example at position 3 for "abc".
     */
    public void setVisibleEtInfo(int iconRightViSi, int titleSize, String res) {
        mEtSearch.setVisibility(iconRightViSi);
        mEtSearch.setTextSize(titleSize);
        mEtSearch.setText(res);
        mEtSearch.setSelection(res.length());
    }
}
