/*
 * Gives a pager adapter view recycling: page views taken down in destroyItem go into a RecycleBin
 * keyed by position and view type, and instantiateItem looks one up there and hands it to the
 * subclass's createItemView for reuse. Each page's key object is its view, which isViewFromObject
 * compares by identity. Subclasses provide createItemView and may override the view type count and
 * type per position.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jd.mrd.jdhelp.base.menu.adapter.RecycleBin;

public abstract class RecyclingPagerAdapter extends PagerAdapter
{

    private final RecycleBin recycleBin;

    private Context context;

    public RecyclingPagerAdapter(Context context)
    {
        this(new RecycleBin(), context);
    }

    RecyclingPagerAdapter(RecycleBin recycleBin, Context context)
    {

        this.context = context;
        this.recycleBin = recycleBin;
        // getViewTypeCount is called during construction, so an override must not rely on subclass
        // fields that are set later.
        this.recycleBin.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Tells the recycle bin to scrap its active views before the base adapter reports the
        // change.
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    /**
     * @see #getViewTypeCount()
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {

        // A type of ITEM_VIEW_TYPE_IGNORE skips the recycle bin, so createItemView gets a null
        // convertView and must build a new view.
        int viewType = getItemViewType(position);
        View view = null;

        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE)
        {
            // 取TYPE
            view = recycleBin.getScrapView(position, viewType);
        }

        // The subclass may reuse or replace the scrap view; the result must not be null, since it
        // is added to the container and returned as the page key.
        view = createItemView(position, view, container);

        container.addView(view);

        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        View view = (View) object;
        container.removeView(view);
        // The type is recomputed from the position, so getItemViewType must give the same answer
        // for a position while its page exists.
        int viewType = getItemViewType(position);
        // 存TYPE
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE)
        {
            recycleBin.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {

        // Works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    /**
     * 创建或复用指定位置的页面View
     */
    public abstract View createItemView(int position, View convertView, ViewGroup parent);

    public int getViewTypeCount()
    {
        return 1;
    }

    public int getItemViewType(int position)
    {
        return 0;
    }

}
