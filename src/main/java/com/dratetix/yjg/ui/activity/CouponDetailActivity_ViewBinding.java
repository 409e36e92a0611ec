/*
 * Connects CouponDetailActivity's annotated fields to the views in a given tree and routes clicks
 * on the buy button to onBuy. The one-argument constructor uses the activity window's decor view
 * as that tree. unbind nulls every bound field and detaches the click listener, and a second call
 * throws.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
    private CouponDetailActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View buyButtonView;

    @UiThread
    public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup names its field in the description string, which appears in the error raised
        // when the id is missing or the view has another type.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail_price, "field 'tvPrice'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail_name, "field 'tvName'", TextView.class);
        target.package_type = Utils.findRequiredViewAsType(source, R.id.package_type, "field 'package_type'", LinearLayout.class);
        target.tv_laxin_detail = Utils.findRequiredViewAsType(source, R.id.tv_laxin_detail, "field 'tv_laxin_detail'", TextView.class);
        target.tvLessContent = Utils.findRequiredViewAsType(source, R.id.tvLessContent, "field 'tvLessContent'", TextView.class);
        target.package_setting_info = Utils.findRequiredViewAsType(source, R.id.package_setting_info, "field 'package_setting_info'", LinearLayout.class);
        target.tv_group_setting_info = Utils.findRequiredViewAsType(source, R.id.tv_group_setting_info, "field 'tv_group_setting_info'", WebView.class);
        view = Utils.findRequiredView(source, R.id.btn_coupon_detail_buy, "method 'onBuy'");
        buyButtonView = view;
        // DebouncingOnClickListener drops taps that follow one another too quickly, which keeps a
        // fast double tap from starting the buy screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBuy(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponDetailActivity target = this.target;
        // Clearing target first makes any later call fail here instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.tvName = null;
        target.package_type = null;
        target.tv_laxin_detail = null;
        target.tvLessContent = null;
        target.package_setting_info = null;
        target.tv_group_setting_info = null;

        buyButtonView.setOnClickListener(null);
        buyButtonView = null;
    }
}
