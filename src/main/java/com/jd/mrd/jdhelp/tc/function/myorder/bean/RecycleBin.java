package com.jd.mrd.jdhelp.tc.function.myorder.bean;

import android.util.SparseArray;
import android.view.View;

/**
 * 翻页视图回收站：按视图类型保存移出的页面，键为移出时的位置。
 * base.menu.adapter.RecycleBin 的方法只在本包可见，这里给 RecyclingPagerAdapter 一份公开的实现。
 */
public class RecycleBin {

    private SparseArray<View>[] scrapViewsByType;

    /**
     * 必须先调用；小于 1 抛异常
     */
    @SuppressWarnings("unchecked")
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        SparseArray<View>[] scrap = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrap[i] = new SparseArray<View>();
        }
        scrapViewsByType = scrap;
    }

    /**
     * 优先取同一位置移出的页面，否则取任一同类型页面；没有时返回 null
     */
    public View getScrapView(int position, int viewType) {
        if (viewType < 0 || viewType >= scrapViewsByType.length) {
            return null;
        }
        SparseArray<View> scrapViews = scrapViewsByType[viewType];
        int size = scrapViews.size();
        if (size == 0) {
            return null;
        }
        View view = scrapViews.get(position);
        if (view != null) {
            scrapViews.remove(position);
            return view;
        }
        int index = size - 1;
        view = scrapViews.valueAt(index);
        scrapViews.removeAt(index);
        return view;
    }

    public void addScrapView(View scrap, int position, int viewType) {
        if (viewType < 0 || viewType >= scrapViewsByType.length) {
            return;
        }
        scrapViewsByType[viewType].put(position, scrap);
        scrap.setAccessibilityDelegate(null);
    }

    /**
     * 数据变化时丢弃已回收的页面，避免复用旧内容
     */
    public void scrapActiveViews() {
        for (SparseArray<View> scrapViews : scrapViewsByType) {
            scrapViews.clear();
        }
    }
}
