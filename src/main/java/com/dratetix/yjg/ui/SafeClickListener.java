package com.dratetix.yjg.ui;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one click through per interval, so a double tap does not submit
 * twice. Subclasses put the work in {@link #onSafeClick(View)}.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 800;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
