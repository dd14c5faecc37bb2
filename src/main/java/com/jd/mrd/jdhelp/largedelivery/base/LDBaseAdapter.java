/*
 * Base list adapter that holds the rows, an inflater and the owning activity. The constructor and
 * setItems both replace a null list with an empty one, so getCount returns 0 instead of failing,
 * and setItems also notifies the list so it redraws. getItemId returns the position itself, so an
 * id follows the row's place rather than the row.
 */
package com.jd.mrd.jdhelp.largedelivery.base;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.jd.mrd.jdhelp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: LDBaseAdapter
 * @Description List对应的Adapter基类
 */
public abstract class LDBaseAdapter<T> extends BaseAdapter
{
	public List<T> items;
	public LayoutInflater inflater;
	public BaseActivity activity;

	public LDBaseAdapter(List<T> items, BaseActivity activity)
	{
		this.items = items;
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		if (this.items == null)
		{
			this.items = new ArrayList<T>();
		}
	}

	@Override
	public int getCount()
	{
		if (items == null)
		{
			return 0;
		}
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		if (items == null)
		{
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public void setItems(List<T> items)
	{
		this.items = items;
		if (this.items == null)
		{
			this.items = new ArrayList<T>();
		}
		this.notifyDataSetChanged();
	}
}
