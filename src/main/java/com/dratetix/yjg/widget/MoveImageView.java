/*
 * An image view whose on-screen position is set from a PointF, copying the point's x and y into
 * its translation-aware coordinates.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.AppCompatImageView;

public class MoveImageView extends AppCompatImageView {

    public MoveImageView(Context context) {
        super(context);
    }

    public void setMPointF(PointF point){
        setX(point.x);
        setY(point.y);
    }
}
