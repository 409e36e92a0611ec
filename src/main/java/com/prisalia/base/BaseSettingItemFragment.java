/*
 * Base for a settings sub-screen that sends one request. createContentView inflates the layout,
 * sets the tip text, lets the subclass fill the content area with initContent, then calls
 * setupViews. A tap on the submit button goes through onClick to submit, which checks
 * isSubmitEnabled and sends the subclass's params in a BaseRequest. On a response, submit hands
 * the JSON to onSubmitSuccess and, by default, closes the host activity with RESULT_OK.
 */
package com.prisalia.base;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.prisalia.R;
import com.prisalia.http.net.BaseRequest;

import org.json.JSONObject;

/**
 * 通用设置子页面
 * 
 */
@NBSInstrumented
public abstract class BaseSettingItemFragment extends BaseDoFragment {
  private TextView tipView;
  protected abstract String getRequestUrl();

  private LinearLayout contentLayout;

  protected abstract void setupViews();

  protected abstract void initContent(LinearLayout ll);

  protected abstract boolean isSubmitEnabled();

  protected abstract ContentValues getParams();

  protected abstract void onSubmitSuccess(JSONObject jsonobject);

  /**
   * When true, a successful submit finishes the activity after onSubmitSuccess has run; it
   * defaults to true.
   */
  private boolean finishOnSuccess = true;

  /**
   * 设置页面子模块是否笔提交成功后自动关闭页面
   */
  public void setFinishOnSuccess(boolean b){
    finishOnSuccess = b;
  }
  @Override
  public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = inflater.inflate(R.layout.prisalia_base_fragment_setting_item, null);
    contentLayout = (LinearLayout) findView(R.id.base_fragment_content_ll);

    findView(R.id.base_fragment_submit_btn).setOnClickListener(this);
    ((Button)findView(R.id.base_fragment_submit_btn)).addTextChangedListener(new TextWatcher() {
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        
      }
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
        
      }
      
      @Override
      public void afterTextChanged(Editable editable) {
        
        // The submit button hides itself whenever its text becomes empty and shows again once text
        // is set, so setSubmitText("") hides it.
        if(editable.length() > 0) {
          findView(R.id.base_fragment_submit_btn).setVisibility(View.VISIBLE);
        } else {
          findView(R.id.base_fragment_submit_btn).setVisibility(View.GONE);
        }
      }
    });
    tipView = (TextView)findView(R.id.base_fragment_tip);
    tipView.setText(getTipText());
    // 加载内容
    initContent(contentLayout);
    setupViews();
  }
  protected String getTipText() {
    return "";
  }
  protected void setSubmitText(int resId) {
    ((Button) findView(R.id.base_fragment_submit_btn )).setText(resId);
  }
  protected void setSubmitText(String text) {
    ((Button) findView(R.id.base_fragment_submit_btn )).setText(text);
  }

  protected void setSubmitBackground(int resId) {
    try {
      findView(R.id.base_fragment_submit_btn ).setBackgroundResource(resId);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  protected void submit() {
    // If submitting is disabled, nothing is sent and no feedback is given here.
    if (isSubmitEnabled()) {
      new BaseRequest(BaseSettingItemFragment.this) {

        @Override
        public void onResponse(JSONObject jsonObject) {
          // The subclass callback runs before the activity is finished, so it still has the live
          // activity to work with.
          onSubmitSuccess(jsonObject);
          if( finishOnSuccess) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
          }
        }

        @Override
        public String getCharset() {
          return getRequestUrl();
        }

        @Override
        public ContentValues getParamValues() {
          return BaseSettingItemFragment.this.getParams();
        }
      }.start();
    }
  }
  @Override
  public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);// 统计事件
  // Only the submit button is handled; the click tracking enter and exit calls wrap every click.
  if (R.id.base_fragment_submit_btn == v.getId()) {
      submit();
    }
      NBSEventTraceEngine.onClickEventExit();// 统计事件
  }

}
