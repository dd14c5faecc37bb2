/*
 * Shows average performance figures across four period tabs, for operating centers or shops
 * depending on the area and center ids in CommonBase. Setup follows the same order as the
 * cumulative view: bind views, parse the JSON list from the arguments, read the id filter, draw,
 * then listen for tab changes. Without a filter, a total row is placed first. Its value is the sum
 * of the per-entry averages for the selected period, held in a double.
 */
package com.jd.mrd.jdhelp.site.achievement.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.jd.las.jdams.phone.info.performance.PerformanceResponseInfo;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.achievement.adapter.AchievementDataAdapter;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.ArrayList;

public class AchievementDailyFragment extends BaseFragment implements
		RadioGroup.OnCheckedChangeListener {
	private View rootView = null;

	private String tag = getClass().getSimpleName();

	private ListView listView;
	private RadioGroup radioGroup;
	private AchievementDataAdapter adapter;
	// 本地暂存缓存数据
	private ArrayList<PerformanceResponseInfo> performanceList;

	// tab菜单选择标识
	private int selectedPeriod = 0;
	
	/**
	 * Null or empty turns off filtering and brings back the total row.
	 */
	private String shopIdFilter = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_site_achievement_daily,
				container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 初始化视图
		bindViews();
		// 初始化数据
		Bundle bundle = getArguments(); // 获取Bundle对象
		// json解析数据
		String areaDatasString = bundle.getString("achievementDataList");
		// The list field starts null, so this parse must run before any refreshData call.
		parsePerformanceJson(areaDatasString);
		// 中心/门店过滤条件
		shopIdFilter = bundle.getString("area_shop_id");
		// 根据shopIdFilter过滤展示，条件为空的时候展示全部
		refreshData();

		// 初始化监听
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {

	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	/**
	 * Re-filters the already parsed data; refreshData needs listView and performanceList set, so
	 * this belongs after onActivityCreated.
	 */
	public void updateFilterFromBundle(Bundle bundle) {
		shopIdFilter = bundle.getString("area_shop_id");
		
		refreshData();
	}
	
	/**
	 * Reads a new filter and a new JSON list, then redraws.
	 */
	public void reloadFromBundle(Bundle bundle) {
		// 重新绑定新的参数
		shopIdFilter = bundle.getString("area_shop_id");
		
		// 重新处理数据源
		// json解析数据
		String areaDatasString = bundle.getString("achievementDataList");
		parsePerformanceJson(areaDatasString);
		
		refreshData();
	}

	public void bindViews() {
		listView = (ListView) rootView.findViewById(R.id.achievement_datalist);
		radioGroup = (RadioGroup) rootView
				.findViewById(R.id.achievement_daily_radiogroup);
	}

	/**
	 * 刷新展示日均业绩数据
	 */
	public void refreshData() {
		// "#" is the unset marker. Area set with center unset lists centers, and both set lists
		// shops. An unset area leaves the current adapter in place.
		if (!CommonBase.getAreaId().equals("#")
				&& CommonBase.getOperateCenterId().equals("#")) {
			// 当前权限为区域中心
			showCenterData();
		} else if (!CommonBase.getAreaId().equals("#")
				&& !CommonBase.getOperateCenterId().equals("#")) {
			// 当前权限为运营中心
			showStoreData();
		}
	}
	
	/**
	 * 展示"运营中心"相关日均业绩数据
	 */
	public void showCenterData() {
		JDLog.logMessage(tag,
				"====CenterProcessData====当前权限为区域中心，处理运营中心数据");

		// 根据选择的tab标识对应展示数据
		// selectedPeriod 0：今日 1：昨日 2：本周 3：上周
		
		// 重新展示新查询的数据
		ArrayList<PerformanceResponseInfo> list = new ArrayList<PerformanceResponseInfo>();
		// Averages are added, not averaged again: entries with 1.5 and 2.5 for the selected period
		// give a total of 4.0.
		double totalAvg = 0.0;
		// 迭代查询源数据
		for (PerformanceResponseInfo apvo : performanceList) {
			if (null != shopIdFilter && !"".equals(shopIdFilter)) {
				// A filter matches the distribute number compared as a string.
				if (!shopIdFilter.equals(apvo.getDistributeNo().toString())) {
					continue;
				}
				
				list.add(apvo);
			} else {
				// 运营中心汇总
				switch (selectedPeriod) {
				case 0:
					totalAvg += apvo.getTodayAvg();
					break;
				case 1:
					totalAvg += apvo.getYestodayAvg();
					break;
				case 2:
					totalAvg += apvo.getWeekAvg();
					break;
				case 3:
					totalAvg += apvo.getLastWeekAvg();
					break;
				default:
					break;
				}
				
				// Every entry is kept in the unfiltered case; the switch only picks which average
				// field feeds the total.
				list.add(apvo);
			}
		}
		
		// 有查询条件的时候不展示区域汇总
		if (null != shopIdFilter && !"".equals(shopIdFilter)) {
			// 加载listView
			adapter = new AchievementDataAdapter(mActivity, list, 100, selectedPeriod);
			// Filtered results get no total row; 100 and selectedPeriod go to the adapter as in
			// showWithTotal.
			listView.setAdapter(adapter);		
		} else {
			// 运营中心展示区域汇总
			showWithTotal(list, totalAvg, 0);
		}
	}
	
	/**
	 * 展示"门店"相关日均业绩数据
	 */
	public void showStoreData() {
		JDLog.logMessage(tag,
				"====CenterProcessData====当前权限为运营中心，处理门店数据");
		
		// 重新展示新查询的数据
		ArrayList<PerformanceResponseInfo> list = new ArrayList<PerformanceResponseInfo>();
		double totalAvg = 0.0;
		// 迭代查询源数据
		for (PerformanceResponseInfo apvo : performanceList) {
			if (null != shopIdFilter && !"".equals(shopIdFilter)) {
				// The shop view filters on the store number.
				if (!shopIdFilter.equals(apvo.getStoreNo().toString())) {
					continue;
				}
				
				list.add(apvo);
			} else {
				// 门店汇总
				switch (selectedPeriod) {
				case 0:
					totalAvg += apvo.getTodayAvg();
					break;
				case 1:
					totalAvg += apvo.getYestodayAvg();
					break;
				case 2:
					totalAvg += apvo.getWeekAvg();
					break;
				case 3:
					totalAvg += apvo.getLastWeekAvg();
					break;
				default:
					break;
				}
				
				list.add(apvo);
			}
		}
		
		// 有查询条件的时候不展示区域汇总
		if (null != shopIdFilter && !"".equals(shopIdFilter)) {
			// 加载listView
			adapter = new AchievementDataAdapter(mActivity, list, 100, selectedPeriod);
			listView.setAdapter(adapter);		
		} else {
			// 门店展示运营中心汇总
			showWithTotal(list, totalAvg, 1);
		}
	}
	
	/**
	 * 展示带有汇总数据的运营中心/门店相关日均业绩数据
	 * showPattern >> 0:中心|1:门店
	 */
	public void showWithTotal(ArrayList<PerformanceResponseInfo> searchDataList, double total, int showPattern) {
		// Only the label and the selected period's average are set on the total row; other fields
		// keep the bean's defaults.
		PerformanceResponseInfo allData = new PerformanceResponseInfo();
		
		// showPattern 0 labels the row for operating centers, and any other value labels it for
		// shops.
		if (showPattern == 0) {
			// 设置运营中心名称
			allData.setDistributeName("全体运营中心");
		} else {
			// 设置门店名称
			allData.setStoreName("全体门店");
		}
		
		// 设置汇总数据
		switch (selectedPeriod) {
		case 0:
			allData.setTodayAvg(total);
			break;
		case 1:
			allData.setYestodayAvg(total);
			break;
		case 2:
			allData.setWeekAvg(total);
			break;
		case 3:
			allData.setLastWeekAvg(total);
			break;
		default:
			break;
		}
		
		// 重新加入展示数据源
		ArrayList<PerformanceResponseInfo> showAchievementDataList = new ArrayList<PerformanceResponseInfo>();
		// The total row is added before the entries so it is drawn first.
		showAchievementDataList.add(allData);
		showAchievementDataList.addAll(searchDataList);
		
		// 加载listView
		adapter = new AchievementDataAdapter(mActivity, showAchievementDataList, 100, selectedPeriod);
		listView.setAdapter(adapter);	
	}

	/**
	 * 监听事件
	 */
	@Override
	public void setListener() {
		// Set up last, so a tab change can only redraw once the views and data exist.
		radioGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * An id matching none of the four tabs keeps the previous period but still triggers a redraw.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 获取被选中RadioButton的索引
		if (R.id.tab_daily_today == checkedId) {
			selectedPeriod = 0;
		} else if (R.id.tab_daily_yesterday == checkedId) {
			selectedPeriod = 1;
		} else if (R.id.tab_daily_thisWeek == checkedId) {
			selectedPeriod = 2;
		} else if (R.id.tab_daily_lastWeek == checkedId) {
			selectedPeriod = 3;
		}
		
		// 根据现有shopId过滤条件重新刷新数据
		refreshData();
	}

	/**
	 * json解析数据
	 */
	private void parsePerformanceJson(String performanceStr) {

		// A fresh list each time means a null or empty string leaves no entries rather than the
		// old ones; the clear below then has nothing to remove.
		performanceList = new ArrayList<PerformanceResponseInfo>();

		if (null == performanceStr || "".equals(performanceStr)) {
			return;
		}

		performanceList.clear();
		performanceList.addAll(MyJSONUtil
				.parseArray(performanceStr, PerformanceResponseInfo.class));
	}
}
