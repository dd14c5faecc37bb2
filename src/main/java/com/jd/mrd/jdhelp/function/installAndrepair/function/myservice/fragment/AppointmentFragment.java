/*
 * Shows the list of open service orders (request field State "1") for one order kind, chosen by
 * type: 101 for installation orders through getOrders, and 103 for after-sales orders through
 * getRepairOrders4OpenSevV3. onCreateView must locate the views before onActivityCreated resolves
 * type, sends the first request, binds the adapter to displayOrders and hooks up pull-to-refresh.
 * Each successful response replaces allOrders. It then rebuilds displayOrders with orders unseen
 * since the previous load moved to the front and flagged new, and updates the tab count. The seen
 * set lives in static lists on InstallRepairConfig, so it outlasts this fragment instance, while
 * filterOrders narrows displayOrders from allOrders.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.RequestBean;
import com.jd.mrd.jdhelp.function.installAndrepair.config.InstallRepairConfig;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.adapter.ServiceOrderAdapter;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.listener.SearchListener;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.BusinessInstallAndAppintmentListBean;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.OrderInfo;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.jdhelp.view.TabView;
import com.jd.mrd.network_common.request.RequestSender;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppointmentFragment extends BaseFragment implements SearchListener,OnHeaderRefreshListener, OnFooterRefreshListener{

	private View rootView;

	private int type;			//101 安装单     103售后服务单

	private PullToRefreshView refreshView;	//下拉刷新view

	private ListView listView;			//列表view

	private ServiceOrderAdapter adapter;
	
	/**
	 * Result code a started screen must return for onActivityResult to reload; it is static, so
	 * every instance reads the same value.
	 */
	public static int refreshResultCode = 101;
	
	/**
	 * Holds the most recently built request; each load replaces it.
	 */
	RequestBean request;
	
	private Map<String, Object> bodyMap;
	
	private String logTag = "AppointmentFragment";
	
	/**
	 * The adapter is given this same list object, so it is only cleared and refilled in place,
	 * never reassigned; allOrders keeps the last server response in server order as the source for
	 * filtering.
	 */
	private ArrayList<OrderInfo> displayOrders = new ArrayList<OrderInfo>();
	private ArrayList<OrderInfo> allOrders = new ArrayList<OrderInfo>();
	
	/**
	 * Base request tag; install loads append the subtype, so both "AppointmentFragment" and
	 * "AppointmentFragment0" pass the contains check in onSuccessCallBack.
	 */
	private String tag = "AppointmentFragment";
	
	/**
	 * Requests open after-sales orders under the plain tag; the response arrives later in
	 * onSuccessCallBack.
	 */
	private void loadRepairOrders() {
		bodyMap = new LinkedHashMap<String, Object>();
		bodyMap.put("method", "getRepairOrders4OpenSevV3");
		bodyMap.put("State", "1");
		bodyMap.put("service", "com.jd.las.im.appserver.service.common.CommonService");

		request = new RequestBean(BusinessInstallAndAppintmentListBean.class);
		request.setBodyMap(bodyMap);
		request.setTag(tag);
		request.setCallBack(this);
		request.setTypeReference(new AppointmentRepairOrdersType(this));
		RequestSender.send(request, activity);
	}
	
	/**
	 * Requests open orders of the given subtype; every caller here passes 0, giving the tag
	 * "AppointmentFragment0".
	 */
	private void loadOrders(int subtype) {
		bodyMap = new LinkedHashMap<String, Object>();
		bodyMap.put("method", "getOrders");
		bodyMap.put("Type", String.valueOf(subtype));
		bodyMap.put("State", "1");
		bodyMap.put("service", "com.jd.las.im.appserver.service.common.CommonService");

		request = new RequestBean(BusinessInstallAndAppintmentListBean.class);
		request.setBodyMap(bodyMap);
		request.setTag(tag + subtype);
		request.setCallBack(this);
		request.setTypeReference(new AppointmentOrdersType(this));
		RequestSender.send(request, activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A restored type is read first, but redirectToLogin overwrites it whenever fragment
		// arguments are set.
		if (savedInstanceState != null) {
			type = (Integer)savedInstanceState.get("type");
		}
		// Must run after onCreateView has located listView and refreshView, otherwise setAdapter
		// and the listener calls would hit null.
		redirectToLogin();
		bindRefreshListeners();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("type", type);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.install_repair_layout_my_service_fragment, container, false);
		showAccountErrorDialog();
		return rootView;
	}
	/**
	 * 查找列表和下拉刷新控件
	 */
	public void showAccountErrorDialog() {
		// Only caches the two views, so that later lifecycle steps can use them.
		listView = (ListView) rootView.findViewById(R.id.my_service_content_listview);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);		//下拉刷新view
	}
	public void bindRefreshListeners() {
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}
	/**
	 * Resolves type, sends the first load for it and attaches the adapter; a type other than 101
	 * or 103 sends nothing and leaves the list empty.
	 */
	public void redirectToLogin() {
		if(this.getArguments()!=null){									// 在Activity中创建的fragment已经设置参数
			type = this.getArguments().getInt("type");
		}
		if (type == 101) {
			loadOrders(0);
		} else if(type == 103) {		//售后单
			loadRepairOrders();
		}
		// The adapter shares displayOrders, which is why every change below mutates that list in
		// place and then calls notifyDataSetChanged.
		adapter = new ServiceOrderAdapter(activity,displayOrders,type,this);
		listView.setAdapter(adapter);
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (type == 101) {
    		loadOrders(0);
    	} else if (type == 103) {
    		loadRepairOrders();
    	}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Pulling up reloads the whole list exactly like pulling down; no paging parameter is
		// sent.
		if (type == 101) {
    		loadOrders(0);
    	} else if (type == 103) {
    		loadRepairOrders();
    	}
	}
	@Override
	public void filterOrders(String key) {
		// Matching is a case-sensitive substring test on customer name, mobile and phone, and a
		// null or empty key restores every order. Results follow allOrders order, so the new-first
		// ordering from the last load is not kept after filtering.
		displayOrders.clear();
		if(key == null || "".equals(key)){
			displayOrders.addAll(allOrders);
		}else{
			for(OrderInfo info : allOrders){
				if(info.getCustomerName().contains(key) || info.getCustomerMobile().contains(key) || info.getCustomerPhone().contains(key)){
					displayOrders.add(info);
				}
			}
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		super.onSuccessCallBack(result, tag);
		Log.i(logTag, "=====onsuccess==" + tag + "=====" + result.toString());
		// Both tags built by the load methods contain this.tag, so either kind of list response
		// lands here.
		if(tag.contains(this.tag)){
			BusinessInstallAndAppintmentListBean data = (BusinessInstallAndAppintmentListBean)result;
			// Ends whichever refresh gesture started the request; a load from onActivityCreated or
			// onActivityResult has none running.
			if (refreshView.isHeaderRefreshing()) {
				refreshView.onHeaderRefreshComplete();
			}
			if (refreshView.isFooterRefreshing()) {
				refreshView.onFooterRefreshComplete();
			}
			displayOrders.clear();
			ArrayList<OrderInfo> serviceOrders = data.getServiceOrders();
			ArrayList<OrderInfo> _filter =  new ArrayList<OrderInfo>();
			if(type==101){
			
				// With a previous seen set, unseen orders are flagged new and placed first, and
				// seen ones follow in server order. For example, seen {A, B} and response [A, C,
				// B] give display [C, A, B] with only C flagged. Membership uses OrderInfo
				// equality; on the first load the set is empty, so nothing is flagged.
				if(!InstallRepairConfig.lastInstallOrders.isEmpty()){
					for(OrderInfo server : serviceOrders){
						if(!InstallRepairConfig.lastInstallOrders.contains(server)){
							server.setNew(true);
							displayOrders.add(server);
						}else{
							_filter.add(server);
						}
					}
					displayOrders.addAll(_filter);
				}else{
					displayOrders.addAll(serviceOrders);
				}
			
			}else{
				
				// The same ordering for after-sales orders, checked against the separate
				// lastRepairOrders set.
				if(!InstallRepairConfig.lastRepairOrders.isEmpty()){
					for(OrderInfo server : serviceOrders){
						if(!InstallRepairConfig.lastRepairOrders.contains(server)){
							server.setNew(true);
							displayOrders.add(server);
						}else{
							_filter.add(server);
						}
					}
					displayOrders.addAll(_filter);
				}else{
					displayOrders.addAll(serviceOrders);
				}
				
			}

			// allOrders keeps server order, not the reordered display.
			allOrders.clear();
			allOrders.addAll(serviceOrders);
			
			adapter.notifyDataSetChanged();
			
			// The seen set becomes exactly this response's orders, passed through a HashSet so
			// duplicates collapse; an order flagged new now will not be new on the next load.
			if(type==101){
				InstallRepairConfig.lastInstallOrders.clear();
				InstallRepairConfig.lastInstallOrders.addAll(new HashSet<OrderInfo>(displayOrders));
			}else{
				InstallRepairConfig.lastRepairOrders.clear();
				InstallRepairConfig.lastRepairOrders.addAll(new HashSet<OrderInfo>(displayOrders));
			}
			
	        int result_size = displayOrders.size();
	
	        // Tab 0 shows install orders and tab 1 after-sales orders. A count is appended only
	        // when the list is non-empty, so 3 orders give "安装单(3)" and none give the bare title.
	        if (result_size <= 0) {
	        	if (type == 101) {
					if (activity != null) {
						((TabView)activity.findViewById(R.id.top_tabView)).setTabText("安装单", 0);			
					}
				} else if(type == 103){
					if (activity != null) {
						((TabView)activity.findViewById(R.id.top_tabView)).setTabText("售后服务单", 1);
					}
				}
			} else {
				if (type == 101) {
					if (activity != null) {
						((TabView)activity.findViewById(R.id.top_tabView)).setTabText("安装单" + "(" + result_size + ")", 0);			
					}
				} else if(type == 103){
					if (activity != null) {
						((TabView)activity.findViewById(R.id.top_tabView)).setTabText("售后服务单" + "(" + result_size + ")", 1);
					}
				}
			}
		}else if(tag.endsWith("CommitChangeSender")){
			// Reached for any request whose tag ends with CommitChangeSender; it records a stats
			// event, confirms the reassignment and then reloads the current list.
			if (activity != null) {
				StatService.trackCustomKVEvent(activity,"install_appintment_apply_reassignment", null); 
				Toast.makeText(activity, "已提交改派", Toast.LENGTH_LONG).show();
			}
			if (type == 101) {
	    		loadOrders(0);
	    	} else if (type == 103) {
	    		loadRepairOrders();
	    	}
		}
	}
	
	@Override
	public void onFailureCallBack(String errorCode, String errorMsg) {
		super.onFailureCallBack(errorCode, errorMsg);
		// Without this, the refresh header or footer would stay in its loading state after a
		// failed request.
		if (refreshView.isHeaderRefreshing()) {
			refreshView.onHeaderRefreshComplete();
		}
		if (refreshView.isFooterRefreshing()) {
			refreshView.onFooterRefreshComplete();
		}
	}
	
	@Override
	public void onStartCallBack(String tag) {
		super.onStartCallBack(tag);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("info", "======requestCode====" + requestCode);
		Log.i("info", "======resultCode====" + resultCode);
		// Request codes match the type values, and a reload happens only when the returned result
		// code equals refreshResultCode (101 unless changed).
		switch (requestCode) {
		case 101:		//安装单
			if (resultCode == refreshResultCode) {
				loadOrders(0);
			}
			break;
		case 103:		//售后单
			if (resultCode == refreshResultCode) {
				loadRepairOrders();
			}
			break;
		default:
			break;
		}
	}
}
