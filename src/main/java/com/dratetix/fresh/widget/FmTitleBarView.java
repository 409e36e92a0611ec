/*
 * A title bar view that inflates a fixed layout into itself and keeps references to its parts:
 * back button, account and card areas, title text, right text and image, divider line and an edit
 * field. Both constructors run initView, so these references are set before any public setter is
 * called. The setters then change the visibility, text, size or click listener of one or more
 * parts. The view has no state of its own beyond those references.
 */
package com.dratetix.fresh.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;

public class FmTitleBarView extends RelativeLayout {
	private LinearLayout mIvBack,mAccount, mMycard;// back的按钮
	private TextView mTitle;// title的文字
	private TextView mRightText;
	private ImageView mRightImageView;
	private Context mContext;
	private View mTitleLine;	//标题栏下面的dividerline

	/**
	 * Public, so callers can reach the edit field directly as well as through setVisibleEtInfo and
	 * getEtLocate.
	 */
	public EditText mEtTitle;
	public FmTitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public FmTitleBarView(Context context){
		super(context);
		mContext = context;
		initView();
	}

	/**
	 * Inflating with this as the root attaches the layout's children directly to this
	 * RelativeLayout, so every findViewById below must run after the inflate call.
	 */
	private void initView() {
		final LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.view_fm_title_bar, this);
		mIvBack = (LinearLayout) findViewById(R.id.title_bar_btn_back);
		mAccount = (LinearLayout) findViewById(R.id.main_menulist_ll_account);
		mTitle = (TextView) findViewById(R.id.title_bar_tv_text);
		mMycard = (LinearLayout) findViewById(R.id.main_menulist_ll_mycard);
		mRightText = (TextView)findViewById(R.id.title_bar_tv_right_text);
		mRightImageView = (ImageView)findViewById(R.id.title_bar_tv_right_iv);
		mTitleLine = findViewById(R.id.title_bar_tv_divider_line);
		mEtTitle = (EditText) findViewById(R.id.title_bar_et_text);
	}


	/**
	 * Each argument is a View visibility constant (VISIBLE, INVISIBLE or GONE), applied in order
	 * to the back button, title, account area and card area.
	 */
	public void setVisibleUi(int btnVisi, int txtVisi, int acontVisi, int cardVisi) {
		mIvBack.setVisibility(btnVisi);
		mTitle.setVisibility(txtVisi);
		mAccount.setVisibility(acontVisi);
		mMycard.setVisibility(cardVisi);
	}

	/**
	 * Sets the visibility of the card area, the same view that the last argument of setVisibleUi
	 * controls.
	 */
	public void setVisiRightText(int visi) {
		mMycard.setVisibility(visi);
	}

	/**
	 * A null listener is ignored, so an earlier listener stays in place and cannot be cleared
	 * through this method; the other click setters work the same way.
	 */
	public void setIvMycardClick(OnClickListener click) {
		if (click != null)
			mMycard.setOnClickListener(click);
	}

	public void setIvAccountClick(OnClickListener click) {
		if (click != null)
			mAccount.setOnClickListener(click);
	}

	public void setIvBackClick(OnClickListener click) {
		if (click != null)
			mIvBack.setOnClickListener(click);
	}

	public void setIvTextClick(OnClickListener click) {
		if (click != null)
			mTitle.setOnClickListener(click);
	}

	/**
	 * Takes a string resource id, not literal text.
	 */
	public void setRightText(int rightText) {
		mRightText.setText(rightText);
	}

	public void setTitleText(int resid) {
		mTitle.setText(resid);
	}
	public void setTitleText(String resid) {
		mTitle.setText(resid);
	}

	/**
	 * TextView.setTextSize with a single number treats it as scaled pixels (sp), so 16 means 16sp.
	 */
	public void setTitleTextSize(int textSize) {
		mTitle.setTextSize(textSize);
	}

	/**
	 * Takes a drawable resource id.
	 */
	public void setRightImgBg(int drawable) {
		mRightImageView.setImageResource(drawable);
	}

	/**
	 * 设置下划线
	 */
	public void setTitleUnderline() {
		// setFlags replaces the whole flag set, so the current flags are kept and underline is
		// added to them.
		mTitle.getPaint().setFlags(mTitle.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}


	/**
	 * Only makes the divider visible; this class offers no method that hides it again.
	 */
	public void setVisibleLine() {
		mTitleLine.setVisibility(VISIBLE);
	}

	/**
	 * et搜索控件
	 */
	public void setEditTextClick(OnClickListener click) {
		if (click != null){
			mEtTitle.setOnClickListener(click);
		}
	}

	/**
	 * Sets visibility, text size in sp and content in one call; the given text replaces whatever
	 * the field held.
	 */
	public void setVisibleEtInfo(int visi, int fontSize, String locat){
		mEtTitle.setVisibility(visi);
		mEtTitle.setTextSize(fontSize);
		mEtTitle.setText(locat);
	}

	public String getEtLocate(){
		return mEtTitle.getText().toString();
	}
}
