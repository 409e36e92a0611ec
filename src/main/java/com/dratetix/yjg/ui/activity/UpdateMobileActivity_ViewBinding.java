/*
 * Connects UpdateMobileActivity's bound fields and click methods to its layout, and removes those
 * links again. The constructor finds each required view by id and casts it to the field's type. It
 * keeps the two clickable views so unbind can remove their listeners. unbind nulls the target's
 * fields and can succeed only once.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class UpdateMobileActivity_ViewBinding implements Unbinder {
  private UpdateMobileActivity target;

  private View getCodeView;
  private View bindPhoneView;

  @UiThread
  public UpdateMobileActivity_ViewBinding(UpdateMobileActivity target) {
    // Uses the activity's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateMobileActivity_ViewBinding(final UpdateMobileActivity target, View source) {
    this.target = target;

    target.tv_old_phone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tv_old_phone'", TextView.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", MaterialEditText.class);
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    View getCodeView = Utils.findRequiredView(source, R.id.checkCodeBtn, "field 'checkCodeBtn' and method 'clickGetCode'");
    target.checkCodeBtn = Utils.castView(getCodeView, R.id.checkCodeBtn, "field 'checkCodeBtn'", Button.class);
    this.getCodeView = getCodeView;
    // DebouncingOnClickListener drops quick repeat clicks, so a fast double tap calls clickGetCode
    // once.
    getCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetCode();
      }
    });
    View bindPhoneView = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'clickBindPhone'");
    target.btn_next = Utils.castView(bindPhoneView, R.id.btn_next, "field 'btn_next'", Button.class);
    this.bindPhoneView = bindPhoneView;
    bindPhoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateMobileActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_old_phone = null;
    target.edit_code = null;
    target.checkCodeBtn = null;
    target.btn_next = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
  }
}
