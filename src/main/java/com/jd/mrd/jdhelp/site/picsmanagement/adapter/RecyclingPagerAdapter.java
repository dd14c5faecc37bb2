/*
 * A ViewPager adapter that recycles page views through a RecycleBin: destroyItem puts a removed
 * page into the bin by view type, and instantiateItem offers a scrapped view of the same type to
 * the subclass's createItemView.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jd.mrd.jdhelp.base.menu.adapter.RecycleBin;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private Context context;

    private final RecycleBin recycleBin;

    public RecyclingPagerAdapter(Context context) {
        this(new RecycleBin(), context);
    }

    RecyclingPagerAdapter(RecycleBin recycleBin, Context context) {
    	this.context = context;
        this.recycleBin = recycleBin;
        // getViewTypeCount is called from the constructor, before any subclass fields are set, so
        // an override must return a value that does not depend on those fields.
        this.recycleBin.setViewTypeCount(getViewTypeCount());
    }

    /**
     * 数据发生变化后需要回收废弃的View对象
     */
    @Override
    public void notifyDataSetChanged() {
        // Active views are scrapped before the pager is told to refresh, so the pages it rebuilds
        // can reuse them.
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View view = null;
        // Pages of type ITEM_VIEW_TYPE_IGNORE never take views from the bin and are never put into
        // it.
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            view = recycleBin.getScrapView(position, viewType);
        }
        // convertView is null when nothing suitable was scrapped, so createItemView must be able
        // to build a fresh view.
        view = createItemView(position, view, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        int viewType = getItemViewType(position);
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            recycleBin.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the page view itself, as returned by instantiateItem.
        return view == object;
    }

    /**
     * @return 返回布局数量
     * 根据viewType返回同一种viewType布局的数量
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * @param position adapter的某一个position
     * getItemViewType方法和getViewTypeCount方法需要保持一致
     * @return 返回同一种viewType中布局类型
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * 需要在子类中实现该方法来返回对应的布局
     * @param position 对应的item的位置
     * @param convertView 复用的View对象
     * @param container ViewGroup
     * @return View
     */
    public abstract View createItemView(int position, View convertView, ViewGroup container);

};
