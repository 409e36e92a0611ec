package com.dratetix.yjg.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Builds the step marks of a vertical progress line (withdrawal approval steps): the step's icon
 * with a line to the next step below it, a line from the previous step above it, or both.
 */
public class ProgressViewFactory {
    private static final int ICON_DP = 16;
    private static final int LINE_DP = 24;

    /** The first step: icon, then the line down to the next step. */
    public static View createFirstStep(Context context, int iconRes, int lineColorRes) {
        LinearLayout step = column(context);
        step.addView(icon(context, iconRes));
        step.addView(line(context, lineColorRes));
        return step;
    }

    /** A middle step: the line from the previous step, icon, the line to the next step. */
    public static View createMiddleStep(Context context, int iconRes, int topLineColorRes, int bottomLineColorRes) {
        LinearLayout step = column(context);
        step.addView(line(context, topLineColorRes));
        step.addView(icon(context, iconRes));
        step.addView(line(context, bottomLineColorRes));
        return step;
    }

    /** The last step: the line from the previous step, then the icon. */
    public static View createLastStep(Context context, int iconRes, int lineColorRes) {
        LinearLayout step = column(context);
        step.addView(line(context, lineColorRes));
        step.addView(icon(context, iconRes));
        return step;
    }

    private static LinearLayout column(Context context) {
        LinearLayout step = new LinearLayout(context);
        step.setOrientation(LinearLayout.VERTICAL);
        step.setGravity(Gravity.CENTER_HORIZONTAL);
        return step;
    }

    private static ImageView icon(Context context, int iconRes) {
        ImageView icon = new ImageView(context);
        int size = dp(context, ICON_DP);
        icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        icon.setImageResource(iconRes);
        return icon;
    }

    private static View line(Context context, int colorRes) {
        View line = new View(context);
        line.setLayoutParams(new LinearLayout.LayoutParams(dp(context, 2), dp(context, LINE_DP)));
        line.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return line;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
