package com.bellavio.microbusiness.ui.activity;

import com.bellavio.iccs.ui.base.BaseAppCompatActivity;

/**
 * 支付界面
 */
public class SkuPayActivity extends BaseAppCompatActivity {
}
