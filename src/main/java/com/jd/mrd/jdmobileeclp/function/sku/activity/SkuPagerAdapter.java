/*
 * Serves pages straight from the supplied list of SkuIndexFragment, with position n giving element
 * n. The list must be non-null and hold one fragment per page. It is kept by reference, not
 * copied.
 */
package com.jd.mrd.jdmobileeclp.function.sku.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jd.mrd.jdmobileeclp.function.sku.fragment.SkuIndexFragment;

import java.util.List;

/**
 * 商品库存的周、月两页
 */
class SkuPagerAdapter extends FragmentPagerAdapter {

    private final List<SkuIndexFragment> fragments;

    SkuPagerAdapter(SkuIndexActivity activity, FragmentManager fm, List<SkuIndexFragment> fragments) {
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
}
