/*
 * Reusable title bar that inflates a fixed layout and exposes setters for the visibility, text,
 * size, image and click listeners of its back button, title, right icon, membership-card area,
 * right text, progress bar and search box. Both constructors store the context and call initView,
 * which looks up each child once. All setters then act on those cached references, so the layout
 * must contain each id or the matching setter fails on a null reference.
 */
package com.dratetix.cs.widget;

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

import com.dratetix.yjg.R;

public class TitleBarView extends RelativeLayout {

	private Context mContext;

	private TextView mTitle, mRightText;
	private LinearLayout mIvBack, mRightIcon, mMycard;
	private ProgressBar mProgressBar;
	private ImageView mRightImageView;
	public EditText mEtSearch;

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public TitleBarView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	private void initView() {
		// Inflating with this as root attaches the children directly, so findViewById on this view
		// finds them.
		LayoutInflater.from(mContext).inflate(R.layout.view_title_bar_cs, this);
		mIvBack = (LinearLayout) findViewById(R.id.title_bar_btn_back);
		mRightIcon = (LinearLayout) findViewById(R.id.main_menulist_ll_account);
		mProgressBar = (ProgressBar) findViewById(R.id.title_bar_progressbar);
		mTitle = (TextView) findViewById(R.id.title_bar_tv_text);// 标题；
		mMycard = (LinearLayout) findViewById(R.id.main_menulist_ll_mycard);//会员卡
		mRightText = (TextView) findViewById(R.id.title_bar_tv_right_text);//右侧文字
		mRightImageView=(ImageView)findViewById(R.id.title_bar_tv_right_iv);//右侧图片；
		mEtSearch = (EditText) findViewById(R.id.title_bar_et_text);//编辑框

	}
	
	/**
	 * 设置控件可见性
	 * @param isIvBack
	 * @param isProgressBar
	 * @param isTextView
	 * @param isRightIcon
	 * @param isRightText
	 */
	public void setVisibleUi(int isIvBack,int isProgressBar, int isTextView,int isRightIcon,int isRightText) {
		// Each argument is a View visibility constant such as View.VISIBLE or View.GONE; the fifth
		// one sets mMycard, and mRightText is left untouched here.
		this.mIvBack.setVisibility(isIvBack);
		this.mProgressBar.setVisibility(isProgressBar);
		this.mTitle.setVisibility(isTextView);
		this.mRightIcon.setVisibility(isRightIcon);
		this.mMycard.setVisibility(isRightText);
	}

	public void setVisibleUi(int isBtn, int isTv, int isRight) {
		this.mIvBack.setVisibility(isBtn);
		this.mTitle.setVisibility(isTv);
		this.mRightIcon.setVisibility(isRight);
		// The three-argument form always hides mMycard and leaves the progress bar as it was.
		mMycard.setVisibility(View.GONE);
	}
	
	/**
	 * 设置标题右侧按钮可见性
	 * @param isRight
	 */
	public void  setVisiRightText(int isRight){
		mMycard.setVisibility(isRight);
	}
	
	/**
	 * 设置标题中间输入框可见性
	 * @param isEditText
	 */
	public void setVisiEditText(int isEditText){
		mEtSearch.setVisibility(isEditText);
	}
	
	public void setVisiProgressBar(int isProgressBar){
		mProgressBar.setVisibility(isProgressBar);
	}
	
	/**
	 * 设置右侧文字点击事件
	 */
	public void setRightTextClick(OnClickListener mOnClickListener) {
		// A null listener is ignored rather than clearing the click handler, so any listener set
		// earlier stays attached; the click setters below follow the same rule.
		if (mOnClickListener != null) {
			mMycard.setOnClickListener(mOnClickListener);
		}
	}
	
	public void setRightIconClick(OnClickListener mOnClickListener) {
		if (mOnClickListener != null) {
			mRightIcon.setOnClickListener(mOnClickListener);
		}
	}
	
	/**
	 * 设置返回按钮点击事件
	 */
	public void setIvBackClick(OnClickListener mOnClickListener) {
		if (mOnClickListener != null) {
			mIvBack.setOnClickListener(mOnClickListener);
		}
	}
	/**
	 * 设置标题点击事件
	 */
	public void setIvTextClick(OnClickListener mOnClickListener) {
		if (mOnClickListener != null) {
			mTitle.setOnClickListener(mOnClickListener);
		}
	}
	/**
	 * 设置标题右侧文字按钮的点击事件；
	 * @param mOnClickListener
	 */
	public void setRightTextViewClick(OnClickListener mOnClickListener) {
		if (mOnClickListener != null) {
			mRightText.setOnClickListener(mOnClickListener);
		}
	}
	
	/**
	 * 设置标题右侧文字
	 * @param mResText
	 */
	public void setRightText(int mResText){
		mRightText.setText(mResText);
	}
	/**
	 * 设置标题右侧文字
	 * @param mText
	 */
	public void setRightText(String mText){
		mRightText.setText(mText);
	}
	
	/**
	 * 设置右侧文字大小
	 */
	public void setRightTextSize(int mSize){
		// TextView.setTextSize with a single number reads it in scaled pixels, so 16 means 16sp;
		// the same holds for the title and edit-box sizes.
		mRightText.setTextSize(mSize);
	}
	/**
	 * 设置标题名字；
	 * @param mResText
	 */
	public void setTitleText(int mResText){
		mTitle.setText(mResText);
	}
	/**
	 * 设置标题名字；
	 * @param mText
	 */
	public void setTitleText(String mText){
		mTitle.setText(mText);
	}
	/**
	 * 设置标题名字大小；
	 * @param mSize
	 */
	public void setTitleTextSize(int mSize){
		mTitle.setTextSize(mSize);
	}
	
	public void setRightImgBg(int res){
		mRightImageView.setImageResource(res);
	}
	
	/**
	 * 设置编辑框提示信息
	 * @param res
	 */
	public void setEditTextHint(int res){
		mEtSearch.setHint(res);
	}
	
	/**
	 * 获取编辑框中的文字；
	 */
	public String getEtText(){
		// getText is converted to a String, so an empty box gives an empty string.
		return mEtSearch.getText().toString();
	}
	
	/**
	 * 设置编辑框显示内容
	 * @param string
	 */
	public void setEtText(String string){
		mEtSearch.setText(string);
	}

	/**
	 * 设置编辑框信息
	 */
	public void setVisibleEtInfo(int isEt, int per, String address) {
		this.mEtSearch.setVisibility(isEt);
		// per is a text size in scaled pixels; address must not be null, because its length is
		// read below.
		this.mEtSearch.setTextSize(per);
		this.mEtSearch.setText(address);
		// Places the cursor after the last character; for "abc" the selection index is 3.
		mEtSearch.setSelection(address.length()); // 设置光标居末

	}
}
