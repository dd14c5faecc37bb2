/*
 * Keeps detached pager views for each view type, keyed by the position they last showed, so a
 * later request can get back that same view or any spare one. setViewTypeCount must run first,
 * because it creates one SparseArray per type. With a single type, all traffic goes through
 * singleTypeScrap. Views enter the scrap through addScrapView or scrapActiveViews and leave it
 * through getScrapView.
 */
package com.jd.mrd.jdhelp.base.menu.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * The lint suppression covers setAccessibilityDelegate, an API 14 call that is reached only behind
 * a runtime SDK check.
 */
@SuppressLint("NewApi")
public class RecycleBin {
	private int viewTypeCount;
	private SparseArray<View>[] scrapViewsByType;
	private SparseArray<View> singleTypeScrap;

	private View[] activeViews = new View[0];
	private int[] activeViewTypes = new int[0];


	public void setViewTypeCount(int type) {
		if (type < 1) {
			throw new IllegalArgumentException(
					"Can't have a viewTypeCount < 1");
		}
		@SuppressWarnings("unchecked")
		SparseArray<View>[] scrap = new SparseArray[type];
		for (int i = 0; i < type; i++) {
			scrap[i] = new SparseArray<View>();
		}
		viewTypeCount = type;
		// singleTypeScrap aliases the first array, so with one type both fields point at the same
		// map.
		singleTypeScrap = scrap[0];
		scrapViewsByType = scrap;
	}

	public View getScrapView(int position, int type) {
		if (viewTypeCount == 1) {
			return retrieveFromArray(singleTypeScrap, position);
		} else {
			// With several types, an unknown type yields null and the caller then builds a fresh
			// view.
			if (type < 0 || type >= scrapViewsByType.length) {
				return null;
			}
			return retrieveFromArray(scrapViewsByType[type], position);
		}
	}

	public void addScrapView(View scrap, int position, int viewType) {
		if (viewTypeCount == 1) {
			singleTypeScrap.put(position, scrap);
		} else {
			scrapViewsByType[viewType].put(position, scrap);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// setAccessibilityDelegate exists from API 14 on, hence the version check.
			scrap.setAccessibilityDelegate(null);
		}
	}

	public void scrapActiveViews() {
		final View[] activeViews = this.activeViews;
		final int[] activeViewTypes = this.activeViewTypes;
		final boolean multipleScraps = viewTypeCount > 1;

		SparseArray<View> scrapViews = singleTypeScrap;
		final int count = activeViews.length;
		// Each non-null slot is emptied and marked -1, and its view is then filed under its index
		// in the scrap for its type.
		for (int i = count - 1; i >= 0; i--) {
			final View victim = activeViews[i];
			if (victim != null) {
				int whichScrap = activeViewTypes[i];

				activeViews[i] = null;
				activeViewTypes[i] = -1;

				if (!isValidViewType(whichScrap)) {
					// Do not move views that should be ignored
					continue;
				}

				if (multipleScraps) {
					scrapViews = scrapViewsByType[whichScrap];
				}
				scrapViews.put(i, victim);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					victim.setAccessibilityDelegate(null);
				}
			}
		}

		trimScrap();
	}

	private void trimScrap() {
		final int activeLength = activeViews.length;
		final int typeCount = viewTypeCount;
		final SparseArray<View>[] scrapViews = scrapViewsByType;

		for (int i = 0; i < typeCount; i++) {
			final SparseArray<View> typeScrap = scrapViews[i];
			final int scrapCount = typeScrap.size();
			// Keeps at most as many scrap views per type as there are active slots. For example,
			// five scrap entries against two slots removes three, starting from the largest keys.
			final int extras = scrapCount - activeLength;
			int j = scrapCount - 1;
			for (int k = 0; k < extras; k++) {
				typeScrap.remove(typeScrap.keyAt(j--));
			}
		}
	}

	/**
	 * Prefers the view last shown at the requested position; otherwise it hands out the entry with
	 * the largest key. With keys 2, 5 and 9, a request for 5 returns that view and a request for 4
	 * returns the one under 9. Either way the returned view is removed from the array.
	 */
	static View retrieveFromArray(SparseArray<View> scrapViews, int position) {
		final int size = scrapViews.size();
		if (size > 0) {
			// See if we still have a view for this position.
			for (int i = 0; i < size; i++) {
				int fromPosition = scrapViews.keyAt(i);
				View view = scrapViews.get(fromPosition);
				if (fromPosition == position) {
					scrapViews.remove(fromPosition);
					return view;
				}
			}

			int index = size - 1;
			View r = scrapViews.valueAt(index);
			scrapViews.remove(scrapViews.keyAt(index));
			return r;
		}
		return null;
	}
	
	protected boolean isValidViewType(int viewType) {
		// Negative types, such as the -1 that RecyclingPagerAdapter uses for unrecycled items, are
		// left out of the scrap.
		return viewType >= 0;
	}
}
