/*
 * Shows consumable records that have already been signed for by requesting the current account's
 * material details with statuses 1 and 2 and listing them. onCreateView only inflates the layout.
 * onActivityCreated registers a receiver for "notifyFinished", looks up the list and refresh
 * views, sends the request and then attaches an adapter bound to the data list. A successful reply
 * replaces that list's contents in place and notifies the adapter, while gateway or service errors
 * show a toast. The receiver is unregistered from the host activity in onDestroy.
 */
package com.jd.mrd.jdhelp.function.site.material.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.las.jdams.phone.info.material.MaterialRecordListResponseInfo;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.function.site.bean.SiteNewHttpRequestBean;
import com.jd.mrd.jdhelp.site.material.adapter.MaterialReceivedAdapter;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 已签收
 *
 */
public class MaterialReceivedFragment extends BaseFragment implements OnHeaderRefreshListener,OnFooterRefreshListener,HttpCallback {
	private View rootView;
	private ListView listView;
	private MaterialReceivedAdapter adapter;
	private String tag=getClass().getSimpleName();
	/**
	 * Registered in onActivityCreated and unregistered in onDestroy, both against the host
	 * activity.
	 */
	BroadcastReceiver receiver = new MaterialReceivedReceiver(this);
	/**
	 * Shared with the adapter, so onSuccessCallBack must refill this instance rather than replace
	 * it.
	 */
	private List<MaterialRecordListResponseInfo> data=new ArrayList<MaterialRecordListResponseInfo>();
	private PullToRefreshView refreshView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fragment_site_material_received, container,false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("notifyFinished");
		getActivity().registerReceiver(receiver, intentFilter);
		// initViews must run before setAdapter below, since listView is only found there; the
		// adapter is created after the request is sent, so the reply has to come after this method
		// finishes.
		initViews();
		loadData();
		adapter = new MaterialReceivedAdapter(getActivity(), data);
		listView.setAdapter(adapter);
	}
	/**
	 * Cleared on every request so each call sends exactly [1, 2] instead of appending to earlier
	 * values.
	 */
	private List<Integer> statusList = new ArrayList<Integer>();
	/**
	 * 发送获取耗材详细信息的请求
	 */
	final void requestMaterialDetails() {
		JSONArray array = new JSONArray();
		final JSONObject object = new JSONObject();
		object.put("jdAccount", PreferenceHelper.getPreferences().getString("app_username", ""));
		object.put("mac", SiteConstants.PHONE_MACC);
		statusList.clear();
		statusList.add(1);	// 1：已签收
		// Both status values go out in one request, so one reply covers records with either value.
		statusList.add(2);
		object.put("status", statusList);
		array.add(object);

		SiteNewHttpRequestBean<JSONArray> bean = new SiteNewHttpRequestBean<JSONArray>();
		final HashMap<String, String> map = new HashMap<String, String>();
		map.put("service", "com.jd.las.jdams.phone.action.material.MaterialPhoneAction");
		map.put("method", "getMaterialDetails");
		Logger.debug(tag,"====getMaterialDetails===已签收===param 请求参数："+array.toString());
		map.put("param", array.toString());
		bean.setTag("getMaterialDetails");
		bean.setBodyMap(map);
		bean.setCallBack(this);
		bean.setType(101);
		// The host activity is the context, and the reply comes back through this fragment's
		// HttpCallback methods.
		RequestSender.send(bean, getActivity());
	}

	@Override
	public void onStartCallBack(String tag) {

	}

	@Override
	public void onCancelCallBack(String tag) {
	}

	@Override
	public void onCancel() {
		super.onCancel();
		// Closes any header or footer refresh indicator left running; this needs initViews to have
		// set refreshView.
		stopRefreshing();
	}

	private void stopRefreshing() {
		if (refreshView.isHeaderRefreshing()) {
			refreshView.onHeaderRefreshComplete();
		}
		if (refreshView.isFooterRefreshing()) {
			refreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void onFailureCallBack(String failureMsg, String tag) {
		// Shows a fixed message at the default position; failureMsg is neither displayed nor
		// logged.
		Toast.makeText(getActivity(), "请求已签收数据失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		WGResponse wgResponse = JsonUtil.parseObject(t.toString(), WGResponse.class);
		// Gateway code 0 and inner code 200 are both required, and a reply whose tag does not end
		// in "getMaterialDetails" is ignored even when both codes succeed.
		if (wgResponse.getCode() == 0) {
			String returnData = wgResponse.getData();
			Logger.debug(this.tag,"====data:"+returnData);
			JSONObject json = (JSONObject) JSONObject.parse(returnData);
			if (json.getInteger("code")== 200) {
				if (tag.endsWith("getMaterialDetails")){
					String newdata=json.getString("data");
					// Clear plus addAll keeps the list object the adapter holds; an empty data
					// array leaves the screen with no rows.
					data.clear();
					data.addAll(JsonUtil.parseArray(newdata, MaterialRecordListResponseInfo.class));
					adapter.notifyDataSetChanged();
				}

			}else {
				Logger.debug(this.tag,"===获取失败:==="+wgResponse.getCode()+":"+wgResponse.getMsg());
				Toast toast = Toast.makeText(getActivity(),"请求已签收数据失败，"+json.getString("message"), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}else {
			Logger.debug(this.tag,"=====wgResponse.getMsg()==="+wgResponse.getCode()+":"+wgResponse.getMsg());
			Toast toast = Toast.makeText(getActivity(),"请求数据失败！", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(receiver);
	}

	public void initViews() {
		listView= (ListView) rootView.findViewById(R.id.material_received_listview);
		// stopRefreshing needs refreshView, and onCancel calls stopRefreshing.
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
	}

	public void loadData() {
		requestMaterialDetails();
	}
}
