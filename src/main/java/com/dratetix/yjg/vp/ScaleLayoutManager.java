/*
 * Lays out items in a ViewPagerLayoutManager row or column with gaps between them and enlarges the
 * item nearest the centre up to maxScale. ScaleBuilder collects the settings, and every
 * constructor passes through it to one private constructor that turns on integer scrolling and
 * sets the initial position. The base class calls getItemDistance, transformItem and
 * getMaxScrollDistance, which read itemSpace, maxScale and moveSpeed.
 */
package com.dratetix.yjg.vp;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

public class ScaleLayoutManager extends ViewPagerLayoutManager {

    private int itemSpace;
    private float maxScale;
    private float moveSpeed;

    public ScaleLayoutManager(Context context, int itemSpace) {
        this(new ScaleBuilder(context, itemSpace));
    }

    public ScaleLayoutManager(Context context, int itemSpace, int orientation) {
        this(new ScaleBuilder(context, itemSpace).setOrientation3(orientation));
    }

    public ScaleLayoutManager(Context context, int itemSpace, int orientation, boolean isAutoSelect) {
        this(new ScaleBuilder(context, itemSpace)
                .setOrientation3(orientation)
                .setAutoSelect(isAutoSelect));
    }

    public ScaleLayoutManager(ScaleBuilder builder) {
        this(builder.context, builder.itemSpace, builder.maxScale, builder.orientation,
                builder.moveSpeed, builder.initialPosition, builder.autoSelect);
    }

    /**
     * moveSpeed comes before initialPositionIndex here, unlike CarouselLayoutManager's private
     * constructor; the builder constructor above passes them in this order.
     */
    private ScaleLayoutManager(Context context, int itemSpace, float maxScale,
                               int orientation, float moveSpeed, int initialPositionIndex, boolean autoSelect) {
        super(context, orientation, autoSelect);
        setIntegerScroll(true);
        setInitialPosition(initialPositionIndex);
        this.itemSpace = itemSpace;
        this.maxScale = maxScale;
        this.moveSpeed = moveSpeed;
    }

    public int getItemSpace() {
        return itemSpace;
    }

    public float getMaxScale() {
        return maxScale;
    }

    @Override
    public int getOrientation() {
        return super.getOrientation();
    }

    public float getMoveSpeed() {
        return moveSpeed;
    }

    public void setItemSpace(int itemSpace) {
        assertNotInLayoutOrScroll(null);
        if (this.itemSpace != itemSpace) {
            this.itemSpace = itemSpace;
            removeAllViews();
        }
    }

    /**
     * No clamp is applied, so a value below 1 shrinks the centre item; a change removes all child
     * views so they are laid out again.
     */
    public void setMaxScale(float maxScale) {
        assertNotInLayoutOrScroll(null);
        if (this.maxScale != maxScale) {
            this.maxScale = maxScale;
            removeAllViews();
        }
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
    }

    public void setMoveSpeed(float moveSpeed) {
        assertNotInLayoutOrScroll(null);
        if (this.moveSpeed != moveSpeed) {
            this.moveSpeed = moveSpeed;
        }
    }

    @Override
    protected float getItemDistance() {
        // Each step covers the item at a size halfway between normal and maxScale plus the gap:
        // itemSize 200, maxScale 1.2 and itemSpace 20 give 200 * 1.1 + 20 = 240.
        return itemSize * (1 + (maxScale - 1) / 2) + itemSpace;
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
        // moveSpeed 0 yields Float.MAX_VALUE, otherwise 1 / moveSpeed, so the default 1 gives 1.
        return moveSpeed == 0 ? Float.MAX_VALUE : (1 / moveSpeed);
    }

    /**
     * Scale rises linearly from 1 at one itemSize or more from the centre position, (totalSpace -
     * itemSize) / 2, to maxScale exactly on it. Example with itemSize 200 and maxScale 1.2:
     * distance 0 gives 1.2, distance 50 leaves 150 and gives 150 * 0.001 + 1 = 1.15, and distance
     * 250 is floored at 0 and gives 1.
     */
    private float calculateScale(float distanceFromCenter) {
        float maxDistanceToCenter = (orientationHelper.getTotalSpace() - itemSize) / 2f;
        float distanceToCenter = Math.abs(distanceFromCenter - maxDistanceToCenter);
        distanceToCenter = itemSize - distanceToCenter;
        distanceToCenter = distanceToCenter > 0 ? distanceToCenter : 0;
        float scale = distanceToCenter * ((maxScale - 1) / itemSize) + 1;
        return scale;
    }

    /**
     * 此类来辅助进行多参数的传递
     */
    public static class ScaleBuilder {

        private final static float DEFAULT_MAX_SCALE = 1.2f;
        private final static float DEFAULT_MOVE_SPEED = 1f;

        private int itemSpace;
        private int orientation;
        private float maxScale;
        private float moveSpeed;
        private boolean autoSelect;
        private int initialPosition;
        private Context context;

        /**
         * Defaults are horizontal orientation, maxScale 1.2, moveSpeed 1, auto-select off and
         * initialPosition -1, each replaceable by the chained setters before build().
         */
        public ScaleBuilder(Context context, int itemSpace) {
            this.itemSpace = itemSpace;
            this.context = context;
            orientation = LinearLayoutManager.HORIZONTAL;
            maxScale = DEFAULT_MAX_SCALE;
            moveSpeed = DEFAULT_MOVE_SPEED;
            autoSelect = false;
            initialPosition = -1;
        }

        public ScaleBuilder setOrientation3(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public ScaleBuilder setMaxScale(float maxScale) {
            this.maxScale = maxScale;
            return this;
        }

        public ScaleBuilder setAutoSelect(boolean autoSelect) {
            this.autoSelect = autoSelect;
            return this;
        }

        public ScaleBuilder setMoveSpeed(float moveSpeed) {
            this.moveSpeed = moveSpeed;
            return this;
        }

        public ScaleBuilder setInitialPosition(int position) {
            this.initialPosition = position;
            return this;
        }

        public ScaleLayoutManager build() {
            return new ScaleLayoutManager(this);
        }
    }
}
