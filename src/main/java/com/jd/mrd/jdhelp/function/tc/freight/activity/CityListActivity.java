/*
 * City picker screen with two grids, hot cities and provinces, each filled from fixed arrays
 * through a SimpleAdapter. Item clicks on each grid go to listener objects that receive this
 * activity. cityBack puts the province adapter back on the province grid and hides the city back
 * button. backPage returns result code 1 with the launching intent and closes the screen.
 */
package com.jd.mrd.jdhelp.function.tc.freight.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SimpleAdapter;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class CityListActivity extends Activity{
	private MyGridView hotCityGrid;
	MyGridView provinceGrid;
	Button cityBackButton;
	private Button backButton;
	String[] cityNames = { "北京", "上海", "广州", "深圳", "杭州","武汉", "苏州", "西安" };
	/**
	 * Read by the same index as cityNames, so it must be at least as long as cityNames.
	 */
	int[] cityIds = { 1, 2, 3, 4, 5, 6, 7, 8 };
	private String[] provinceNames = { "黑龙江", "吉林", "辽宁", "河北", "山东", "河南", "江苏" };
	String[] henanCityNames = { "南阳", "洛阳", "信阳", "周口", "驻马店", "漯河", "平顶山", "安阳" };
	Boolean flag = false;
	SimpleAdapter provinceAdapter,hotCityAdapter;
	public void backPage(View v){
		setResult(1, getIntent());
		finish();
	}
	public void cityBack(View v){
		provinceGrid.setAdapter(provinceAdapter);
		cityBackButton.setVisibility(View.GONE);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_list);
		
		hotCityGrid = (MyGridView)findViewById(R.id.hotcity);
		provinceGrid = (MyGridView)findViewById(R.id.pro_select);
		cityBackButton=(Button)findViewById(R.id.citybackbtn);
		backButton=(Button)findViewById(R.id.backbtn);
		
		ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> provinceList = new ArrayList<HashMap<String, Object>>();
		// The key order here matches the from/to arrays given to HotCityAdapter, so city_name
		// fills R.id.cityitem and city_id fills R.id.cityid.
		for (int i=0;i<cityNames.length;i++){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("city_name", cityNames[i]);
			map.put("city_id", cityIds[i]);
			dataList.add(map);
		}
		for (int i=0;i<provinceNames.length;i++){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("proname", provinceNames[i]);
			provinceList.add(map);
		}
		hotCityAdapter = new HotCityAdapter(CityListActivity.this,this, dataList, R.layout.grid_item, new String[] { "city_name",
			"city_id" }, new int[] { R.id.cityitem,R.id.cityid });
		provinceAdapter = new ProvinceAdapter(this, this, provinceList, R.layout.grid_item, new String[]{"proname"}, new int[]{R.id.cityitem});
		
		
		hotCityGrid.setAdapter(hotCityAdapter);
		provinceGrid.setAdapter(provinceAdapter);
		hotCityGrid.setOnItemClickListener(new HotCityItemClickListener(this));
		provinceGrid.setOnItemClickListener(new ProvinceItemClickListener(this));
	}
	

}
