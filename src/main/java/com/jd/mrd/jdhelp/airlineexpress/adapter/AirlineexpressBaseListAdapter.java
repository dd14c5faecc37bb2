/*
 * Generic list adapter that keeps its own item list and refreshes attached views after every
 * change; subclasses only supply getView.
 */
package com.jd.mrd.jdhelp.airlineexpress.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public  abstract class AirlineexpressBaseListAdapter<T> extends BaseAdapter
{
	protected List<T> items=new ArrayList<T>();
	protected	Context context;
	public AirlineexpressBaseListAdapter(Context context){
		this.context=context;
	}
	public List<T> getItems() {
		return items;
	}
	/**
	 * Copies the given items into the internal list rather than keeping the caller's list; a null
	 * argument makes addAll throw.
	 */
	public void setItems(List<T> items)
	{
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	public void remove(T t){
		if(items!=null){
			items.remove(t);
		}
		
		notifyDataSetChanged();
	}
	
	/**
	 * The index must lie between 0 and the current size inclusive, otherwise ArrayList throws.
	 */
	public void insertItem(T t,int index){
		if(items!=null){
			items.add(index, t);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
