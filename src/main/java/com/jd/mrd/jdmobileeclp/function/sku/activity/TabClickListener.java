/*
 * Moves the activity's ViewPager to the page index fixed at construction whenever the attached
 * view is clicked; the pager must exist by then.
 */
package com.jd.mrd.jdmobileeclp.function.sku.activity;

import android.view.View;

/**
 * 点标签翻到对应的页（0 周，1 月）
 */
class TabClickListener implements View.OnClickListener {

    private final SkuIndexActivity activity;
    private final int index;

    TabClickListener(SkuIndexActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(index);
    }
}
