/*
 * Pages through a list of city entries whose data and adapter are chosen by listType.
 * onActivityCreated runs initViews, loadCities and bindListeners in that order, because loadCities
 * and bindListeners both use the views that initViews finds in the layout inflated by
 * onCreateView. Item clicks and tag clicks go to listener objects that are given this fragment.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.tc.freight.adapter.AltCityAdapter;
import com.jd.mrd.jdhelp.function.tc.freight.adapter.DefaultCityAdapter;
import com.jd.transportation.mobile.api.address.dto.AddressInfo;

import java.util.ArrayList;
import java.util.List;

public class CityListFragment extends BaseFragment {
	private View rootView;
	ListView cityList;

	RelativeLayout layout;
	Boolean checked;
	private DefaultCityAdapter defaultAdapter;
	AltCityAdapter altAdapter;
	List<AddressInfo> beijingList = new ArrayList<AddressInfo>();
	List<AddressInfo> suzhouList = new ArrayList<AddressInfo>();
	/**
	 * Chooses the adapter in loadCities: 1 selects AltCityAdapter over suzhouList, and any other
	 * value, including the default 0, selects DefaultCityAdapter over beijingList.
	 */
	int listType;
	TextView tagView;

	
	// loading City Data
	public void loadCities() {
		// Both lists are appended to and never cleared, so each call adds five more entries to
		// each list.
		for(int i=0;i<5;i++){
			AddressInfo add = new AddressInfo();
			add.setDesc("北京");
			add.setProvince(1);
			beijingList.add(add);
		}
		for(int i=0;i<5;i++){
			AddressInfo add = new AddressInfo();
			add.setDesc("苏州");
			add.setProvince(2);
			suzhouList.add(add);
		}
		
		if(listType==1){
			altAdapter = new AltCityAdapter(getActivity(), suzhouList);
			cityList.setAdapter(altAdapter);
		}else{
			defaultAdapter = new DefaultCityAdapter(getActivity(), beijingList);
			cityList.setAdapter(defaultAdapter);
		}
	}

	// bind listeners
	public void bindListeners() {
		cityList.setOnItemClickListener(new CityItemClickListener(this));
		
		tagView.setOnClickListener(new CityTagClickListener(this));
	}

	// init views
	public void initViews() {
		cityList = (ListView) rootView.findViewById(R.id.lv_city_list);
		layout = (RelativeLayout) rootView.findViewById(R.id.tv_city_list_layout);
		tagView = (TextView) rootView.findViewById(R.id.tv_city_list_tag);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		loadCities();
		bindListeners();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_city_list, container, false);
		return rootView;
	}
	
	
}
