package com.dratetix.yjg.ui.base;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The open screens by name (their simple class name), so that a flow can close the steps it
 * left behind. Screens based on {@link BaseNewActivity} enter it when created and leave it when
 * destroyed; the add/push/addActivity and contains/hasActivity/isActivityExist names are kept
 * for their callers.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final Map<String, Activity> activities = new LinkedHashMap<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(String name, Activity activity) {
        activities.put(name, activity);
    }

    public void add(String name, Activity activity) {
        addActivity(name, activity);
    }

    public void push(String name, Activity activity) {
        addActivity(name, activity);
    }

    public synchronized boolean isActivityExist(String name) {
        Activity activity = activities.get(name);
        return activity != null && !activity.isFinishing();
    }

    public boolean contains(String name) {
        return isActivityExist(name);
    }

    public boolean hasActivity(String name) {
        return isActivityExist(name);
    }

    /** Finishes the screen kept under this name, if any, and forgets it. */
    public synchronized void finishActivity(String name) {
        Activity activity = activities.remove(name);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Forgets a screen (when it is destroyed). */
    public synchronized void remove(Activity activity) {
        Iterator<Map.Entry<String, Activity>> it = activities.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == activity) {
                it.remove();
            }
        }
    }
}
