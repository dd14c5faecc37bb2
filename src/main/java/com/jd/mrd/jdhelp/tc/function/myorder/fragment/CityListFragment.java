/*
 * Shows a list of address entries and hands the chosen one back to the hosting activity as its
 * result. In city mode a tap puts the entry's desc and province into an Intent under "city" and
 * "province", sets it with result code 0 and finishes the activity. In province mode the first tap
 * shows a tag bar with the tapped entry's province number and swaps the list to a city adapter.
 * The next tap returns a city the same way, and tapping the tag puts the province adapter back.
 * onActivityCreated runs initView, initData and setListener in that order, so the views exist
 * before the other two use them.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.freight.adapter.CityListAdapter;
import com.jd.mrd.jdhelp.tc.function.freight.adapter.ProvinceListAdapter;
import com.jd.transportation.mobile.api.address.dto.AddressInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CityListFragment extends BaseFragment {

	private View rootView;
	private ProvinceListAdapter provinceAdapter;
	private CityListAdapter cityAdapter;
	private ListView listView;
	private RelativeLayout layout;
	private TextView tvTag;
	
	/**
	 * Only the value 1 selects province mode; any other value, including the field's starting 0,
	 * selects city mode.
	 */
	private int listMode; //1.省份列表，0.城市列表
	private List<AddressInfo> provinces = new ArrayList<>();
	private List<AddressInfo> cities = new ArrayList<>();
	/**
	 * Set to true after the first province tap, so that later taps in province mode return a city
	 * instead of opening the city list again.
	 */
	private Boolean provinceSelected = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_city_list, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		
		listView = (ListView) rootView.findViewById(R.id.lv_city_list);
		layout = (RelativeLayout) rootView.findViewById(R.id.tv_city_list_layout);
		tvTag = (TextView) rootView.findViewById(R.id.tv_city_list_tag);
	}

	@Override
	public void initData(Bundle savedInstanceState) {

		//初始化数据
		for(int i=0; i<5; i++){
			AddressInfo cityInfo = new AddressInfo();
			cityInfo.setDesc("北京");
			cityInfo.setProvince(1);
			cities.add(cityInfo);
		}
		for(int i=0; i<5; i++){
			AddressInfo provinceInfo = new AddressInfo();
			provinceInfo.setDesc("苏州");
			provinceInfo.setProvince(2);
			provinces.add(provinceInfo);
		}
		//赋值适配器
		if(listMode == 1){
			provinceAdapter = new ProvinceListAdapter(mActivity, provinces);
			listView.setAdapter(provinceAdapter);
		} else {
			cityAdapter = new CityListAdapter(mActivity, cities);
			listView.setAdapter(cityAdapter);
		}
	}

	@Override
	public void setListener() {
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// In city mode, position indexes cities, which is the list bound to the adapter.
				if(listMode == 0){
					Intent intent = new Intent();
					//TODO 获得选中的城市，传递给上一个Activity
					intent.putExtra("city", cities.get(position).getDesc());
					intent.putExtra("province", cities.get(position).getProvince());
					mActivity.setResult(0, intent);
					mActivity.finish();
				} else {
					if(!provinceSelected){
						layout.setVisibility(View.VISIBLE);
						// The province number is an int, so the empty string is appended to pass a
						// String rather than a resource id to setText.
						tvTag.setText(provinces.get(position).getProvince()+"");
						//TODO 由省份ID，获得城市列表并显示
						CityListAdapter cityAdapter = new CityListAdapter(mActivity, cities);
						listView.setAdapter(cityAdapter);
						provinceSelected = true;
					} else {
						Intent intent = new Intent();
						//TODO 获得选中的城市，传递给上一个Activity
						intent.putExtra("city", cities.get(position).getDesc());
						intent.putExtra("province", cities.get(position).getProvince());
						mActivity.setResult(0, intent);
						mActivity.finish();
					}
				}
			}
		});
		
		tvTag.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//TODO 需要重新调用省份列表
				layout.setVisibility(View.GONE);
				// Rebinds the adapter built in initData. It is only non-null if initData ran in
				// province mode.
				listView.setAdapter(provinceAdapter);
			}
		});
	}

}
