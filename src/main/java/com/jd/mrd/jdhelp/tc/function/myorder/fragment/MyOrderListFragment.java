/*
 * Shows a paged, sortable and filterable list of business bills for the orderType passed in the
 * arguments, and opens a detail screen for a tapped bill. Every load calls
 * TCSendRequestControl.requestBusinessBills with the current pageNo, the sort item in orderItems
 * and the codes gathered from the filter checkboxes. Replies come back to onSuccessCallBack,
 * onFailureCallBack or onError on this fragment. pageNo, bills, orderItems and the two filter maps
 * are shared by the click, check, refresh and callback handlers. Each handler that starts a new
 * query sets pageNo to 0 first, so the next success replaces the list instead of appending to it.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.myorder.activity.OrderDetailActivity;
import com.jd.mrd.jdhelp.tc.function.myorder.adapter.MyOrderListAdapter;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.BusinessBillResponse;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillInfo;
import com.jd.transportation.mobile.api.suppliercustomer.dto.OrderByItem;
import com.tencent.stat.StatService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOrderListFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, IHttpCallBack {
	
	private View rootView;
	private PullToRefreshView refreshLayout;
	/**
	 * Saved in onAttach and used as the Context for the adapter, requests, intents and the stats
	 * event.
	 */
	private Activity activity;
	private MyOrderListAdapter orderAdapter;
	private ListView orderListView;
	private RadioGroup stateExSelectGroup;			//状态与异常选择组
	private RadioButton timeSortingBtn, stateSortingBtn;	//时间,状态排序
	private ImageView timeArrowImage, stateArrowImage;//时间,状态箭头
	private LinearLayout stateGroup, exGroup;		//状态组,异常组
	private CheckBox stateAllCheckBox, addCheckBox, acceptanceCheckBox, onWayCheckBox;//全部,拟停,受理实发,运单中
	private CheckBox exAllCheckBox, normalCheckBox, allExCheckBox, sectionExCheckBox;	//全部,正常,全额,区间
	private Button cancelBtn, resetBtn, submitBtn, screenBtn;
	private LinearLayout filterLayout;				//筛选布局
	private RadioButton screenRbtn;					//筛选
	/**
	 * Zero-based page to ask for next. It is reset to 0 to start over and incremented after each
	 * success, so successive footer pulls fetch pages 0, 1, 2 and so on.
	 */
	private int pageNo = 0;
	private List<BusinessBillInfo> bills = new ArrayList<>();
	private String tag = getClass().getSimpleName();
	private int orderType;
	/**
	 * Each flag holds the direction for the next click on its sort button. True makes the click
	 * send rule 2 with the down arrow; false makes it send rule 1 with the up arrow.
	 */
	private boolean timeSortDesc = true, stateSortDesc = true;
	/**
	 * Holds at most one sort item. initData adds the first one, and each sort click clears the
	 * list before adding its own.
	 */
	private List<OrderByItem> orderItems = new ArrayList<>();
	/**
	 * Keys are checkbox id names and values are the codes sent for those boxes. The "state_all_cb"
	 * key holds -1 and stands for no state filter.
	 */
	private HashMap<String, Integer> stateFilters;
	private HashMap<String, Integer> exFilters;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_myorder_list, container,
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
		
		timeSortingBtn = (RadioButton) rootView.findViewById(R.id.timesorting_rbtn);
		stateSortingBtn = (RadioButton) rootView.findViewById(R.id.statesorting_rbtn);
		timeArrowImage = (ImageView) rootView.findViewById(R.id.time_arrow_image);
		stateArrowImage = (ImageView) rootView.findViewById(R.id.state_arrow_image);
		stateExSelectGroup = (RadioGroup) rootView.findViewById(R.id.state_ex_select_rgroup);
		stateGroup = (LinearLayout) rootView.findViewById(R.id.state_rgroup);
		exGroup = (LinearLayout) rootView.findViewById(R.id.ex_rgroup);
		cancelBtn = (Button) rootView.findViewById(R.id.cancel_btn);
		resetBtn = (Button) rootView.findViewById(R.id.reset_btn);
		submitBtn = (Button) rootView.findViewById(R.id.submit_btn);
		screenBtn = (Button) rootView.findViewById(R.id.screen_btn);
		screenRbtn = (RadioButton) rootView.findViewById(R.id.screen_rbtn);
		filterLayout = (LinearLayout) rootView.findViewById(R.id.filter_layout);
		orderListView = (ListView) rootView.findViewById(R.id.lv_myorder_list);
		refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
		
		stateAllCheckBox = (CheckBox) rootView.findViewById(R.id.state_all_cb);
		addCheckBox = (CheckBox) rootView.findViewById(R.id.add_cb);
		acceptanceCheckBox = (CheckBox) rootView.findViewById(R.id.acceptance_cb);
		onWayCheckBox = (CheckBox) rootView.findViewById(R.id.on_way_cb);
		exAllCheckBox = (CheckBox) rootView.findViewById(R.id.ex_all_cb);
		normalCheckBox = (CheckBox) rootView.findViewById(R.id.normal_cb);
		allExCheckBox = (CheckBox) rootView.findViewById(R.id.all_ex_cb);
		sectionExCheckBox = (CheckBox) rootView.findViewById(R.id.section_ex_cb);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		
		Bundle bundle = this.getArguments();
		// The fragment must be given arguments holding "orderType". Without arguments getArguments
		// returns null and getInt throws.
		orderType = bundle.getInt("orderType");
		
		//加载数据
		orderAdapter = new MyOrderListAdapter(activity, bills);
		orderListView.setAdapter(orderAdapter);
		
		// The first load sorts by statusupdatetime with rule 2 and sends no filters.
		OrderByItem orderByItem = new OrderByItem();
		orderByItem.setOrderField("statusupdatetime");
		orderByItem.setOrderRule(2);
		orderItems.add(orderByItem);
		
		// This runs before the filter maps are created below, so it passes null filters directly.
		// requestOrders reads the maps, but it is only reached from listeners that setListener
		// registers afterwards.
		TCSendRequestControl.requestBusinessBills(orderType, pageNo, orderItems, null, null, activity, this);
		
		stateFilters = new HashMap<>();
		exFilters = new HashMap<>();
	}

	@Override
	public void setListener() {
		
		timeSortingBtn.setOnClickListener(this);
		screenBtn.setOnClickListener(this);
		screenRbtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		resetBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		
		// Each sort button has both a click and a check listener. onCheckedChanged calls
		// performClick on them, which enters onClick again.
		timeSortingBtn.setOnCheckedChangeListener(this);
		stateSortingBtn.setOnClickListener(this);
		stateSortingBtn.setOnCheckedChangeListener(this);
		stateExSelectGroup.setOnCheckedChangeListener(this);
		
		orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				Intent intent = new Intent(activity, OrderDetailActivity.class);
				// The whole bill is cast to Serializable and stored under the "orderNo" key.
				intent.putExtra("orderNo", (Serializable)bills.get(position));
				intent.putExtra("orderType", orderType);
				startActivity(intent);
			}
		});
		
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		
		//筛选
		stateAllCheckBox.setOnCheckedChangeListener(this);
		addCheckBox.setOnCheckedChangeListener(this);
		acceptanceCheckBox.setOnCheckedChangeListener(this);
		onWayCheckBox.setOnCheckedChangeListener(this);
		
		exAllCheckBox.setOnCheckedChangeListener(this);
		normalCheckBox.setOnCheckedChangeListener(this);
		allExCheckBox.setOnCheckedChangeListener(this);
		sectionExCheckBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		
		// A footer pull asks for the page after the last successful one, since pageNo already
		// points there.
		requestOrders();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull restarts at page 0, so the reply clears the old rows.
		pageNo = 0;
		requestOrders();
	}

	@Override
	public <T> void onSuccessCallBack(T entity, String interfaceKey) {
		// The cast expects a BusinessBillResponse, which is the reply type of the only request
		// this fragment sends.
		BusinessBillResponse response = (BusinessBillResponse) entity;
		// Page 0 marks a new query. For example, after a sort click sets pageNo to 0, the reply
		// replaces all rows and pageNo becomes 1.
		if(pageNo == 0){
			bills.clear();
		}
		pageNo ++;
		
		stopRefreshing();
		
		if(bills != null){
			bills.addAll(response.getArrayListPage());
			orderAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailureCallBack(String errCode, String errMsg) {
		// Logs, stops the spinner and shows the message. pageNo is left as it was, so the next pull asks for the same page again.
		JDLog.e(tag, "==========onFailureCallBack=========="+errCode);
		stopRefreshing();
		// errCode carries the message and errMsg the request key.
		super.onFailureCallBack(errCode, errMsg);
	}

	@Override
	public void onError(NetworkError error, String msg, String tag) {
		// No network: the base class shows the message; the spinner stops as on a failure.
		super.onError(error, msg, tag);
		stopRefreshing();
	}

	/**
	 * Ends whichever pull animation is running. Success, failure and error all call it, so the
	 * spinner does not stay up.
	 */
	private void stopRefreshing() {
		if(refreshLayout.isHeaderRefreshing())	refreshLayout.onHeaderRefreshComplete();
		if(refreshLayout.isFooterRefreshing())	refreshLayout.onFooterRefreshComplete();
	}

	@Override
	public void onStartCallBack(String interfaceKey) {
	}

	@Override
	public void onCancelCallBack(String interfaceKey) {
		
	}

	@Override
	public void onClick(View v) {
		
		super.onClick(v);
		// If the state sort is checked, this click only unchecks it and sends no request.
		// Otherwise it flips timeSortDesc and swaps in one statusupdatetime item. Starting from
		// true, a click sends rule 2 with the down arrow, and the next click sends rule 1 with the
		// up arrow.
		if(v.getId() == R.id.timesorting_rbtn){
			pageNo = 0;
			if(stateSortingBtn.isChecked()){
				stateSortingBtn.setChecked(false);
			} else {
				orderItems.clear();
				if(timeSortDesc){
					timeSortDesc = false;
					timeArrowImage.setBackgroundResource(R.drawable.arrowdown_icon);
					OrderByItem orderByItem = new OrderByItem();
					orderByItem.setOrderField("statusupdatetime");
					orderByItem.setOrderRule(2);
					orderItems.add(orderByItem);
				} else {
					timeSortDesc = true;
					timeArrowImage.setBackgroundResource(R.drawable.arrowup_icon);
					OrderByItem orderByItem = new OrderByItem();
					orderByItem.setOrderField("statusupdatetime");
					orderByItem.setOrderRule(1);
					orderItems.add(orderByItem);
				}
				requestOrders();
			}
		} else if(v.getId() == R.id.statesorting_rbtn){
			// This mirrors the time branch for the "status" field, using stateSortDesc and the
			// state arrow.
			pageNo = 0;
			if(timeSortingBtn.isChecked()){
				timeSortingBtn.setChecked(false);
			} else {
				orderItems.clear();
				if(stateSortDesc){
					stateSortDesc = false;
					stateArrowImage.setBackgroundResource(R.drawable.arrowdown_icon);
					OrderByItem orderByItem = new OrderByItem();
					orderByItem.setOrderField("status");
					orderByItem.setOrderRule(2);
					orderItems.add(orderByItem);
				} else {
					stateSortDesc = true;
					stateArrowImage.setBackgroundResource(R.drawable.arrowup_icon);
					OrderByItem orderByItem = new OrderByItem();
					orderByItem.setOrderField("status");
					orderByItem.setOrderRule(1);
					orderItems.add(orderByItem);
				}
				requestOrders();
			}
		} else if(v.getId() == R.id.cancel_btn){	//取消
			
			// Cancel hides the panel without a request. Checkbox changes already made stay in the
			// maps and apply to the next request.
			filterLayout.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
		} else if(v.getId() == R.id.reset_btn){	//重置
			
			// Reset checks the two "all" boxes. Through onCheckedChanged this unchecks the other
			// boxes and leaves only the -1 keys in the maps, but it sends no request.
			stateAllCheckBox.setChecked(true);
			addCheckBox.setChecked(false);
			acceptanceCheckBox.setChecked(false);
			onWayCheckBox.setChecked(false);
			
			exAllCheckBox.setChecked(true);
			normalCheckBox.setChecked(false);
			allExCheckBox.setChecked(false);
			sectionExCheckBox.setChecked(false);
		} else if(v.getId() == R.id.submit_btn){	//提交
			
			// Submit reloads from page 0 with the current maps. It also replaces the plain screen
			// button with the checked screen radio button as a sign that a filter is applied.
			pageNo = 0;
			screenBtn.setVisibility(View.GONE);
			screenRbtn.setVisibility(View.VISIBLE);
			screenRbtn.setChecked(true);
			filterLayout.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			
			requestOrders();
		} else if(v.getId() == R.id.screen_btn || v.getId() == R.id.screen_rbtn){
			if(activity != null){
				// Records the "tc_filter" custom event before the panel opens. When the panel is
				// already open, the event is still sent.
				StatService.trackCustomKVEvent(activity, "tc_filter", null);
			}
			if(filterLayout.getVisibility() != View.VISIBLE){
				filterLayout.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.GONE);
			}
		} 
	}
	
	private void requestOrders(){
		
		ArrayList<Integer> bizCodes = null;
		ArrayList<Integer> excepts = null;
		// A filter list is sent only when its "all" key is absent, and it then holds the checked
		// boxes' codes. For example, add_cb (2) plus on_way_cb (0) gives [2, 0] in HashMap order.
		// With "all" checked the list is null, and with no box checked it is empty.
		if(stateFilters.get("state_all_cb") == null){		//全部
			bizCodes = new ArrayList<>(stateFilters.values());
		}
		if(exFilters.get("ex_all_cb") == null){			//异常全部
			excepts = new ArrayList<>(exFilters.values());
		}
		
		TCSendRequestControl.requestBusinessBills(orderType, pageNo, orderItems, bizCodes, excepts, activity, this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Checking a sort button resets its flag to true and shows the up arrow. performClick then
		// runs onClick, which flips the flag, and unchecking only hides the arrow.
		if(buttonView.getId() == R.id.timesorting_rbtn){
			if(isChecked){
				timeSortDesc = true;
				timeArrowImage.setVisibility(View.VISIBLE);
				timeArrowImage.setBackgroundResource(R.drawable.arrowup_icon);
				timeSortingBtn.performClick();
			} else {
				timeArrowImage.setVisibility(View.INVISIBLE);
			}
		} else if(buttonView.getId() == R.id.statesorting_rbtn){
			if(isChecked){
				stateSortDesc = true;
				stateArrowImage.setVisibility(View.VISIBLE);
				stateArrowImage.setBackgroundResource(R.drawable.arrowup_icon);
				stateSortingBtn.performClick();
			} else {
				stateArrowImage.setVisibility(View.INVISIBLE);
			}
		} else if(buttonView.getId() == R.id.state_all_cb){
			// "All" and the specific boxes exclude each other. Checking "all" unchecks the others,
			// whose own callbacks remove their keys. Checking any specific box unchecks "all",
			// which removes the -1 key.
			if(isChecked){
				addCheckBox.setChecked(false);
				acceptanceCheckBox.setChecked(false);
				onWayCheckBox.setChecked(false);
				stateFilters.put("state_all_cb", -1);
			} else {
				stateFilters.remove("state_all_cb");
			}
		} else if(buttonView.getId() == R.id.add_cb){
			if(isChecked){
				stateAllCheckBox.setChecked(false);
				stateFilters.put("add_cb", 2);
			} else {
				stateFilters.remove("add_cb");
			}
		} else if(buttonView.getId() == R.id.acceptance_cb){
			if(isChecked){
				stateAllCheckBox.setChecked(false);
				stateFilters.put("acceptance_cb", 1);
			} else {
				stateFilters.remove("acceptance_cb");
			}
		} else if(buttonView.getId() == R.id.on_way_cb){
			if(isChecked){
				stateAllCheckBox.setChecked(false);
				stateFilters.put("on_way_cb", 0);
			} else {
				stateFilters.remove("on_way_cb");
			}
		} else if(buttonView.getId() == R.id.ex_all_cb){
			// The exception boxes follow the same rules: normal_cb sends 0, all_ex_cb sends 1 and
			// section_ex_cb sends 2.
			if(isChecked){
				normalCheckBox.setChecked(false);
				allExCheckBox.setChecked(false);
				sectionExCheckBox.setChecked(false);
				exFilters.put("ex_all_cb", -1);
			} else {
				exFilters.remove("ex_all_cb");
			}
		} else if(buttonView.getId() == R.id.normal_cb){
			if(isChecked){
				exAllCheckBox.setChecked(false);
				exFilters.put("normal_cb", 0);
			} else {
				exFilters.remove("normal_cb");
			}
		} else if(buttonView.getId() == R.id.all_ex_cb){
			if(isChecked){
				exAllCheckBox.setChecked(false);
				exFilters.put("all_ex_cb", 1);
			} else {
				exFilters.remove("all_ex_cb");
			}
		} else if(buttonView.getId() == R.id.section_ex_cb){
			if(isChecked){
				exAllCheckBox.setChecked(false);
				exFilters.put("section_ex_cb", 2);
			} else {
				exFilters.remove("section_ex_cb");
			}
		} 
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		// Shows only the checkbox group for the selected tab and hides the other.
		if(group.getId() == R.id.state_ex_select_rgroup){
			if(checkedId == R.id.state_rbtn){	//状态
				stateGroup.setVisibility(View.VISIBLE);
				exGroup.setVisibility(View.GONE);
			} else if(checkedId == R.id.ex_rbtn){	//异常
				stateGroup.setVisibility(View.GONE);
				exGroup.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 关闭筛选界面
	 * @return true已经关闭过  false没有关闭过
	 */
	public boolean closeFilter(){
		
		// Returns true only when it hid an open panel, so the caller can tell whether the panel
		// was showing.
		boolean result = false;
		if(filterLayout.getVisibility() == View.VISIBLE){
			filterLayout.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			result = true;
		}
		
		return result;
	}

}
