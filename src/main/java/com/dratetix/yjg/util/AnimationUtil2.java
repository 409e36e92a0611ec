/*
 * Builds preset view animations (a horizontal shake, an endless spin and a slide downward out of
 * the parent) and reads close and window-exit animation resource ids from an activity's theme.
 * Each theme getter does two lookups: it reads the theme's windowAnimationStyle to get a style
 * resource, then reads one animation attribute from that style. Each result is also stored in the
 * static enterAnimRes or exitAnimRes field, which the next call overwrites. A missing attribute
 * yields 0 at either step.
 */
package com.dratetix.yjg.util;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 动画工具类
 */
public class AnimationUtil2 {

    /**
     * The target is 10 px along x, but CycleInterpolator(7) follows a sine curve between -1 and 1.
     * The 1000 ms run therefore swings the view seven times between -10 and +10 px and ends back
     * where it started.
     */
    public static Animation createShakeAnimation() {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setDuration(1000);
        translateAnimation.setInterpolator(new CycleInterpolator(7));
        return translateAnimation;
    }

    /**
     * The view turns a full circle about its own centre every 400 ms. The linear interpolator
     * keeps the speed constant across repeats. Because the repeat count is INFINITE, it only stops
     * when the caller cancels or clears it.
     */
    public static Animation createRotateAnimation(){
        //1.创建RotateAnimation
        Animation rotateAnimation = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        //2.设置duration
        rotateAnimation.setDuration(400);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }

    /**
     * The view moves down by 1.5 times the parent's height. A view that starts inside the parent
     * therefore ends wholly below the parent's bottom edge. fillAfter keeps it there.
     */
    public static Animation createSlideUpAnimation() {
        //创建相对父布局向下移出的动画
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,0,Animation.RELATIVE_TO_PARENT,0,
                Animation.RELATIVE_TO_PARENT,0,Animation.RELATIVE_TO_PARENT,1.5f);
        //动画持续时间
        translateAnimation.setDuration(500);
        //动画结束后保持状态
        translateAnimation.setFillAfter(true);
        //动画插值器   先慢后快
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        return translateAnimation;
    }

    /**
     * These fields hold the last value returned by the getters below and are shared by all four of
     * them.
     */
    private static int enterAnimRes = 0;
    private static int exitAnimRes = 0;

    //退出时的进场动画  ---close_enter_animation
    public static int getCloseEnterAnimRes(Activity activity){
        // The first lookup resolves the theme's windowAnimationStyle attribute to a style resource
        // id.
        TypedArray styleArray = activity.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = styleArray.getResourceId(0, 0);
        // Each TypedArray is recycled only after its value has been read, because a recycled array
        // must not be accessed again.
        styleArray.recycle();
        TypedArray animStyle = activity.getTheme().obtainStyledAttributes(windowAnimationStyleResId,
                new int[] { android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation });
        // Index 0 matches activityCloseEnterAnimation, the first entry of the attribute array.
        enterAnimRes = animStyle.getResourceId(0, 0);
        animStyle.recycle();
        return enterAnimRes;
    }

    //退出时的退场动画  --- close_exit_animation
    public static int getCloseExitAnimRes(Activity activity){
        TypedArray styleArray = activity.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = styleArray.getResourceId(0, 0);
        styleArray.recycle();
        TypedArray animStyle = activity.getTheme().obtainStyledAttributes(windowAnimationStyleResId,
                new int[] { android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation });
        // Index 1 matches activityCloseExitAnimation, the second entry of the attribute array.
        exitAnimRes = animStyle.getResourceId(1, 0);
        animStyle.recycle();
        return exitAnimRes;
    }

    //退出时的进场动画  ---close_enter_animation
    public static int getActivityCloseEnterAnimRes(Activity activity){
        TypedArray styleArray = activity.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = styleArray.getResourceId(0, 0);
        styleArray.recycle();
        TypedArray animStyle = activity.getTheme().obtainStyledAttributes(windowAnimationStyleResId,
                new int[] { android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation });

        // Reads the same attribute as getCloseEnterAnimRes through the same two lookups, so both
        // return the same id.
        enterAnimRes = animStyle.getResourceId(0, 0);
        animStyle.recycle();
        return enterAnimRes;
    }

    //窗口的退出动画  --- window_exit_animation
    public static int getWindowExitAnimRes(Activity activity){
        TypedArray styleArray = activity.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = styleArray.getResourceId(0, 0);
        styleArray.recycle();
        TypedArray animStyle = activity.getTheme().obtainStyledAttributes(windowAnimationStyleResId,
                new int[] { android.R.attr.windowEnterAnimation, android.R.attr.windowExitAnimation });
        // Index 1 here is windowExitAnimation, because this lookup uses the window enter and exit
        // attributes.
        exitAnimRes = animStyle.getResourceId(1, 0);
        animStyle.recycle();
        return exitAnimRes;
    }



}
