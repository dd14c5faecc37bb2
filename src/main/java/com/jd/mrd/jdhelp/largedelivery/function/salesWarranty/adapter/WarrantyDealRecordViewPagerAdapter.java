/*
 * Pages deal-record fragments in a ViewPager and titles the first two from string resources
 * through the given context. The constructor copies the caller's list, so later changes to that
 * list do not alter the page count.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.fragment.AWarrantyDealRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class WarrantyDealRecordViewPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<AWarrantyDealRecordFragment> fragments = new ArrayList<>();

    public WarrantyDealRecordViewPagerAdapter(Context context, FragmentManager fm, List<AWarrantyDealRecordFragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments.addAll(fragments);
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
     * Positions past 1 have no title and return null.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if(position == 0) {
            return context.getString(R.string.largedelivery_has_recommend);
        } else if(position == 1) {
            return context.getString(R.string.customer_returns);
        } else {
            return null;
        }
    }
}
