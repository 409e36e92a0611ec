/*
 * Connects BindMobileActivity's annotated fields to the views with the matching ids inside a
 * source view, and routes clicks on the code button and the bind button to the activity's two
 * click handlers. The click listeners are DebouncingOnClickListener, which drops rapid repeated
 * clicks. unbind clears the fields and the listeners, and it may run only once.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class BindMobileActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards, which is how a second unbind is
     * detected.
     */
    private BindMobileActivity target;
    /**
     * Each button's view is kept so that unbind can remove its click listener.
     */
    private View checkCodeBtnView;
    private View btnBindView;

    @UiThread
    public BindMobileActivity_ViewBinding(BindMobileActivity target) {
        // Searching from the decor view means the ids are looked up across the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error that quotes this description if the id is missing
        // or the view has a different type.
        target.edit_new_phone = Utils.findRequiredViewAsType(source, R.id.edit_new_phone, "field 'edit_new_phone'", MaterialEditText.class);
        target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", MaterialEditText.class);
        // One lookup serves both the field and the click handler, so the description names both of
        // them.
        view = Utils.findRequiredView(source, R.id.checkCodeBtn, "field 'checkCodeBtn' and method 'clickGetCode'");
        target.checkCodeBtn = Utils.castView(view, R.id.checkCodeBtn, "field 'checkCodeBtn'", Button.class);
        checkCodeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGetCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'clickBindPhone'");
        target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", Button.class);
        btnBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBindPhone();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindMobileActivity target = this.target;
        // Calling unbind a second time throws, instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edit_new_phone = null;
        target.edit_code = null;
        target.checkCodeBtn = null;
        target.btn_bind = null;

        // The listeners are removed so the buttons no longer hold a reference to the activity
        // through the click callbacks.
        checkCodeBtnView.setOnClickListener(null);
        checkCodeBtnView = null;
        btnBindView.setOnClickListener(null);
        btnBindView = null;
    }
}
