/*
 * Wraps an inflated layout holding a radio group with three radio buttons and stretches it to full
 * width. Callers attach a click listener to each button through the setters and can clear all
 * three checks with initBtnStatus.
 */
package com.dratetix.fresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;

public class FmHomeClassifyView
  extends FrameLayout
{
  private static final String TAG = "FmHomeClassifyView";
  private GwtKeyApp mGwtKeyApp = GwtKeyApp.getInstance();
  private RadioGroup mRadioGroup;
  private RadioButton mBtnBook;
  private RadioButton mBtnProvide;
  private RadioButton mBtnOne;
  private Context mContext;
  
  public FmHomeClassifyView(Context context)
  {
    super(context);
    this.mContext = context;
    initView(context);
  }
  
  public FmHomeClassifyView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.mContext = context;
    initView(context);
  }
  
  private void initView(Context context)
  {
    // Inflated without a parent, then given match_parent width and wrap_content height before
    // being added as this frame's only child.
    ViewGroup mViewGroup = (ViewGroup)LayoutInflater.from(this.mContext).inflate(R.layout.view_fm_home_classify, null);
    this.mRadioGroup = ((RadioGroup)mViewGroup.findViewById(R.id.fm_rl_classify_radiogroup));
    
    this.mBtnBook = ((RadioButton)mViewGroup.findViewById(R.id.fm_ll_classify_btn_book));
    this.mBtnProvide = ((RadioButton)mViewGroup.findViewById(R.id.fm_ll_classify_btn_provide));
    this.mBtnOne = ((RadioButton)mViewGroup.findViewById(R.id.fm_ll_classify_btn_one));
    mViewGroup.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    addView(mViewGroup);
  }
  
  /**
   * Unchecks each button directly, leaving the radio group with no selection.
   */
  public void initBtnStatus()
  {
    this.mBtnBook.setChecked(false);
    this.mBtnProvide.setChecked(false);
    this.mBtnOne.setChecked(false);
  }
  
  public void setBtnBookClick(View.OnClickListener listener)
  {
    // A null listener is ignored, so any listener set earlier stays in place.
    if (listener != null) {
      this.mBtnBook.setOnClickListener(listener);
    }
  }
  
  public void setBtnProvideClick(View.OnClickListener listener)
  {
    // Follows the same null rule as setBtnBookClick.
    if (listener != null) {
      this.mBtnProvide.setOnClickListener(listener);
    }
  }
  
  public void setBtnOneClick(View.OnClickListener listener)
  {
    if (listener != null) {
      this.mBtnOne.setOnClickListener(listener);
    }
  }
}
