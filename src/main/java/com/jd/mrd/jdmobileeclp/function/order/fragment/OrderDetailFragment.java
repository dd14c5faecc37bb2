/*
 * Inflates an expandable list layout, gives it a ShopGroupAdapter and passes group-expand events
 * to an OrderGroupExpandListener built from this fragment and that same adapter. All setup happens
 * in onCreateView, and loadData is empty, so this fragment sends no request of its own.
 */
package com.jd.mrd.jdmobileeclp.function.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.fragment.MrdFragment;
import com.jd.mrd.jdmobileeclp.function.order.adapter.ShopGroupAdapter;

public class OrderDetailFragment extends MrdFragment{
	private View rootView;
	private LayoutInflater inflater;
	ExpandableListView expandableListView;

	public void loadData() {
		
	}
	
	
	/**
	 * Must run after rootView is inflated, because the list is looked up inside that view.
	 */
	public void initViews() {
		expandableListView = (ExpandableListView) rootView.findViewById(IdRes.list);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = inflater.inflate(LayoutRes.eclp_activity_shopdetail_fregment, container, false);
		initViews();
		loadData();
		// The adapter is built from the activity field inherited from MrdFragment.
		ShopGroupAdapter adapter = new ShopGroupAdapter(activity);
		// A null group indicator hides the default expand arrow that ExpandableListView draws
		// beside each group.
		expandableListView.setGroupIndicator(null);
		expandableListView.setAdapter(adapter);
		expandableListView.setOnGroupExpandListener(new OrderGroupExpandListener(this,adapter));
		return rootView;
	}

}
