/*
 * Adapts PagerAdapter to a getView-style contract. instantiateItem asks RecycleBin for a scrap
 * view of the item's type, passes it to the subclass's getView, and adds the result to the
 * container. destroyItem removes the view and files it back in the scrap. The item objects are the
 * views themselves.
 */
package com.jd.mrd.jdhelp.base.menu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter{
	private Context context;
	private final RecycleBin recycleBin;

	public RecyclingPagerAdapter(Context context) {
		this(new RecycleBin(), context);
	}

	RecyclingPagerAdapter(RecycleBin recycleBin, Context context) {
		this.context = context;
		this.recycleBin = recycleBin;
		// getViewTypeCount runs from the constructor, before any subclass field initializer, so an
		// override must not depend on subclass state.
		recycleBin.setViewTypeCount(getViewTypeCount());
	}
	
	@Override
	public void notifyDataSetChanged() {
		recycleBin.scrapActiveViews();
		super.notifyDataSetChanged();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		int viewType = getItemViewType(position);
		View view = null;
		// -1 marks a view type that is not recycled
		if (viewType != -1) {
			view = recycleBin.getScrapView(position, viewType);
		}
		// convertView is null when the scrap holds nothing suitable, and getView must then create
		// the view.
		view = getView(position, view, container);
		container.addView(view);

		return view;
	}
	

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		
		int viewType = getItemViewType(position);
		if (viewType != -1) {
			recycleBin.addScrapView(view, position, viewType);
		}
		
	}
	
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Identity holds because instantiateItem returns the very view it added.
		return view == object;
	}
	
	/**
	 * 获取type的类型数
	 * 
	 * @return number of the view types
	 */
	public int getViewTypeCount() {
		// Overrides must return at least 1, since RecycleBin rejects smaller counts.
		return 1;
	}

	/**
	 * 获取item的类型
	 * @param position The position of the item within the adapter's data set
	 * @return item的类型
	 */
	public int getItemViewType(int position) {
		return 0;
	}
	
	public abstract View getView(int position, View convertView, ViewGroup container);
}
