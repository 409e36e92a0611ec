/*
 * A CoordinatorLayout behavior for plain views whose two callbacks only defer to the base
 * Behavior. By default that declares no dependency and reports no change, so attaching it leaves
 * layout as it was. The (Context, AttributeSet) constructor is the one CoordinatorLayout uses when
 * a behavior is named in XML.
 */
package com.dratetix.yjg.ui.moduleview;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class DependentBehavior extends CoordinatorLayout.Behavior<View> {
    public DependentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
