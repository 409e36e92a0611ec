/*
 * Base for settings screens with a content area and one submit button: createContentView inflates
 * the layout, calls setupContent, then calls onContentReady to fill the content area. initContent
 * clears the area and calls onContentReady again to rebuild it. The submit setters need
 * createContentView to have run first, because submitButton is assigned there.
 */
package com.prisalia.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prisalia.R;

/**
 * 通用设置页面
 */
public abstract class BaseSettingFragment extends BaseDoFragment {

  protected LinearLayout contentLayout;
  private Button submitButton;

  protected abstract void setupContent();

  protected void initContent() {
    contentLayout.removeAllViews();
    onContentReady(contentLayout);
  }

  protected abstract void onContentReady(LinearLayout ll);

  @Override
  public final void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // 实例化控件
    contentView = inflater.inflate(R.layout.prisalia_base_fragment_setting, null);
    contentLayout = (LinearLayout) findView(R.id.base_fragment_content_ll);
    submitButton = (Button) findView(R.id.base_fragment_btn);
    // 加载内容
    setupContent();
    onContentReady(contentLayout);
  }
  protected void setSubmitText(int resId) {
    submitButton.setText(resId);
    // Visibility is judged on the resolved text, so a resource that resolves to an empty string
    // hides the button.
    submitButton.setVisibility(TextUtils.isEmpty(submitButton.getText().toString()) ? View.GONE : View.VISIBLE);
  }
  protected void setSubmitText(String text) {
    submitButton.setText(text);
    submitButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
  }
  protected void setSubmitBackground(int resId) {
    try {
      submitButton.setBackgroundResource(resId);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void setSubmitListener(View.OnClickListener listener) {
    submitButton.setOnClickListener(listener);
  }
}
