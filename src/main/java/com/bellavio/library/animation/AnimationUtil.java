package com.bellavio.library.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Animations of the library's views.
 */
public class AnimationUtil {

    /** The view slides up into place from below its own height, in 300 ms. */
    public static Animation getmShowAction() {
        TranslateAnimation showAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0);
        showAction.setDuration(300);
        return showAction;
    }
}
