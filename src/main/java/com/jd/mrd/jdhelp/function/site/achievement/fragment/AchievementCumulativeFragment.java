/*
 * Shows cumulative achievement counts in a list, either for every unit with a total row on top or
 * for one chosen unit. The fragment arguments carry a JSON list of performance records and an
 * optional unit id. onActivityCreated finds the views, parses that list and calls refreshData,
 * which picks center or store handling from the logged-in user's area and operating-center ids.
 * The radio group sets the shared selectedPeriod, and each change rebuilds the adapter. readBundle
 * and readAreaShopId let the host replace the data or the filter after creation.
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

public class AchievementCumulativeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{

	private String logTag = getClass().getSimpleName();
	private View rootView;
	private RadioGroup radioGroup;
	private ListView dataListView;
	/**
	 * Starts empty, so refreshData can run before any parse; each parseDataList call replaces it
	 * with a new list rather than appending to it.
	 */
	private ArrayList<PerformanceResponseInfo> performanceList = new ArrayList<PerformanceResponseInfo>();
	/**
	 * Period index: 0 today, 1 yesterday, 2 this week, 3 last week, as set by onCheckedChanged. It
	 * picks which count is summed and is passed to the adapter.
	 */
	private int selectedPeriod = 0;
	private AchievementAdapter adapter;
	/**
	 * Null or empty means no filter, which shows every record plus a total row. Any other value
	 * keeps only records whose center or store number, turned into a string, equals it.
	 */
	private String areaShopId = "";

	/**
	 * A null or empty string leaves the list empty, so earlier data is dropped rather than kept.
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
		// If the area id itself is "#", neither branch runs and the list on screen stays as it
		// was.
		if(!JdHelpApp.loginResponse.getAreaId().equals("#") && JdHelpApp.loginResponse.getOperateCenterId().equals("#")){
			processCenterData();
		}else if(!JdHelpApp.loginResponse.getAreaId().equals("#") && !JdHelpApp.loginResponse.getOperateCenterId().equals("#")){
			processStoreData();
		}
	}

	/**
	 * Reloads both the filter and the data, then redraws. The views must already be found, because
	 * the refresh sets the adapter on dataListView.
	 */
	public void readBundle(Bundle b){
		areaShopId = b.getString("area_shop_id");
		String dataString = b.getString("achievementDataList");
		parseDataList(dataString);
		refreshData();
	}

	public void processCenterData(){
		Logger.log(logTag, "====CenterProcessData====当前权限为区域中心，处理运营中心数据");
		ArrayList<PerformanceResponseInfo> infoList = new ArrayList<PerformanceResponseInfo>();
		int totalNum = 0;
		for(PerformanceResponseInfo performance : performanceList){
			// Example with no filter and period 0: today counts of 5, 3 and 2 give totalNum 10,
			// and all three records go into infoList. A period outside 0–3 adds nothing to the
			// total.
			if(areaShopId == null || "".equals(areaShopId)){
				switch(selectedPeriod){
				case 0:
					totalNum += performance.getTodayNum(); break;
				case 1:
					totalNum += performance.getYestodayNum(); break;
				case 2:
					totalNum += performance.getWeekNum(); break;
				case 3:
					totalNum += performance.getLastWeekNum(); break;
				}
				infoList.add(performance);
			}else{
				// Filtered mode keeps matching records but shows no summary row. For example,
				// filter "12" keeps records whose distribute number prints as "12".
				if(areaShopId.equals(performance.getDistributeNo().toString())){
					infoList.add(performance);
				}
			}
		}
		if(areaShopId == null || "".equals(areaShopId)){
			showSummary(infoList, totalNum, 0);
		}else{
			adapter = new AchievementAdapter(hostActivity,infoList,200,selectedPeriod);
			dataListView.setAdapter(adapter);
		}
		
	}

	/**
	 * Same flow as processCenterData, but the filter compares store numbers and the summary row
	 * gets a store label (viewTag 1).
	 */
	public void processStoreData(){
		Logger.log(logTag, "====CenterProcessData====当前权限为运营中心，处理门店数据");
		ArrayList<PerformanceResponseInfo> infoList = new ArrayList<PerformanceResponseInfo>();
		int totalNum = 0;
		for(PerformanceResponseInfo performance : performanceList){
			if(areaShopId == null || "".equals(areaShopId)){
				switch(selectedPeriod){
				case 0:
					totalNum += performance.getTodayNum(); break;
				case 1:
					totalNum += performance.getYestodayNum(); break;
				case 2:
					totalNum += performance.getWeekNum(); break;
				case 3:
					totalNum += performance.getLastWeekNum(); break;
				}
				infoList.add(performance);
			}else{
				if(areaShopId.equals(performance.getStoreNo().toString())){
					infoList.add(performance);
				}
			}
		}
		if(areaShopId == null || "".equals(areaShopId)){
			showSummary(infoList, totalNum, 1);
		}else{
			adapter = new AchievementAdapter(hostActivity,infoList,200,selectedPeriod);
			dataListView.setAdapter(adapter);
		}
		
	}

	public void bindRadioListener(){
		radioGroup.setOnCheckedChangeListener(this);
	}

	public void findViews(){
		dataListView = (ListView) rootView.findViewById(R.id.achievement_datalist);
		radioGroup = (RadioGroup) rootView.findViewById(R.id.achievement_cumulative_radiogroup);
	}

	/**
	 * Changes only the filter and keeps the parsed list, so switching units needs no new data.
	 */
	public void readAreaShopId(Bundle bundle){
		areaShopId = bundle.getString("area_shop_id");
		refreshData();
	}

	// Prepends a summary row holding the total for the selected period
	public void showSummary(ArrayList<PerformanceResponseInfo> infoList, int totalResult, int viewTag){
		PerformanceResponseInfo summaryPerformance = new PerformanceResponseInfo();
		if(viewTag == 0){
			summaryPerformance.setDistributeName("全体运营中心");
		}else{
			summaryPerformance.setStoreName("全体门店");
		}
		// Only the field for the selected period receives the total; the other period fields of
		// the summary row keep their defaults.
		switch(selectedPeriod){
		case 0:
			summaryPerformance.setTodayNum(totalResult);break;
		case 1:
			summaryPerformance.setYestodayNum(totalResult);break;
		case 2:
			summaryPerformance.setWeekNum(totalResult);break;
		case 3:
			summaryPerformance.setLastWeekNum(totalResult);break;
		}
		ArrayList<PerformanceResponseInfo> totalSet = new ArrayList<PerformanceResponseInfo>();
		// Added first so the summary sits at the top of the list, above the unit rows.
		totalSet.add(summaryPerformance);
		totalSet.addAll(infoList);
		adapter = new AchievementAdapter(hostActivity,totalSet,200,selectedPeriod);
		dataListView.setAdapter(adapter);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are found before refreshData because the processing methods set the adapter on
		// dataListView. The listener is bound only after the first draw.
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
		// An id outside the four tabs keeps the previous period, yet the list is still rebuilt.
		switch(checkId){
		case R.id.tab_cumulative_today:
			selectedPeriod = 0; break;
		case R.id.tab_cumulative_yesterday:
			selectedPeriod = 1; break;
		case R.id.tab_cumulative_thisWeek:
			selectedPeriod = 2; break;
		case R.id.tab_cumulative_lastWeek:
			selectedPeriod = 3; break;
		}
		refreshData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_site_achievement_cumulative,
				container, false);
		return rootView;
	}
}
