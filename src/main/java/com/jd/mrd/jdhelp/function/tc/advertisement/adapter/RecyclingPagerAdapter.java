/*
 * Adds view recycling to a PagerAdapter through a RecycleBin. instantiateItem asks the bin for a
 * scrap view of the position's type, lets the subclass's getView fill or replace it, and adds the
 * result to the container. destroyItem removes the view and returns it to the bin. The page key is
 * the view itself, so isViewFromObject compares by identity, and a view type of -1 skips the bin
 * in both directions.
 */
package com.jd.mrd.jdhelp.function.tc.advertisement.adapter;

import android.content.Context;

import com.jd.mrd.jdhelp.base.menu.adapter.RecycleBin;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter
{
  private final RecycleBin recycler;
  private Context context;

  public RecyclingPagerAdapter(Context paramContext)
  {
    this(new RecycleBin(), paramContext);
  }

  RecyclingPagerAdapter(RecycleBin paramRecycleBin, Context paramContext)
  {
    context = paramContext;
    this.recycler = paramRecycleBin;
    // getViewTypeCount is called during construction, so an override must not rely on subclass
    // fields that are not yet assigned.
    paramRecycleBin.setViewTypeCount(getViewTypeCount());
  }

  public abstract View getView(int paramInt, View paramView, ViewGroup paramViewGroup);

  public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    View localView = (View)paramObject;

    paramViewGroup.removeView(localView);
    int i = getItemViewType(paramInt);
    if (i != -1) {
      this.recycler.addScrapView(localView, paramInt, i);
    }
  }

  public void notifyDataSetChanged()
  {
    this.recycler.scrapActiveViews();
    super.notifyDataSetChanged();
  }

  public int getViewTypeCount()
  {
    return 1;
  }

  public int getItemViewType(int paramInt)
  {
    return 0;
  }

  public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    View localView = null;
    int i = getItemViewType(paramInt);
    if (i != -1) {
      localView = this.recycler.getScrapView(paramInt, i);
    }
    localView = getView(paramInt, localView, paramViewGroup);
    paramViewGroup.addView(localView);
    return localView;
  }

  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
}
