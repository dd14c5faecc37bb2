/*
 * Pages through purchase orders (billType 0) or reject bills (any other billType), with
 * server-side sorting and status/exception filters. onActivityCreated finds the views, makes the
 * first request with the default sort and no filter lists, then wires the controls to this
 * fragment. Check boxes record their codes in stateChecks and exChecks, and sort clicks rebuild
 * orderByItems; submit, sort clicks and pull-down reset pageNo to 0 before requestOrders turns the
 * current state into a query. onSuccessCallBack clears bills on page 0, appends the page and
 * advances pageNo, so pull-up simply asks for the next page.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.myorder.adapter.BusinessBillAdapter;
import com.jd.mrd.jdhelp.http.TCHttpRequestBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.request.RequestSender;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillInfo;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillQuery;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillResponse;
import com.jd.transportation.mobile.api.suppliercustomer.dto.OrderByItem;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Order list with sorting and filtering
 */
public class MyOrderListFragment extends BaseFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener,
		OnHeaderRefreshListener, OnFooterRefreshListener, HttpCallback {
	private View rootView;
	private RadioButton timeSortButton, stateSortButton; // Sorting method of
															// choice box
	private RadioGroup stateExGroup;// Status/exception containers for choice
									// boxes
	private LinearLayout stateLayout, exLayout; // Status/exception of the
												// container
	private CheckBox stateAllCb, addCb, acceptanceCb, onWayCb, // Status of the
																// check box
			exAllCb, normalCb, allExCb, sectionExCb; // Exception check box
	private ImageView timeArrow, stateArrow; // Time/status of the sort arrows
	private Button screenButton, cancelButton, resetButton, submitButton;// Filter
																			// button
																			// /
																			// cancel
																			// /
																			// reset
																			// /
																			// submission
	private LinearLayout filterLayout; // Filter container
	private RadioButton screenRadio; // Filter switches
	private ListView listView; // Order list
	private PullToRefreshView refreshLayout; // Pull-to-refresh view

	/**
	 * Next page to request, counting from 0. It is reset to 0 before any request that starts the
	 * list over and goes up by one after each code-200 response, so a pull-up after page 0 has
	 * loaded asks for page 1.
	 */
	private int pageNo = 0; // Request parameter, page number

	/**
	 * Backs the adapter, so changes show after notifyDataSetChanged. It is cleared when a page-0
	 * response arrives; every other page is appended.
	 */
	List<BusinessBillInfo> bills = new ArrayList<BusinessBillInfo>();// bills
																		// list

	private BusinessBillAdapter adapter; // List adapter

	// Status request parameters
	private HashMap<String, Integer> stateChecks;
	// Abnormal request parameters
	private HashMap<String, Integer> exChecks;

	private String logTag = this.getClass().getSimpleName();

	/**
	 * Direction for the next sort click: true makes the next click send rule 2 and show the down
	 * arrow, false makes it send rule 1 and show the up arrow. Checking a sort button sets its
	 * flag back to true.
	 */
	private boolean timeSortUp = true; // Time sort arrow points up
	private boolean stateSortUp = true; // Status sort arrow points up

	/**
	 * Sort items sent with every request. It holds one item at a time and is replaced on each sort
	 * click; loadData seeds it with statusupdatetime and rule 2.
	 */
	private List<OrderByItem> orderByItems = new ArrayList<OrderByItem>();

	private Activity activity;

	/**
	 * billtype order type 0 return type 1
	 */
	int billType;

	/**
	 * fetchOrders asks for purchase orders when billType is 0 and for reject bills for any other
	 * value.
	 */
	public MyOrderListFragment(int billType) {
		super();
		this.billType = billType;
	}

	/**
	 * Completes only the header or footer refresh that is running, so it can be called from any
	 * response or failure path.
	 */
	private void stopRefreshing() {
		if (refreshLayout.isHeaderRefreshing())
			refreshLayout.onHeaderRefreshComplete();
		if (refreshLayout.isFooterRefreshing())
			refreshLayout.onFooterRefreshComplete();
	}

	/**
	 * Turns the filter maps into query lists. When the all box's -1 entry is present, the list
	 * stays null and no filter is sent for that group. Otherwise the list holds the values of the
	 * checked boxes in HashMap order, and it is empty when no box is checked. For example, with
	 * add_cb and on_way_cb checked, states holds 2 and 0. Both maps must exist, so this can only
	 * run after loadData.
	 */
	private void requestOrders() {
		List<Integer> states = null;
		List<Integer> ABNStates = null;
		if (stateChecks.get("state_all_cb") == null) {
			states = new ArrayList<Integer>(stateChecks.values());
		}
		if (exChecks.get("ex_all_cb") == null) {
			ABNStates = new ArrayList<Integer>(exChecks.values());
		}
		fetchOrders(pageNo, orderByItems, states, ABNStates);
	}

	/**
	 * Builds one BusinessBillQuery with page size 10, the stored pin (falling back to
	 * JdHelpApp.pin) and the given filters and sort. It wraps the query in a JSON array as the
	 * param field and sends it; the answer comes back to this fragment's callbacks.
	 */
	private void fetchOrders(int pageNo, List<OrderByItem> list2,
			List<Integer> states, List<Integer> ABNStates) {
		BusinessBillQuery businessBillQuery = new BusinessBillQuery();
		TCHttpRequestBean httpRequest = new TCHttpRequestBean();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("service", TcConstants.GET_PURCHASE_ORDERS_SERVICE);
		
		// Only the method and the tag differ between the two bill types; the service is the same.
		if (billType == 0) {
			map.put("method", TcConstants.GET_PURCHASE_ORDERS_METHOD);
			httpRequest.setTag("getPurchaseOrders");
		} else {
			map.put("method", "getRejectBills");
			httpRequest.setTag("getRejectBills");
		}

		businessBillQuery.setSourceID("1");
		businessBillQuery.setSourceName("app");
		businessBillQuery.setPin(PreferenceHelper.getPreferences().getString(
				"interface_param", JdHelpApp.pin));
		businessBillQuery.setPageNo(pageNo);
		businessBillQuery.setPageSize(10);

		businessBillQuery.setStatusList(states);
		businessBillQuery.setAbnormalStatusList(ABNStates);
		businessBillQuery.setOrderByItems(list2);
		JSONArray jsArr = new JSONArray();
		jsArr.add(businessBillQuery);
		map.put("param", jsArr.toString());

		httpRequest.setBodyMap(map);
		httpRequest.setCallBack(this);
		httpRequest.setType(101);
		RequestSender.send(httpRequest, getActivity());

	}

	// loading data
	public void loadData() {
		// The adapter wraps bills itself, so later changes to bills reach the list through
		// notifyDataSetChanged.
		adapter = new BusinessBillAdapter(activity, bills);
		listView.setAdapter(adapter);
		OrderByItem orderByItem = new OrderByItem();
		orderByItem.setOrderField("statusupdatetime");
		orderByItem.setOrderRule(2);
		orderByItems.add(orderByItem);
		// The first request passes null for both filter lists, the same as when both all boxes
		// hold their -1 entries.
		fetchOrders(pageNo, orderByItems, null, null);

		// The maps are created after the first request but before onActivityCreated calls
		// bindListeners, so check-box callbacks find them.
		stateChecks = new HashMap<String, Integer>();
		exChecks = new HashMap<String, Integer>();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Pull-down starts again from page 0 with the current filters and sort, so its response
		// replaces bills.
		pageNo = 0;
		requestOrders();
	}

	public void bindListeners() {
		timeSortButton.setOnClickListener(this);
		screenButton.setOnClickListener(this);
		screenRadio.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		timeSortButton.setOnCheckedChangeListener(this);
		stateSortButton.setOnClickListener(this);
		stateSortButton.setOnCheckedChangeListener(this);
		stateExGroup.setOnCheckedChangeListener(this);

		// List item click callback
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		stateAllCb.setOnCheckedChangeListener(this);
		addCb.setOnCheckedChangeListener(this);
		acceptanceCb.setOnCheckedChangeListener(this);
		onWayCb.setOnCheckedChangeListener(this);
		exAllCb.setOnCheckedChangeListener(this);
		normalCb.setOnCheckedChangeListener(this);
		allExCb.setOnCheckedChangeListener(this);
		sectionExCb.setOnCheckedChangeListener(this);
	}

	/**
	 * Hides the filter panel if it is shown; returns true when it was visible
	 */
	public boolean hideFilter() {
		boolean isNeedBackFilter = false;
		if (filterLayout.getVisibility() == View.VISIBLE) {
			filterLayout.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			isNeedBackFilter = true;
		}
		return isNeedBackFilter;
	}

	// initviews
	public void initViews() {
		timeSortButton = (RadioButton) rootView
				.findViewById(R.id.timesorting_rbtn);
		stateSortButton = (RadioButton) rootView
				.findViewById(R.id.statesorting_rbtn);
		timeArrow = (ImageView) rootView.findViewById(R.id.time_arrow_image);
		stateArrow = (ImageView) rootView.findViewById(R.id.state_arrow_image);
		stateExGroup = (RadioGroup) rootView
				.findViewById(R.id.state_ex_select_rgroup);
		stateLayout = (LinearLayout) rootView.findViewById(R.id.state_rgroup);
		exLayout = (LinearLayout) rootView.findViewById(R.id.ex_rgroup);
		cancelButton = (Button) rootView.findViewById(R.id.cancel_btn);
		resetButton = (Button) rootView.findViewById(R.id.reset_btn);
		submitButton = (Button) rootView.findViewById(R.id.submit_btn);
		screenButton = (Button) rootView.findViewById(R.id.screen_btn);
		screenRadio = (RadioButton) rootView.findViewById(R.id.screen_rbtn);
		filterLayout = (LinearLayout) rootView.findViewById(R.id.filter_layout);
		listView = (ListView) rootView.findViewById(R.id.lv_myorder_list);
		refreshLayout = (PullToRefreshView) rootView
				.findViewById(R.id.refresh_layout);
		stateAllCb = (CheckBox) rootView.findViewById(R.id.state_all_cb);
		addCb = (CheckBox) rootView.findViewById(R.id.add_cb);
		acceptanceCb = (CheckBox) rootView.findViewById(R.id.acceptance_cb);
		onWayCb = (CheckBox) rootView.findViewById(R.id.on_way_cb);
		exAllCb = (CheckBox) rootView.findViewById(R.id.ex_all_cb);
		normalCb = (CheckBox) rootView.findViewById(R.id.normal_cb);
		allExCb = (CheckBox) rootView.findViewById(R.id.all_ex_cb);
		sectionExCb = (CheckBox) rootView.findViewById(R.id.section_ex_cb);

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Pull-up keeps pageNo, which already points past the last page loaded, so the results are
		// appended.
		requestOrders();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews must run first because loadData and bindListeners use the views it finds.
		// loadData runs before bindListeners so the filter maps exist when the listeners fire.
		initViews();
		loadData();
		bindListeners();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		super.onCancel();
		stopRefreshing();
	}

	@Override
	public void onCancelCallBack(String tag) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		// Checking a sort button restarts its direction at up and then calls performClick, so
		// onClick handles it as a sort click. Unchecking only hides the arrow.
		case R.id.timesorting_rbtn:
			if (isChecked) {
				timeSortUp = true;
				timeArrow.setVisibility(View.VISIBLE);
				timeArrow.setBackgroundResource(R.drawable.arrowup_icon);
				timeSortButton.performClick();
			} else {
				timeArrow.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.statesorting_rbtn:
			if (isChecked) {
				stateSortUp = true;
				stateArrow.setVisibility(View.VISIBLE);
				stateArrow.setBackgroundResource(R.drawable.arrowup_icon);
				stateSortButton.performClick();
			} else {
				stateArrow.setVisibility(View.INVISIBLE);
			}
			break;
		// Each checked box keeps one entry in stateChecks under its id name. The all box stores
		// -1, which requestOrders reads as no status filter. Changes take effect only on the next
		// request.
		case R.id.state_all_cb:
			if (isChecked) {
				// Selecting all clears the single state boxes
				addCb.setChecked(false);
				acceptanceCb.setChecked(false);
				onWayCb.setChecked(false);
				stateChecks.put("state_all_cb", -1);
			} else {
				stateChecks.remove("state_all_cb");
			}
			break;
		case R.id.add_cb:
			if (isChecked) {
				// Checking a single box unchecks the all box, whose own callback then removes the
				// -1 entry, so the single boxes' codes are sent.
				stateAllCb.setChecked(false);
				stateChecks.put("add_cb", 2);
			} else {
				stateChecks.remove("add_cb");
			}
			break;
		case R.id.acceptance_cb:
			if (isChecked) {
				stateAllCb.setChecked(false);
				stateChecks.put("acceptance_cb", 1);
			} else {
				stateChecks.remove("acceptance_cb");
			}
			break;
		case R.id.on_way_cb:
			if (isChecked) {
				stateAllCb.setChecked(false);
				stateChecks.put("on_way_cb", 0);
			} else {
				stateChecks.remove("on_way_cb");
			}
			break;
		// Same scheme as the status boxes, using exChecks and the ex_all_cb key.
		case R.id.ex_all_cb:
			if (isChecked) {
				// Selecting all clears the single exception boxes
				normalCb.setChecked(false);
				allExCb.setChecked(false);
				sectionExCb.setChecked(false);
				exChecks.put("ex_all_cb", -1);
			} else {
				exChecks.remove("ex_all_cb");
			}
			break;
		case R.id.normal_cb:
			if (isChecked) {
				exAllCb.setChecked(false);
				exChecks.put("normal_cb", 0);
			} else {
				exChecks.remove("normal_cb");
			}
			break;
		case R.id.all_ex_cb:
			if (isChecked) {
				exAllCb.setChecked(false);
				exChecks.put("all_ex_cb", 1);
			} else {
				exChecks.remove("all_ex_cb");
			}
			break;
		case R.id.section_ex_cb:
			if (isChecked) {
				exAllCb.setChecked(false);
				exChecks.put("section_ex_cb", 2);
			} else {
				exChecks.remove("section_ex_cb");
			}
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()) {
		// Switches which group of check boxes the panel shows. Checks in the hidden group are kept
		// and still sent.
		case R.id.state_ex_select_rgroup:
			if (checkedId == R.id.state_rbtn) {
				stateLayout.setVisibility(View.VISIBLE);
				exLayout.setVisibility(View.GONE);
			} else if (checkedId == R.id.ex_rbtn) {
				stateLayout.setVisibility(View.GONE);
				exLayout.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Applies the filter: closes the panel, swaps the filter button for the checked filter
		// radio and reloads from page 0 with the current check boxes.
		case R.id.submit_btn:
			pageNo = 0;
			screenButton.setVisibility(View.GONE);
			screenRadio.setVisibility(View.VISIBLE);
			screenRadio.setChecked(true);
			filterLayout.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			requestOrders();
			break;
		// If the state sort is checked, this click only unchecks it and sends no request.
		// Otherwise the time sort flips direction: starting with timeSortUp true, it sends rule 2
		// and shows the down arrow, and the next click sends rule 1 with the up arrow.
		case R.id.timesorting_rbtn:
			pageNo = 0;
			if (stateSortButton.isChecked()) {
				stateSortButton.setChecked(false);// If the state sort is
													// selected, deselect it
			} else {
				// Click Time Sort button
				orderByItems.clear();
				if (timeSortUp) {

					timeSortUp = false;
					timeArrow.setBackgroundResource(R.drawable.arrowdown_icon);
					OrderByItem orderByItem = new OrderByItem();

					orderByItem.setOrderField("statusupdatetime");
					orderByItem.setOrderRule(2);
					orderByItems.add(orderByItem);
				} else {

					timeSortUp = true;
					timeArrow.setBackgroundResource(R.drawable.arrowup_icon);

					OrderByItem orderByItem = new OrderByItem();
					orderByItem.setOrderField("statusupdatetime");
					orderByItem.setOrderRule(1);
					orderByItems.add(orderByItem);
				}
				requestOrders();
			}

			break;
		case R.id.statesorting_rbtn:
			pageNo = 0;
			if (timeSortButton.isChecked()) {
				timeSortButton.setChecked(false);// If the time sort is
													// selected, deselect it
			} else {
				// Same toggle as the time sort, applied to the status field.
				orderByItems.clear();
				if (stateSortUp) {

					stateSortUp = false;

					stateArrow.setBackgroundResource(R.drawable.arrowdown_icon);
					OrderByItem orderByItem = new OrderByItem();
					orderByItem.setOrderField("status");
					orderByItem.setOrderRule(2);
					orderByItems.add(orderByItem);
				} else {

					stateSortUp = true;

					stateArrow.setBackgroundResource(R.drawable.arrowup_icon);
					OrderByItem orderByItem = new OrderByItem();
					orderByItem.setOrderField("status");
					orderByItem.setOrderRule(1);
					orderByItems.add(orderByItem);
				}
				requestOrders();
			}
			break;
		case R.id.screen_btn:
		case R.id.screen_rbtn:// Custom event
			// The tracking event is sent only while attached; opening the panel hides the list.
			if(activity != null) {
				StatService.trackCustomKVEvent(activity, "tc_filter", null);
			}
			if (filterLayout.getVisibility() != View.VISIBLE) {
				filterLayout.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.cancel_btn:// only hide layout
			// Boxes changed in the panel are not restored and apply to the next request, such as a
			// pull-down.
			filterLayout.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.reset_btn:// reset conditions
			// Reset only sets the boxes, whose callbacks update the maps; nothing is requested
			// until submit.
			stateAllCb.setChecked(true);
			addCb.setChecked(false);
			acceptanceCb.setChecked(false);
			onWayCb.setChecked(false);
			exAllCb.setChecked(true);
			normalCb.setChecked(false);
			allExCb.setChecked(false);
			sectionExCb.setChecked(false);
			break;

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_myorder_list, container,
				false);
		return rootView;
	}

	@Override
	public void onFailureCallBack(String TargetURL, String msg) {
		// A failure only ends the refresh animation and leaves pageNo and bills as they were.
		Logger.debug(logTag, "==========onFailureCallBack==========" + TargetURL);
		stopRefreshing();
	}

	@Override
	public void onError(NetworkError error, String tag, String originUrl) {
		super.onError(error, tag, originUrl);
		stopRefreshing();
	}

	@Override
	public void onStartCallBack(String TargetURL) {

	}

	@Override
	public <T> void onSuccessCallBack(T result, String TargetURL) {
		Logger.debug(logTag, "==========onSuccessCallBack=====" + TargetURL
				+ "=====" + result.toString());
		WGResponse wgResponse = JsonUtil.fromJson(result.toString(),
				WGResponse.class);
		// There are two levels of codes. The outer WGResponse code must be 0; then the
		// BusinessBillResponse in its data decides: 200 carries a page, 304 means no data and only
		// stops refreshing, and anything else shows its message in a toast.
		if (wgResponse.getCode() == 0) {
			String data = wgResponse.getData();
			Logger.debug(logTag, "===data:" + data);
			BusinessBillResponse businessBillResponse = JsonUtil.fromJson(data,
					BusinessBillResponse.class);
			if (businessBillResponse.getCode().intValue() == 200) {
				// "code": "200",
				if (pageNo == 0) {
					bills.clear();
				}
				// pageNo advances only here, so a failed or 304 response leaves it unchanged and a
				// later pull-up asks for the same page again.
				pageNo++;
				// stop refresh view
				if (refreshLayout.isHeaderRefreshing())
					refreshLayout.onHeaderRefreshComplete();
				if (refreshLayout.isFooterRefreshing())
					refreshLayout.onFooterRefreshComplete();
				if (bills != null) {
					// A 200 response adds whatever the page holds, even nothing, after pageNo has
					// already advanced.
					bills.addAll(businessBillResponse.getArrayListPage());
					adapter.notifyDataSetChanged();
				}

			} else if (businessBillResponse.getCode().intValue() == 304) {
				// "code": "304"No data
				stopRefreshing();
			}
			else {
				Logger.debug(logTag, "=====businessBillResponse.getMessage()==="
						+ businessBillResponse.getMessage());
				Toast.makeText(
						getActivity(),
						"请求返回值错误：" + businessBillResponse.getMessage(),
						Toast.LENGTH_SHORT).show();
				stopRefreshing();
			}
		} else {
			Logger.debug(logTag, "=====wgResponse.getMsg()===" + wgResponse.getMsg());
			Toast.makeText(getActivity(),
					"wgResponse请求返回值错误：" + wgResponse.getMsg(),
					Toast.LENGTH_SHORT).show();
			stopRefreshing();
		}

	}

}
