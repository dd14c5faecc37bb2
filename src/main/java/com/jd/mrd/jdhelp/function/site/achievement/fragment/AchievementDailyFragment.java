/*
 * Shows daily average figures per operating center or store in a list, with a combined row in
 * front when no single unit is chosen. Its arguments hold a JSON list of performance records and
 * an optional unit id. onActivityCreated finds the views, parses the list and calls refreshData,
 * which chooses center or store handling from the login's area and operating-center ids. Tapping a
 * radio tab sets selectedPeriod and rebuilds the adapter. readBundle or readAreaShopId can replace
 * the data or the filter later.
 */
package com.jd.mrd.jdhelp.function.site.achievement.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.jd.las.jdams.phone.info.performance.PerformanceResponseInfo;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.site.achievement.adapter.AchievementAdapter;
import com.jd.mrd.jdhelp.util.JsonUtil;

import java.util.ArrayList;

public class AchievementDailyFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{

	private String logTag = getClass().getSimpleName();
	private View rootView;
	private RadioGroup radioGroup;
	private ListView dataListView;
	/**
	 * Null until parseDataList runs, so refreshData must not be reached before the first parse;
	 * the order in onActivityCreated ensures this.
	 */
	private ArrayList<PerformanceResponseInfo> performanceList;
	/**
	 * 0 today, 1 yesterday, 2 this week, 3 last week. It chooses which average is added and is
	 * passed on to the adapter.
	 */
	private int selectedPeriod = 0;
	private AchievementAdapter adapter;
	/**
	 * Null or empty shows all records with a combined row. Otherwise only records whose center or
	 * store number, as a string, equals it are shown.
	 */
	private String areaShopId = "";

	/**
	 * Always builds a fresh list, so a null or empty string clears the previous data.
	 */
	private void parseDataList(String dataString){
		performanceList = new ArrayList<PerformanceResponseInfo>();
		if(dataString != null && !"".equals(dataString)){
			performanceList.clear();
			performanceList.addAll(JsonUtil.parseList(dataString, PerformanceResponseInfo.class));
		}
	}

	// "#" marks a level the user is not bound to: area users see operating centers, operating-center users see stores
	public void refreshData(){
		// When the area id is "#", nothing is redrawn.
		if(!JdHelpApp.loginResponse.getAreaId().equals("#") && JdHelpApp.loginResponse.getOperateCenterId().equals("#")){
			processCenterData();
		}else if(!JdHelpApp.loginResponse.getAreaId().equals("#") && !JdHelpApp.loginResponse.getOperateCenterId().equals("#")){
			processStoreData();
		}
	}

	public void readBundle(Bundle b){
		areaShopId = b.getString("area_shop_id");
		String dataString = b.getString("achievementDataList");
		parseDataList(dataString);
		refreshData();
	}

	public void processCenterData(){
		Logger.log(logTag, "====CenterProcessData====当前权限为区域中心，处理运营中心数据");
		ArrayList<PerformanceResponseInfo> infoList = new ArrayList<PerformanceResponseInfo>();
		double avgResult=0.0;
		for(PerformanceResponseInfo performance : performanceList){
			// Unfiltered example for period 1: yesterday averages of 1.5, 2.0 and 0.5 add up to
			// 4.0 in avgResult. A period outside 0–3 adds nothing.
			if(areaShopId == null || "".equals(areaShopId)){
				switch (selectedPeriod) {
				case 0:
					avgResult += performance.getTodayAvg(); break;
				case 1:
					avgResult += performance.getYestodayAvg(); break;
				case 2:
					avgResult += performance.getWeekAvg(); break;
				case 3:
					avgResult += performance.getLastWeekAvg(); break;
				}
				infoList.add(performance);
			}else{
				// With a filter, no sum is kept and no combined row is added; the list shows only
				// the matching centers.
				if(areaShopId.equals(performance.getDistributeNo().toString())){
					infoList.add(performance);
				}
			}
			
		}
		if(areaShopId == null || "".equals(areaShopId)){
			showSummary(infoList, avgResult, 0);	
		}else{
			adapter = new AchievementAdapter(hostActivity,infoList,100,selectedPeriod);
			dataListView.setAdapter(adapter);
		}
		
	}

