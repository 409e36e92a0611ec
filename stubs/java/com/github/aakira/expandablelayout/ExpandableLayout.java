/* Stand-in for the expandable-layout library's ExpandableLayout interface (not served by any registry). */
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;

public interface ExpandableLayout {
    void toggle();

    void expand();

    void collapse();

    void setExpanded(boolean expanded);

    boolean isExpanded();

    void setInterpolator(TimeInterpolator interpolator);

    void setListener(ExpandableLayoutListener listener);
}
