/*
 * Supplies pager pages from a given fragment list and their tab titles from a given title array.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransferReceiveAdapter extends FragmentPagerAdapter {

    /**
     * These defaults are overwritten by the constructor argument.
     */
    private String[] titles = {"待接收", "已接收"};

    private List<Fragment> fragments = new ArrayList<>();

    public TransferReceiveAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles){
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        // The page count follows the titles, so the fragment list needs at least as many entries,
        // or getItem fails on the extra positions.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
