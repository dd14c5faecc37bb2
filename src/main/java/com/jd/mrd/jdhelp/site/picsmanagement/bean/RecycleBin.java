package com.jd.mrd.jdhelp.site.picsmanagement.bean;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 翻页视图的回收站：按 viewType 保存被移出的页面视图，供新页面复用。
 * 活动视图（activeViews）在数据变化时整体转入废弃区（scrapActiveViews）。
 */
public class RecycleBin {

    /**
     * 当前显示中的视图，按 position 记录
     */
    private SparseArray<View> activeViews = new SparseArray<View>();

    /**
     * 每种 viewType 一个废弃视图列表
     */
    private List<List<View>> scrapViews = new ArrayList<List<View>>();

    private int viewTypeCount = 1;

    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        List<List<View>> lists = new ArrayList<List<View>>(viewTypeCount);
        for (int i = 0; i < viewTypeCount; i++) {
            lists.add(new ArrayList<View>());
        }
        this.viewTypeCount = viewTypeCount;
        this.scrapViews = lists;
    }

    public boolean shouldRecycleViewType(int viewType) {
        return viewType >= 0 && viewType < viewTypeCount;
    }

    /**
     * 取一个可复用的视图：先找该 position 的活动视图，再从该类型的废弃列表中取，没有时返回 null
     */
    public View getScrapView(int position, int viewType) {
        View active = activeViews.get(position);
        if (active != null) {
            activeViews.remove(position);
            return active;
        }
        if (!shouldRecycleViewType(viewType)) {
            return null;
        }
        List<View> scraps = scrapViews.get(viewType);
        int size = scraps.size();
        if (size == 0) {
            return null;
        }
        // 优先取原来就在这个位置上的视图
        for (int i = 0; i < size; i++) {
            View view = scraps.get(i);
            Object tag = view.getTag(android.R.id.text1);
            if (tag instanceof Integer && (Integer) tag == position) {
                scraps.remove(i);
                return view;
            }
        }
        return scraps.remove(size - 1);
    }

    /**
     * 页面被移出时放入废弃列表
     */
    public void addScrapView(View scrap, int position, int viewType) {
        if (!shouldRecycleViewType(viewType)) {
            return;
        }
        scrap.setTag(android.R.id.text1, position);
        scrapViews.get(viewType).add(scrap);
    }

    /**
     * 记录当前显示中的视图
     */
    public void addActiveView(View view, int position) {
        activeViews.put(position, view);
    }

    /**
     * 把所有活动视图转入废弃列表（数据变化后需要重新绑定）
     */
    public void scrapActiveViews() {
        for (int i = 0; i < activeViews.size(); i++) {
            View view = activeViews.valueAt(i);
            if (view != null) {
                addScrapView(view, activeViews.keyAt(i), 0);
            }
        }
        activeViews.clear();
    }
}
