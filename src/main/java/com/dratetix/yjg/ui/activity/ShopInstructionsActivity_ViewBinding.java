/*
 * Connects ShopInstructionsActivity's @BindView fields to their views and releases them. The
 * constructor looks up each id under a root view and assigns it to the matching field, failing if
 * a view is missing or has the wrong type. unbind nulls every field and clears the target, so it
 * can run only once per binding.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.CircleImageView;

public class ShopInstructionsActivity_ViewBinding implements Unbinder {
    private ShopInstructionsActivity target;

    @UiThread
    public ShopInstructionsActivity_ViewBinding(ShopInstructionsActivity target) {
        // With no root given, the lookup searches the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopInstructionsActivity_ViewBinding(ShopInstructionsActivity target, View source) {
        this.target = target;

        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", CircleImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
        target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.deliveryTimeRange = Utils.findRequiredViewAsType(source, R.id.deliveryTimeRange, "field 'deliveryTimeRange'", TextView.class);
        target.deliverymsg = Utils.findRequiredViewAsType(source, R.id.deliverymsg, "field 'deliverymsg'", TextView.class);
        target.shopinfo = Utils.findRequiredViewAsType(source, R.id.shopinfo, "field 'shopinfo'", TextView.class);
        target.back_button = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'back_button'", ImageView.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", CardView.class);
        target.delivery_msg = Utils.findRequiredViewAsType(source, R.id.delivery_msg, "field 'delivery_msg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopInstructionsActivity target = this.target;
        // A second unbind finds the target already cleared and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logo = null;
        target.back = null;
        target.share = null;
        target.shopname = null;
        target.address = null;
        target.time = null;
        target.deliveryTimeRange = null;
        target.deliverymsg = null;
        target.shopinfo = null;
        target.back_button = null;
        target.contact = null;
        target.delivery_msg = null;
    }
}
