/*
 * Binds the activity's views and click handlers from a root view, which defaults to the window's
 * decor view. Each clickable view is looked up, cast and stored in the target's field, and kept in
 * a private field too. A DebouncingOnClickListener then calls the matching target method. unbind
 * nulls the target fields, detaches the listeners, and works only once.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.CircleImageView;

public class SkuUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private SkuUserInfoActivity target;

    /**
     * Kept so that unbind can detach the listeners after the target's fields are cleared.
     */
    private View viewAvatar;
    private View viewGender;
    private View viewBirth;
    private View viewPhone;

    @UiThread
    public SkuUserInfoActivity_ViewBinding(SkuUserInfoActivity target) {
        // The decor view is used as the root, so ids anywhere in the window's content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkuUserInfoActivity_ViewBinding(final SkuUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is missing, naming the field
        // and the method that need it.
        view = Utils.findRequiredView(source, R.id.layout_gender, "field 'layout_gender' and method 'setGender'");
        target.layout_gender = Utils.castView(view, R.id.layout_gender, "field 'layout_gender'", RelativeLayout.class);
        viewGender = view;
        // The debouncing listener drops a click that comes during an earlier one's debounce, so a
        // double tap doesn't open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setGender();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_birth, "field 'layout_birth' and method 'setBirthday'");
        target.layout_birth = Utils.castView(view, R.id.layout_birth, "field 'layout_birth'", RelativeLayout.class);
        viewBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBirthday();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_phone, "field 'layout_phone' and method 'setBindPhone'");
        target.layout_phone = Utils.castView(view, R.id.layout_phone, "field 'layout_phone'", RelativeLayout.class);
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBindPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar' and method 'setAvatar'");
        target.mIvUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'", CircleImageView.class);
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setAvatar();
            }
        });
        // The text views have no click handler, so each is looked up and cast in one step.
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'mTvUserSex'", TextView.class);
        target.mTvUserBirthday = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday, "field 'mTvUserBirthday'", TextView.class);
        target.mTvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'mTvUserMobile'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SkuUserInfoActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_gender = null;
        target.layout_birth = null;
        target.layout_phone = null;
        target.mIvUserAvatar = null;
        target.mTvUserName = null;
        target.mTvUserSex = null;
        target.mTvUserBirthday = null;
        target.mTvUserMobile = null;

        // The listeners are removed so the views no longer reach the target through the anonymous
        // click handlers.
        viewGender.setOnClickListener(null);
        viewGender = null;
        viewBirth.setOnClickListener(null);
        viewBirth = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
    }
}
