/*
 * Binds the coupon purchase screen's views to its activity: the constructor looks up four required
 * views by id, stores three in the activity's TextView fields and attaches debounced click
 * listeners that call the matching handler methods. unbind reverses this by clearing the fields
 * and listeners, and it can succeed only once.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;

public class CouponPurchaseActivity_ViewBinding<T extends CouponPurchaseActivity> implements Unbinder {
    /**
     * The bound activity plus each clicked view are kept so unbind can detach the listeners later.
     */
    protected T target;
    private View packageListView;
    private View couponPackageView;
    private View activityReportView;
    private View commonCouponView;

    @UiThread
    public CouponPurchaseActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.coupon_package_purchase, "field 'rlPackageaActivity' and method 'onActivityPackage'");
        target.rlPackageaActivity = (TextView)Utils.castView(view, R.id.coupon_package_purchase, "field 'rlPackageaActivity'", TextView.class);
        couponPackageView = view;
        // Debouncing keeps rapid repeated taps from firing the handler twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onActivityPackage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.package_list, "field 'package_list' and method 'onPackageList'");
        target.package_list = (TextView)Utils.castView(view, R.id.package_list, "field 'package_list'", TextView.class);
        packageListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onPackageList(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_list, "field 'rlActivityReport' and method 'onActivityReport'");
        target.rlActivityReport = (TextView)Utils.castView(view, R.id.report_list, "field 'rlActivityReport'", TextView.class);
        activityReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onActivityReport(p0);
            }
        });
        // This view gets only a click handler; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.common_recommend_coupon, "method 'onCommonCoupon'");
        commonCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onCommonCoupon(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.rlPackageaActivity = null;
        target.package_list = null;
        target.rlActivityReport = null;
        // Removing each listener drops its reference to the activity, so the views no longer keep
        // the activity reachable.
        couponPackageView.setOnClickListener(null);
        couponPackageView = null;
        packageListView.setOnClickListener(null);
        packageListView = null;
        activityReportView.setOnClickListener(null);
        activityReportView = null;
        commonCouponView.setOnClickListener(null);
        commonCouponView = null;
        this.target = null;
    }
}
