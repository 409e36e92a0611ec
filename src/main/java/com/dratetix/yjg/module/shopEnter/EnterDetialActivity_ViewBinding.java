/*
 * Connects EnterDetialActivity's annotated view fields to views in its layout and releases them
 * again. The one-argument constructor uses the window's decor view as the search root, and the
 * two-argument one looks up each view by id and checks its type. unbind nulls every field and may
 * be called only once.
 */
package com.dratetix.yjg.module.shopEnter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;

public class EnterDetialActivity_ViewBinding implements Unbinder {
    private EnterDetialActivity target;

    @UiThread
    public EnterDetialActivity_ViewBinding(EnterDetialActivity target) {
        // Delegates with the decor view so ids are searched across the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterDetialActivity_ViewBinding(EnterDetialActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is missing or the view has another type.
        target.llMsgDes = Utils.findRequiredViewAsType(source, R.id.ll_msg_des, "field 'llMsgDes'", LinearLayout.class);
        target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvShopBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_shop_business_type, "field 'tvShopBusinessType'", TextView.class);
        target.tvServiceCenter = Utils.findRequiredViewAsType(source, R.id.tv_service_center, "field 'tvServiceCenter'", TextView.class);
        target.tvServiceCode = Utils.findRequiredViewAsType(source, R.id.tv_service_code, "field 'tvServiceCode'", TextView.class);
        target.tvShopStatue = Utils.findRequiredViewAsType(source, R.id.tv_shop_statue, "field 'tvShopStatue'", TextView.class);
        target.tvShopStatueTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_statue_title, "field 'tvShopStatueTitle'", TextView.class);
        target.tvShopStatueMsg = Utils.findRequiredViewAsType(source, R.id.tv_shop_statue_msg, "field 'tvShopStatueMsg'", TextView.class);
        target.llMsgMain = Utils.findRequiredViewAsType(source, R.id.ll_msg_main, "field 'llMsgMain'", LinearLayout.class);
        target.see_more = Utils.findRequiredViewAsType(source, R.id.see_more, "field 'see_more'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterDetialActivity target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks the binding as spent, while the local copy is
        // still used to null the fields below.
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.llMsgDes = null;
        target.shopLogo = null;
        target.tvShopName = null;
        target.tvShopBusinessType = null;
        target.tvServiceCenter = null;
        target.tvServiceCode = null;
        target.tvShopStatue = null;
        target.tvShopStatueTitle = null;
        target.tvShopStatueMsg = null;
        target.llMsgMain = null;
        target.see_more = null;
    }
}
