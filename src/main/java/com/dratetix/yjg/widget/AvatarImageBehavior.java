/*
 * Moves and resizes a CircleImageView as the Toolbar it depends on changes in a CoordinatorLayout.
 * On the first update it records the avatar's start centre and height, plus the toolbar's centre
 * and half height. On every update it derives a progress ratio from the toolbar's Y and
 * interpolates the avatar's position and size from that ratio. At progress 1 the avatar keeps its
 * recorded place and full height; as progress falls toward 0 its side shrinks toward startMargin.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.dratetix.yjg.R;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior {
    private final Context context;

    private int startCenterX;
    private int startCenterY;
    private int dependencyHalfHeight;

    private int avatarHeight;
    private int startMargin;
    private int endCenterX;
    private float dependencyCenterY;

    private float maxDistance;

    private static final int BASE_SIZE = 80;

    private static final float COLLAPSED_SCALE = 0.3f;

    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        this.context = context;
        init();
    }

    private void init() {
        initDimensions();
    }

    private void initDimensions() {
        maxDistance = context.getResources().getDimension(R.dimen.basic_space_size_120);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The child must be a CircleImageView; the cast throws otherwise.
        return isToolbarDependency(parent, (CircleImageView) child, dependency);
    }

    public boolean isToolbarDependency(CoordinatorLayout parent, CircleImageView child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateAvatar(parent, (CircleImageView) child, dependency);
    }

    public boolean updateAvatar(CoordinatorLayout parent, CircleImageView child, View dependency) {
        initOffsets(child, dependency);

        // Distance from the status bar to the toolbar's recorded centre, used as the full span of
        // the progress ratio.
        int dependencyOffset = (int) (dependencyCenterY - getStatusBarHeight());

        // Example: with dependencyOffset 200 and a toolbar Y of 100, progress is 0.5.
        float progress = dependency.getY() / dependencyOffset;

        float progressCenterY = ((startCenterY - dependencyHalfHeight) * (1f - progress)) + (child.getHeight() / 2);
        float progressCenterX = ((startCenterX - endCenterX) * (1f - progress)) + (child.getWidth() / 2);
        // The shrink grows as progress falls. With avatarHeight 200 and startMargin 60, progress
        // 0.5 gives progressSize 70 and a side of 130; progress 0 gives a side of 60, and progress
        // 1 gives the full 200.
        float progressSize = (float) ((avatarHeight - startMargin) * (1f - progress));

        // At progress 1 these place the view at its recorded top-left corner, because the progress
        // terms reduce to half the current size.
        child.setY(startCenterY - progressCenterY);
        child.setX(startCenterX - progressCenterX);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        lp.width = (int) (avatarHeight - progressSize);
        lp.height = (int) (avatarHeight - progressSize);
        child.setLayoutParams(lp);

        return true;
    }

    private void initOffsets(CircleImageView child, View dependency) {
        // Zero means "not yet recorded", so each value is captured on the first update that yields
        // a non-zero result and then kept; a value that really is zero is read again on every
        // update.
        if (startCenterX == 0) {
            startCenterX = (int) (child.getX() + child.getWidth() / 2);
        }

        if (startMargin == 0) {
            startMargin = context.getResources().getDimensionPixelOffset(R.dimen.basic_space_size_30);
        }

        if (endCenterX == 0) {
            // The end X is the toolbar's content inset from resources plus half the start margin.
            endCenterX = context.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_content_inset_material) + (startMargin / 2);
        }

        if (startCenterY == 0) {
            startCenterY = (int) (child.getY() + child.getHeight() / 2);
        }

        if (dependencyHalfHeight == 0) {
            dependencyHalfHeight = dependency.getHeight() / 2;
        }

        if (avatarHeight == 0) {
            avatarHeight = child.getHeight();
        }

        if (dependencyCenterY == 0) {
            dependencyCenterY = dependency.getY() + (dependency.getHeight() / 2);
        }
    }

    /**
     * StatusBar高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status bar height by resource name, and returns 0 if no such
        // resource exists.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
