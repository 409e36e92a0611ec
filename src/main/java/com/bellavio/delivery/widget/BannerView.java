/*
 * Reusable title bar that inflates view_banner into itself and exposes setters for the back
 * button, title, right-hand menu and search field. Every constructor funnels into the
 * three-argument one, which inflates the layout and looks up the child views once. All later
 * setters depend on those lookups, so each id must exist in view_banner or the matching field is
 * null. Visibility arguments take the View.VISIBLE, INVISIBLE or GONE constants.
 */
package com.bellavio.delivery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavio.delivery.R;

public class BannerView extends RelativeLayout{
	private Context mContext;
	private LinearLayout mIvBack,mIvMenu;
	private TextView mTitle,mTvMenu;
	private EditText mEditSearch;
	
	public BannerView(Context context) {
		// Chains to the two-argument constructor and then to the three-argument one with defStyle
		// 0, so initView runs exactly once whichever constructor is used.
		this(context, null);
	}
	public BannerView(Context context, AttributeSet attrs) {
		this(context, attrs,0);		
	}
	
	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		initView();
	}
	private void initView(){
		// Passing this as the root attaches the layout's children directly under this
		// RelativeLayout.
		LayoutInflater.from(mContext).inflate(R.layout.view_banner, this);		
		
		mIvBack = (LinearLayout)findViewById(R.id.btn_delivery_back);
		mIvMenu = (LinearLayout)findViewById(R.id.ll_delivery_menu);		
		mTitle = (TextView) findViewById(R.id.tv_delivery_title);
		mTvMenu = (TextView) findViewById(R.id.tv_delivery_right);
		mEditSearch = (EditText) findViewById(R.id.edit_delivery_search);
	}
	
	/**
	 * The arguments apply in order to the back container, the title and the menu container
	 * mIvMenu, not to the menu TextView mTvMenu.
	 */
	public void setVisibleUi(int iv_back,int text_title,int t_menu){	
		mIvBack.setVisibility(iv_back);
		mTitle.setVisibility(text_title);
		mIvMenu.setVisibility(t_menu);
	}
	public void setVisibleEditText(int sVisible){
		mEditSearch.setVisibility(sVisible);
	}
	
	/**
	 * A null listener is ignored, so it cannot clear a listener that was set earlier.
	 */
	public void setRightMenuClick(OnClickListener click){
		if(null != click){
			mIvMenu.setOnClickListener(click);
		}
	}
	
	public void setIvBackClick(OnClickListener click){
		if(null != click){
			mIvBack.setOnClickListener(click);
		}
	}
	
	public void setIvTextClick(OnClickListener click){
		if(null != click){
			mTitle.setOnClickListener(click);
		}
	}
	
	public void setRightText(int resourcesId){
		mTvMenu.setText(resourcesId);
	}
	public void setRightText(String resourcesId){
		mTvMenu.setText(resourcesId);
	}
	
	/**
	 * This sets the background, so the icon is drawn behind any text set with setRightText.
	 */
	public void setRightIcon(int iconId){
		mTvMenu.setBackgroundResource(iconId);
	}
	/**
	 * TextView.setTextSize with a bare number treats it as scaled pixels (sp).
	 */
	public void setRightTextSize(int size){
		mTvMenu.setTextSize(size);
	}
	
	public void setTitleText(int resourcesId){
		mTitle.setText(resourcesId);	
	}
	public void setTitleText(String content){
		mTitle.setText(content);	
	}
	
	public void setTitleTextSize(int size){
		mTitle.setTextSize(size);
	}
	
	public void setEditTextHint(int resoucesId){
		mEditSearch.setHint(resoucesId);
	}
	public String getEtText(){
		String result = mEditSearch.getText().toString();
		return result;
	}
	public void setEtText(String result){
		mEditSearch.setText(result);
	}
	/**
	 * Visibility, size and text are applied together, and the cursor is then placed after the
	 * text. For example, "abc" puts it at index 3. A null result throws at length().
	 */
	public void setVisibleEtInfo(int visibleState,int size,String result){
		mEditSearch.setVisibility(visibleState);
		mEditSearch.setTextSize(size);
		mEditSearch.setText(result);
		mEditSearch.setSelection(result.length());

	}
	
}
