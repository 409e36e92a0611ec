package com.dratetix.yjg.ui;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Adds fragments to a container and switches which one of them shows.
 */
public class FragmentHelper {

    /** Adds the fragment to the container. */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, @IdRes int containerId) {
        fragmentManager.beginTransaction().add(containerId, fragment).commitNowAllowingStateLoss();
    }

    /** Hides {@code from} and shows {@code to}; both were added to the same manager. */
    public static void switchFragment(Fragment from, Fragment to) {
        to.getFragmentManager().beginTransaction().hide(from).show(to).commitAllowingStateLoss();
    }
}
