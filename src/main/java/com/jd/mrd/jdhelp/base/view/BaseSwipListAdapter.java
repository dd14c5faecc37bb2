/*
 * Base adapter that reports every row as swipeable unless a subclass overrides isSwipeEnabled.
 */
package com.jd.mrd.jdhelp.base.view;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {

	public boolean isSwipeEnabled(int position) {
		return true;
	}
}
