/*
 * Lays out items as an overlapping carousel on ViewPagerLayoutManager, shrinking each item the
 * farther it sits from the centre position. Every constructor funnels through CarouselBuilder into
 * one private constructor, which enables setCenterItemOnTop and setIntegerScroll and copies the
 * builder's spacing, scale and speed. The base class calls the overridden getItemDistance,
 * transformItem, getMaxScrollDistance and getScaledDistance during layout and scrolling, and these
 * read itemSpace, minScale and moveSpeed.
 */
package com.dratetix.yjg.vp;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

public class CarouselLayoutManager extends ViewPagerLayoutManager {

    private int itemSpace;
    private float minScale;
    private float moveSpeed;

    public CarouselLayoutManager(Context context, int itemSpace) {
        this(new CarouselBuilder(context, itemSpace));
    }

    public CarouselLayoutManager(Context context, int itemSpace, int orientation) {
        this(new CarouselBuilder(context, itemSpace).setOrientation2(orientation));
    }

    public CarouselLayoutManager(Context context, int itemSpace, int orientation, boolean isAutoSelect) {
        this(new CarouselBuilder(context, itemSpace)
                .setOrientation2(orientation)
                .setAutoSelect(isAutoSelect));
    }

    public CarouselLayoutManager(CarouselBuilder builder) {
        this(builder.context, builder.itemSpace, builder.minScale, builder.orientation,
                builder.initialPosition, builder.moveSpeed, builder.autoSelect);
    }

    private CarouselLayoutManager(Context context, int itemSpace, float minScale,
                                  int orientation, int initialPositionIndex, float moveSpeed, boolean autoSelect) {
        super(context, orientation, autoSelect);
        setCenterItemOnTop(true);
        setIntegerScroll(true);
        setInitialPosition(initialPositionIndex);
        this.itemSpace = itemSpace;
        this.minScale = minScale;
        this.moveSpeed = moveSpeed;
    }

    public int getItemSpace() {
        return itemSpace;
    }

    public float getMinScale() {
        return minScale;
    }

    @Override
    public int getOrientation() {
        return super.getOrientation();
    }

    public float getMoveSpeed() {
        return moveSpeed;
    }

    /**
     * A changed spacing removes all child views so they are laid out again at new positions; a
     * same-value call does nothing.
     */
    public void setItemSpace(int itemSpace) {
        assertNotInLayoutOrScroll(null);
        if (this.itemSpace != itemSpace) {
            this.itemSpace = itemSpace;
            removeAllViews();
        }
    }

    /**
     * Values above 1 are clamped to 1, so off-centre items are never drawn larger than the centre
     * one; only a real change requests a new layout.
     */
    public void setMinScale(float minScale) {
        assertNotInLayoutOrScroll(null);
        if (minScale > 1) {
            minScale = 1f;
        }
        if (this.minScale != minScale) {
            this.minScale = minScale;
            requestLayout();
        }
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
    }

    /**
     * Only stores the value, which takes effect the next time the base class reads
     * getMaxScrollDistance.
     */
    public void setMoveSpeed(float moveSpeed) {
        assertNotInLayoutOrScroll(null);
        if (this.moveSpeed != moveSpeed) {
            this.moveSpeed = moveSpeed;
        }
    }

    /**
     * Item size minus itemSpace, so a positive itemSpace makes neighbours overlap: 300 px items
     * with itemSpace 60 sit 240 px apart.
     */
    @Override
    protected float getItemDistance() {
        return itemSize - itemSpace;
    }

    @Override
    protected void transformItem(View view, float itemPositionToCenterDiff) {
        float absDistanceToCenter = centerSpace + itemPositionToCenterDiff;
        float scale = calculateScale(absDistanceToCenter);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    @Override
    protected float getMaxScrollDistance() {
        // moveSpeed 0 yields Float.MAX_VALUE; otherwise the reciprocal, so 2 gives 0.5 and the
        // default 1 gives 1.
        return moveSpeed == 0 ? Float.MAX_VALUE : (1 / moveSpeed);
    }

    @Override
    protected float getScaledDistance(View view, float itemPositionToCenterDiff) {
        // Depends only on the view's current horizontal scale, 5 times it, so a view at scale 0.8
        // gives 4 whatever its offset.
        float absDistanceToCenter = 5 * view.getScaleX();
        return absDistanceToCenter;
    }

    /**
     * Scale falls linearly from 1 where distanceFromCenter equals (totalSpace - itemSize) / 2
     * toward minScale at half the total space away. Example: totalSpace 1000, itemSize 300,
     * minScale 0.5 put the centre at 350; a value of 600 is 250 away and scales to 1 - 0.5 * 250 /
     * 500 = 0.75. Distances past 500 are not clamped and go below minScale.
     */
    private float calculateScale(float distanceFromCenter) {
        float maxDistanceToCenter = (orientationHelper.getTotalSpace() - itemSize) / 2f;
        float distanceToCenter = Math.abs(distanceFromCenter - maxDistanceToCenter);
        float scale = (minScale - 1) * distanceToCenter / (orientationHelper.getTotalSpace() / 2f) + 1;
        return scale;
    }

    /**
     * 此类来辅助进行多参数的传递
     */
    public static class CarouselBuilder {

        private final static float DEFAULT_MIN_SCALE = 0.5f;
        private final static float DEFAULT_MOVE_SPEED = 1f;

        private int itemSpace;
        private int orientation;
        private float minScale;
        private float moveSpeed;
        private boolean autoSelect;
        private int initialPosition;
        private Context context;

        /**
         * Defaults are horizontal orientation, minScale 0.5, moveSpeed 1, auto-select off and
         * initialPosition -1, each replaceable by the chained setters before build().
         */
        public CarouselBuilder(Context context, int itemSpace) {
            this.itemSpace = itemSpace;
            this.context = context;
            orientation = LinearLayoutManager.HORIZONTAL;
            minScale = DEFAULT_MIN_SCALE;
            moveSpeed = DEFAULT_MOVE_SPEED;
            autoSelect = false;
            initialPosition = -1;
        }

        public CarouselBuilder setOrientation2(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public CarouselBuilder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public CarouselBuilder setAutoSelect(boolean autoSelect) {
            this.autoSelect = autoSelect;
            return this;
        }

        public CarouselBuilder setMoveSpeed(float moveSpeed) {
            this.moveSpeed = moveSpeed;
            return this;
        }

        public CarouselBuilder setInitialPosition(int position) {
            this.initialPosition = position;
            return this;
        }

        public CarouselLayoutManager build() {
            return new CarouselLayoutManager(this);
        }
    }

}
