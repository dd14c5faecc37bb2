/*
 * Reads pages from activity.fragments on every call instead of keeping its own list, so count and
 * order follow that list. The list must be filled before the pager first asks for a count.
 */
package com.jd.mrd.jdmobileeclp.function.purchase.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 采购主界面的两页：未入库、已入库采购单（activity.fragments 的顺序）
 */
class PurchaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final PurchaseOrderActivity activity;

    PurchaseFragmentPagerAdapter(PurchaseOrderActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
