package com.jd.mrd.jdmobileeclp.function.order.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.jd.mrd.jdmobileeclp.ColorRes;

/**
 * Tab的更改
 */
public class OrderIndexActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    final OrderIndexActivity activity;
    private int tabOffset;

    public OrderIndexActivity$MyOnPageChangeListener(OrderIndexActivity order) {
        this.activity = order;
        // Read once at construction; the activity fields are still 0 then, so this is 0.
        tabOffset = activity.indicatorShift * 2 + activity.indicatorOffset;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The old tab is recoloured before currentTab moves to the new position.
        activity.tabTextViews[activity.currentTab].setTextColor(activity.getResources().getColor(
                ColorRes.eclp_order_font_def));
        activity.currentTab = position;
        switch (position) {
            case 0:
                // The animation is relative to the laid-out spot, so the bar moves only between 0
                // and tabWidth. fillAfter keeps it at the end point.
                activity.slideAnimation = new TranslateAnimation(activity.tabWidth, 0, 0, 0);
                activity.setScreenVisibility(View.VISIBLE);
                activity.setSearchVisibility(View.VISIBLE);
                break;
            case 1:
                activity.slideAnimation = new TranslateAnimation(0, activity.tabWidth, 0, 0);
                activity.setScreenVisibility(View.INVISIBLE);
                activity.setSearchVisibility(View.INVISIBLE);
                break;
            // Other positions reuse the previous animation; only two pages exist.
            default:
                break;
        }
        activity.slideAnimation.setFillAfter(true);
        activity.slideAnimation.setDuration(150);
        activity.indicatorView.startAnimation(activity.slideAnimation);
        activity.tabTextViews[activity.currentTab].setTextColor(activity.getResources().getColor(
                ColorRes.eclp_order_font_select));


        // titleIds needs one entry per page, or this index fails.
        activity.titleView.setText(OrderIndexActivity.titleIds[activity.currentTab]);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
