/*
 * Pages through a fixed list of prebuilt views, using each view itself as the page key so the
 * pager matches pages by identity. A null list yields zero pages.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页的翻页适配器：按顺序显示给定的视图
 */
class GuidePagerAdapter extends PagerAdapter {

    private final List<View> views;

    GuidePagerAdapter(GuideActivity activity, List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity test works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view the pager reuses may still be attached to a previous parent, and addView throws
        // IllegalStateException for a child that already has one, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