	/**
	 * Mirrors processCenterData, but it matches on store number and labels the combined row for
	 * stores.
	 */
	public void processStoreData(){
		Logger.log(logTag, "====CenterProcessData====当前权限为运营中心，处理门店数据");
		ArrayList<PerformanceResponseInfo> infoList = new ArrayList<PerformanceResponseInfo>();
		double avgResult=0.0;
		for(PerformanceResponseInfo performance : performanceList){
			if(areaShopId == null || "".equals(areaShopId)){
				switch (selectedPeriod) {
				case 0:
					avgResult += performance.getTodayAvg(); break;
				case 1:
					avgResult += performance.getYestodayAvg(); break;
				case 2:
					avgResult += performance.getWeekAvg(); break;
				case 3:
					avgResult += performance.getLastWeekAvg(); break;
				}
				infoList.add(performance);
			}else{
				if (areaShopId.equals(performance.getStoreNo().toString())) {
					infoList.add(performance);
				}
			}
		}
		if (areaShopId == null || "".equals(areaShopId)) {
			showSummary(infoList, avgResult, 1);
		}else{
			adapter = new AchievementAdapter(hostActivity,infoList,100,selectedPeriod);
			dataListView.setAdapter(adapter);
		}
		
	}

	public void bindRadioListener(){
		radioGroup.setOnCheckedChangeListener(this);
	}

	public void findViews(){
		dataListView = (ListView) rootView.findViewById(R.id.achievement_datalist);
		radioGroup = (RadioGroup) rootView.findViewById(R.id.achievement_daily_radiogroup);
	}

	/**
	 * Keeps the parsed records and only re-filters them.
	 */
	public void readAreaShopId(Bundle bundle){
		areaShopId = bundle.getString("area_shop_id");
		refreshData();
	}

	// Prepends a summary row holding the summed averages for the selected period
	public void showSummary(ArrayList<PerformanceResponseInfo> infoList, double avgResult, int viewTag){
		PerformanceResponseInfo summaryPerformance = new PerformanceResponseInfo();
		if (viewTag == 0) {
			summaryPerformance.setDistributeName("全体运营中心");
		}else{
			summaryPerformance.setStoreName("全体门店");
		}
		// Only the selected period's average field is filled on the combined row; the others stay
		// at their defaults.
		switch (selectedPeriod) {
		case 0:
			summaryPerformance.setTodayAvg(avgResult); break;
		case 1:
			summaryPerformance.setYestodayAvg(avgResult); break;
		case 2:
			summaryPerformance.setWeekAvg(avgResult); break;
		case 3:
			summaryPerformance.setLastWeekAvg(avgResult); break;
		}
		ArrayList<PerformanceResponseInfo> totalSet = new ArrayList<PerformanceResponseInfo>();
		// Added first so the combined row leads the list.
		totalSet.add(summaryPerformance);
		totalSet.addAll(infoList);
		adapter = new AchievementAdapter(hostActivity,totalSet,100,selectedPeriod);
		dataListView.setAdapter(adapter);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// findViews runs first because the refresh needs dataListView. The parse must come before
		// refreshData, since performanceList is null until then.
		findViews();
		Bundle b = getArguments();
		String dataString = b.getString("achievementDataList");
		parseDataList(dataString);
		areaShopId = b.getString("area_shop_id");
		refreshData();
		bindRadioListener();
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
		// Unknown ids leave selectedPeriod unchanged but still trigger a rebuild.
		switch(checkId){
		case R.id.tab_daily_today:
			selectedPeriod = 0; break;
		case R.id.tab_daily_yesterday:
			selectedPeriod = 1; break;
		case R.id.tab_daily_thisWeek:
			selectedPeriod = 2; break;
		case R.id.tab_daily_lastWeek:
			selectedPeriod = 3; break;
		}
		refreshData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_site_achievement_daily,
				container, false);
		return rootView;
	}
}
