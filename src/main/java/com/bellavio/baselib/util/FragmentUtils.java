package com.bellavio.baselib.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Adds, shows and hides fragments.
 */
public class FragmentUtils {

    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().add(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
    }

    public static void showFragment(Fragment fragment) {
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    public static void hideFragment(Fragment fragment) {
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }
}
