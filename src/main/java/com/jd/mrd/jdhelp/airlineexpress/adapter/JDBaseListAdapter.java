/*
 * Base adapter whose subclasses fill items; remove drops one item and notifies even when items is
 * null.
 */
package com.jd.mrd.jdhelp.airlineexpress.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public  abstract class JDBaseListAdapter<T> extends BaseAdapter
{
	protected List<T> items;

	public void remove(T t){
		if(items!=null){
			items.remove(t);
		}
		
		notifyDataSetChanged();
	}

}
