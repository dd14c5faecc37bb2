/*
 * Pages a caller-supplied list of fragments in a ViewPager, with fixed tab titles for the first
 * three positions. The list is kept by reference, so changes the caller makes to it show through
 * getItem and getCount.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class AllDealRecordViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    public AllDealRecordViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Positions beyond 2 get the literal text "null", not a null reference.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if(position == 0) {
            return "延保";
        } else if(position == 1) {
            return "白条";
        } else if(position == 2) {
            return "金条";
        } else {
            return "null";
        }
    }
}
