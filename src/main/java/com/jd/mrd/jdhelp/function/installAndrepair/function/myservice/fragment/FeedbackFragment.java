/*
 * Shows the list of feedback-state orders (request field State "2") for one order kind, chosen by
 * type: 102 for installation orders and 104 for after-sales orders. Views are located in
 * onCreateView, and onActivityCreated then resolves type, sends the first request, binds the
 * adapter to displayOrders and hooks up pull-to-refresh. Each successful response replaces both
 * displayOrders and allOrders in server order, with no new-order marking, and updates the tab
 * title count. filterOrders narrows displayOrders from allOrders.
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
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.adapter.ServiceOrderAdapter;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.listener.SearchListener;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.BusinessInstallAndAppintmentListBean;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.OrderInfo;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.jdhelp.view.TabView;
import com.jd.mrd.network_common.request.RequestSender;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FeedbackFragment extends BaseFragment implements SearchListener,OnHeaderRefreshListener,OnFooterRefreshListener{

	private View rootView;
	
	private int type;		//102:安装单 104:售后服务单
	
	private PullToRefreshView refreshView;	//下拉刷新view
	
	private ListView listView;			//列表view
	
	private ServiceOrderAdapter adapter;
	
	/**
	 * Result code a started screen must return to trigger a reload; this one value serves both
	 * request codes, 102 and 104.
	 */
	public static int refreshResultCode = 102;
	
	RequestBean request;
	
	private Map<String, Object> bodyMap;
	
	/**
	 * The adapter holds this same list object, so it is only refilled in place; allOrders is the
	 * unfiltered copy used by filterOrders.
	 */
	private ArrayList<OrderInfo> displayOrders = new ArrayList<OrderInfo>();
	private ArrayList<OrderInfo> allOrders = new ArrayList<OrderInfo>();
	
	/**
	 * Also used as the request tag: "FeedbackFragment" for after-sales loads and
	 * "FeedbackFragment0" for install loads, both caught by the contains check in
	 * onSuccessCallBack.
	 */
	private String logTag = "FeedbackFragment";
	
	private void loadRepairOrders() {
		bodyMap = new LinkedHashMap<String, Object>();
		bodyMap.put("method", "getRepairOrders4OpenSevV3");
		bodyMap.put("State", "2");
		bodyMap.put("service", "com.jd.las.im.appserver.service.common.CommonService");
		
		request = new RequestBean(BusinessInstallAndAppintmentListBean.class);
		request.setBodyMap(bodyMap);
		request.setTag(logTag);
		request.setCallBack(this);
		request.setTypeReference(new FeedbackRepairOrdersType(this));
		RequestSender.send(request, activity);
	}
	
	/**
	 * Every caller passes 0, so the install tag is always "FeedbackFragment0".
	 */
	private void loadOrders(int subtype) {
		bodyMap = new LinkedHashMap<String, Object>();
		bodyMap.put("method", "getOrders");
		bodyMap.put("Type", String.valueOf(subtype));
		bodyMap.put("State", "2");					//反馈单
		bodyMap.put("service", "com.jd.las.im.appserver.service.common.CommonService");

		request = new RequestBean(BusinessInstallAndAppintmentListBean.class);
		request.setBodyMap(bodyMap);
		request.setTag(logTag + subtype);
		request.setCallBack(this);
		request.setTypeReference(new FeedbackOrdersType(this));
		RequestSender.send(request, activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A restored type is overwritten by redirectToLogin whenever fragment arguments are set.
		if(savedInstanceState!=null){
			type = (Integer)savedInstanceState.get("type");		//恢复保存的服务类型
		}
		// Must follow onCreateView, which located listView and refreshView.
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
		listView = (ListView) rootView.findViewById(R.id.my_service_content_listview);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);		//下拉刷新view
	}
	public void bindRefreshListeners() {
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}
	/**
	 * Resolves type, sends the first load and attaches the adapter; a type other than 102 or 104
	 * sends nothing.
	 */
	public void redirectToLogin() {
		if(this.getArguments()!=null){									// 在Activity中创建的Fragment已经设置参数
			type = this.getArguments().getInt("type");
		}
		if (type == 102) {
			loadOrders(0);
		} else if(type == 104) {		//售后单
			loadRepairOrders();
		}
		// The adapter shares displayOrders, so later changes mutate that list and call
		// notifyDataSetChanged.
		adapter = new ServiceOrderAdapter(activity,displayOrders,type,this);
		listView.setAdapter(adapter);
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (type == 102) {
    		loadOrders(0);
    	} else if (type == 104) {
    		loadRepairOrders();
    	}
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Pulling up reloads the whole list, like pulling down.
		if (type == 102) {
    		loadOrders(0);
    	} else if (type == 104) {
    		loadRepairOrders();
    	}
	}
	
	@Override
	public void filterOrders(String key) {
		// A case-sensitive substring match on customer name, mobile or phone; a null or empty key
		// restores every order.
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
	public <T> void onSuccessCallBack(T result,String tag) {
		super.onSuccessCallBack(result, tag);
		// Matches both load tags, because each starts with logTag.
		if(tag.contains(logTag)){
			Log.i("info", "===replace===after==" + result.toString());
			BusinessInstallAndAppintmentListBean data = (BusinessInstallAndAppintmentListBean)result;
			// Stops whichever refresh gesture is showing; loads not started by a gesture have none
			// running.
			if (refreshView.isHeaderRefreshing()) {
				refreshView.onHeaderRefreshComplete();
			}
			if (refreshView.isFooterRefreshing()) {
				refreshView.onFooterRefreshComplete();
			}
			// Both lists are refilled from the same response, so clearing a filter shows exactly
			// the server order again.
			displayOrders.clear();
			displayOrders.addAll(data.getServiceOrders());
			allOrders.clear();
			allOrders.addAll(data.getServiceOrders());
			adapter.notifyDataSetChanged();
			int result_size = displayOrders.size();
			// Tab 0 holds install orders and tab 1 after-sales orders; a count is appended only
			// when the list is non-empty, so 2 orders give "售后服务单(2)".
			if (result_size <= 0) {
				if (type == 102) {
					if (activity != null) {
						((TabView)activity.findViewById(R.id.top_tabView)).setTabText("安装单", 0);			//反馈单的type
					}
				} else if(type == 104){
					if (activity != null) {
						((TabView)activity.findViewById(R.id.top_tabView)).setTabText("售后服务单", 1);
					}
				}
			} else {
				if (type == 102) {
					if (activity != null) {
						((TabView)activity.findViewById(R.id.top_tabView)).setTabText("安装单" + "(" + result_size + ")", 0);			//反馈单的type
					}
				} else if(type == 104){
					if (activity != null) {
						((TabView)activity.findViewById(R.id.top_tabView)).setTabText("售后服务单" + "(" + result_size + ")", 1);
					}
				}
			}
		}else if(tag.endsWith("CommitChangeSender")){
			// Any request whose tag ends with CommitChangeSender shows a confirmation, then
			// reloads the current list.
			Toast.makeText(activity, "已提交改派", Toast.LENGTH_LONG)
			.show();
			if (type == 102) {
	    		loadOrders(0);
	    	} else if (type == 104) {
	    		loadRepairOrders();
	    	}
			
		}
	}
	
	@Override
	public void onFailureCallBack(String errorCode, String errorMsg) {
		super.onFailureCallBack(errorCode, errorMsg);
		// Without this, a failed request would leave the refresh header or footer spinning.
		if (refreshView.isHeaderRefreshing()) {
			refreshView.onHeaderRefreshComplete();
		}
		if (refreshView.isFooterRefreshing()) {
			refreshView.onFooterRefreshComplete();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes match the type values, and a reload needs the result code to equal
		// refreshResultCode.
		switch (requestCode) {
		case 102:
			if (resultCode == refreshResultCode) {
				loadOrders(0);
			}
			break;
		case 104:
			if (resultCode == refreshResultCode) {
				loadRepairOrders();
			}
			break;
		default:
			break;
		}
	}
}
