/*
 * Connects OldCodeUpgradeActivity to its layout. The constructor finds the title bar, the code
 * text view and the upgrade code field and assigns them to the activity's fields, and it routes
 * the confirm and cancel views to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.YJGTitleBar;

public class OldCodeUpgradeActivity_ViewBinding implements Unbinder {
    private OldCodeUpgradeActivity target;

    /**
     * Kept so unbind can remove the click listeners.
     */
    private View confirmView;
    private View cancelView;

    @UiThread
    public OldCodeUpgradeActivity_ViewBinding(OldCodeUpgradeActivity target) {
        // Without an explicit root view, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OldCodeUpgradeActivity_ViewBinding(final OldCodeUpgradeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the layout lacks the id, and puts the quoted description
        // in the message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", YJGTitleBar.class);
        target.mSkuCodeNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_sku_code_number, "field 'mSkuCodeNumberTv'", TextView.class);
        target.mUpgradeCodeNumberTv = Utils.findRequiredViewAsType(source, R.id.edt_upgrade_code_number, "field 'mUpgradeCodeNumberTv'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confrim, "method 'onViewClicked'");
        confirmView = view;
        // DebouncingOnClickListener suppresses clicks arriving in quick succession, so a double
        // tap on confirm does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OldCodeUpgradeActivity target = this.target;
        // A second unbind fails here, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mSkuCodeNumberTv = null;
        target.mUpgradeCodeNumberTv = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
