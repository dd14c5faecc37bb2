/*
 * Shows shop order counts in an expandable list. On creation it requests "so/getShopSoCountList"
 * with shopNo "-1" and fills the group list from the reply. Per-shop requests go through the
 * package-visible requestShopCounts. Each request is tagged with its shop number, so onSuccess can
 * tell the top-level reply from per-shop replies. Per-shop replies become LineChartData, stored in
 * shopSoGroups under that shop number. After each reply the whole list or map is handed to the
 * adapter, which is told to redraw.
 */
package com.jd.mrd.jdmobileeclp.function.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.chart.LineChartData;
import com.jd.mrd.jdmobileeclp.util.DateUtil;
import com.jd.mrd.jdmobileeclp.util.JsonUtils;
import com.jd.mrd.jdmobileeclp.util.LogUtils;
import com.jd.mrd.jdmobileeclp.constant.AppConstants;
import com.jd.mrd.jdmobileeclp.fragment.MrdFragment;
import com.jd.mrd.jdmobileeclp.function.order.bean.ShopSoCount;
import com.jd.mrd.jdmobileeclp.function.order.adapter.ShopGroupAdapter;
import com.jd.mrd.jdmobileeclp.http.HttpExecutor;
import com.jd.mrd.jdmobileeclp.http.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDetailFragment extends MrdFragment {
	private View rootView;
	private LayoutInflater inflater;
	ExpandableListView expandableListView;

	ShopGroupAdapter adapter;
	List<ShopSoCount> shopSoCounts = new ArrayList<ShopSoCount>();
	Map<String,LineChartData> shopSoGroups;
	
	/**
	 * Parses with DateUtil.inputPattern and reformats as month.day without zero padding, so March
	 * 5 becomes "3.5".
	 */
	private String formatDate(String combineDate){
		String format = "M.d";
		Date date = DateUtil.parse(combineDate, DateUtil.inputPattern);
		return DateUtil.format(date, new SimpleDateFormat(format));
	}
	private void loadAllShopCounts() {
		requestShopCounts("-1");
	}

	/**
	 * Hands the whole map to the adapter each time, not just the entry that changed.
	 */
	final void refreshGroupMap(){
		adapter.setGroupMap(shopSoGroups);
		adapter.notifyDataSetChanged();
		expandableListView.invalidate();
	}
	
	private void refreshGroupList(){
		adapter.setGroupList(shopSoCounts);
		adapter.notifyDataSetChanged();
		expandableListView.invalidate();
	}
	
	/**
	 * Fills three parallel lists so that index i of ids, labels and values comes from the same
	 * ShopSoCount, in reply order; a null or empty input gives an empty LineChartData.
	 */
	private LineChartData buildGroupData(List<ShopSoCount> shopSoGroup){
		LineChartData groupData = new LineChartData();
		if(shopSoGroup!=null && shopSoGroup.size()>0){
			for(ShopSoCount shopSoCount:shopSoGroup){
				groupData.getIds().add(shopSoCount.getId());
				groupData.getLabels().add(formatDate(shopSoCount.getDate()));
				groupData.getValues().add(shopSoCount.getCount());
			}
		}
		return groupData;
	}
	void requestShopCounts(String parentShopNo){
		HttpRequest request = new HttpRequest();
		request.setBaseUrl(AppConstants.baseUrl);
		request.setFunctionId("so/getShopSoCountList");
		
		request.addParam("shopNo", parentShopNo);
		
		// the tag carries the shop number so that onSuccess can tell the replies apart
		HttpExecutor.executeWithTag(request, activity, this,request.getRequestId()+"_tag_"+parentShopNo);
	}
	public void loadData() {
		loadAllShopCounts();
		
	}

	public void bindEvents() {

	}

	public void initViews() {
		expandableListView = (ExpandableListView) rootView
				.findViewById(IdRes.list);
		
		expandableListView.setGroupIndicator(null);
		// The adapter must already exist here, which is why onCreateView creates it before calling
		// initViews.
		expandableListView.setAdapter(adapter);
		expandableListView
				.setOnGroupExpandListener(new ShopGroupExpandListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		adapter = new ShopGroupAdapter(activity);
		rootView = inflater.inflate(
				LayoutRes.eclp_activity_shopdetail_fregment, container, false);
		// The map is created before loadData sends any request; onSuccess also recreates it if it
		// is null.
		shopSoGroups = new HashMap<String,LineChartData>();

		initViews();
		loadData();
		bindEvents();
		return rootView;
	}
	
	@Override
	public void onSuccess(Object data, String functionId) {
		super.onSuccess(data, functionId);
		LogUtils.info("info", "send=====url====" + functionId);
		// The top-level load uses shop number "-1", so its tag ends in "_tag_-1"; any other suffix
		// is a per-shop reply.
		if(functionId.equals("so/getShopSoCountList_tag_-1")){
			if(data!= null && !"".equals(data.toString())){
				LogUtils.info("result", data.toString());
				// Clearing before adding means that a repeated top-level reply replaces the groups
				// instead of duplicating them.
				shopSoCounts.clear();
				shopSoCounts.addAll(JsonUtils.parseList(data.toString(), ShopSoCount.class));
				refreshGroupList();
			}
		}else if(functionId.startsWith("so/getShopSoCountList_tag_")){
			if(data!= null && !"".equals(data.toString())){
				LogUtils.info("result", data.toString());
				// Stripping the prefix leaves the shop number; for example,
				// "so/getShopSoCountList_tag_123" gives "123".
				String shopNo = functionId.replace("so/getShopSoCountList_tag_", "");
				List<ShopSoCount> items = new ArrayList<ShopSoCount>();
				items.addAll(JsonUtils.parseList(data.toString(), ShopSoCount.class));
				if(shopSoGroups == null){
					shopSoGroups = new HashMap<String,LineChartData>();
				}
				// put overwrites any earlier chart for the same shop, so fetching that shop again
				// refreshes its data.
				shopSoGroups.put(shopNo, buildGroupData(items));
				refreshGroupMap();
			}
		}
	}
}
