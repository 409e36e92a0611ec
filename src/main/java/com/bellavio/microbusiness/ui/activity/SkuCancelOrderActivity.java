/*
 * An activity whose onCreate only delegates to BaseAppCompatActivity, adding no layout, views,
 * listeners or state of its own.
 */
package com.bellavio.microbusiness.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bellavio.iccs.ui.base.BaseAppCompatActivity;

/**
 * 取消订单界面
 */
public class SkuCancelOrderActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
