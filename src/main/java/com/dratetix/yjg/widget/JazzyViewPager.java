package com.dratetix.yjg.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager that animates page changes with a chosen transition effect and remembers which view
 * shows each position (setObjectForPosition / findViewForPosition).
 */
public class JazzyViewPager extends ViewPager {
    public enum TransitionEffect {
        Standard, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, Stack, ZoomIn, ZoomOut, RotateUp, RotateDown, Accordion
    }

    private TransitionEffect effect = TransitionEffect.Standard;
    private final Map<Integer, Object> objects = new HashMap<>();

    public JazzyViewPager(Context context) {
        this(context, null);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                transform(page, position);
            }
        });
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
    }

    public TransitionEffect getTransitionEffect() {
        return effect;
    }

    public void setObjectForPosition(Object obj, int position) {
        objects.put(position, obj);
    }

    public View findViewForPosition(int position) {
        Object o = objects.get(position);
        if (o == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (getAdapter() != null && getAdapter().isViewFromObject(v, o)) {
                return v;
            }
        }
        return o instanceof View ? (View) o : null;
    }

    private void transform(View page, float position) {
        float offset = Math.max(-1f, Math.min(1f, position));
        switch (effect) {
            case ZoomIn:
                float scale = 1f - Math.abs(offset) * 0.3f;
                page.setScaleX(scale);
                page.setScaleY(scale);
                break;
            case ZoomOut:
                float out = 1f + Math.abs(offset) * 0.3f;
                page.setScaleX(out);
                page.setScaleY(out);
                break;
            case Tablet:
            case CubeIn:
            case CubeOut:
                page.setRotationY(offset * 30f);
                break;
            case FlipHorizontal:
                page.setRotationY(offset * 180f);
                break;
            case FlipVertical:
                page.setRotationX(offset * 180f);
                break;
            case RotateUp:
            case RotateDown:
                page.setRotation(offset * 15f * (effect == TransitionEffect.RotateUp ? -1 : 1));
                break;
            case Stack:
            case Accordion:
                page.setAlpha(1f - Math.abs(offset) * 0.5f);
                break;
            default:
                break;
        }
    }
}
