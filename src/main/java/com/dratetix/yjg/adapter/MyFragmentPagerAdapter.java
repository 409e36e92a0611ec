/*
 * Feeds a ViewPager from a caller-supplied list of store fragments and a matching list of titles,
 * read index by index, so both lists must have the same length and order.
 */
package com.dratetix.yjg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bellavio.library.fragment.SkuStoreFragmentRoot;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles;
    private List<SkuStoreFragmentRoot> fragments;


    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<String> titles,
                                  List<SkuStoreFragmentRoot> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }


    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Using the fragment's identity hash gives a different fragment object at the same
        // position a new id, so the pager does not hand back a fragment cached under the old one.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes each notifyDataSetChanged rebuild all pages from the
        // current lists.
        return POSITION_NONE;
    }
}
