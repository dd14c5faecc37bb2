/*
 * Shows the consumable records still waiting to be signed for. It asks the server for the current
 * account's material details, filtered to status 0, and lists the reply in a list view.
 * onCreateView inflates the layout and registers a broadcast receiver for the "notifyFinished"
 * action. onActivityCreated sends the request and then builds the adapter, and onSuccessCallBack
 * swaps the contents of the shared list and refreshes the adapter. The receiver stays registered
 * with the host activity until onDestroy, and failures at the network, gateway or service level
 * each end in a centered toast.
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
import com.jd.mrd.jdhelp.site.material.adapter.MaterialNotReceivingAdapter;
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
 * 耗材待签收
 *
 */
public class MaterialNotReceivingFragment extends BaseFragment implements OnHeaderRefreshListener,OnFooterRefreshListener,HttpCallback {
	private View rootView;
	private String tag=getClass().getSimpleName();
	private ListView listView;
	/**
	 * Built with this fragment, registered on the host activity in onCreateView and unregistered
	 * in onDestroy, so both calls go through getActivity().
	 */
	BroadcastReceiver receiver = new MaterialNotReceivingReceiver(this);
	private MaterialNotReceivingAdapter adapter;
	/**
	 * The adapter is handed this same list object, so results must be copied into it in place
	 * rather than by assigning a new list.
	 */
	private List<MaterialRecordListResponseInfo> list=new ArrayList<MaterialRecordListResponseInfo>();
	private PullToRefreshView refreshView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fragment_site_material_notreceiving, container,false);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("notifyFinished");
		getActivity().registerReceiver(receiver, intentFilter);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The request goes out before initViews creates the adapter, and onSuccessCallBack uses
		// adapter, so the reply has to arrive after initViews has run.
		loadData();
		initViews();
	}

	public void initViews() {
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
		listView= (ListView) rootView.findViewById(R.id.material_notreceiving_listview);
		adapter=new MaterialNotReceivingAdapter(getActivity(), list);
		listView.setAdapter(adapter);
	}

	public void loadData() {
		requestMaterialDetails();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(receiver);
	}
	/**
	 * Reused across requests and cleared at the start of each one, so every load sends exactly [0]
	 * rather than a growing list.
	 */
	List<Integer> statusList = new ArrayList<Integer>();

	/**
	 * 发送获取耗材详细信息的请求
	 */
	final void requestMaterialDetails() {
		JSONArray array = new JSONArray();
		final JSONObject object = new JSONObject();
		// The account comes from the saved "app_username" preference and falls back to an empty
		// string when none is stored.
		object.put("jdAccount", PreferenceHelper.getPreferences().getString("app_username", ""));
		object.put("mac", SiteConstants.PHONE_MACC);
		statusList.clear();
		statusList.add(0);	// 0：待签收
		object.put("status", statusList);
		// The server parameter is a one-element JSON array holding this object, sent as text under
		// "param".
		array.add(object);

		SiteNewHttpRequestBean<JSONArray> bean = new SiteNewHttpRequestBean<JSONArray>();
		final HashMap<String, String> map = new HashMap<String, String>();
		map.put("service", "com.jd.las.jdams.phone.action.material.MaterialPhoneAction");
		map.put("method", "getMaterialDetails");
		Logger.debug(tag,"====getMaterialDetails===待签收===param 请求参数："+array.toString());
		map.put("param", array.toString());
		// onSuccessCallBack matches the response tag with endsWith, so this string selects the
		// branch that fills the list.
		bean.setTag("getMaterialDetails");
		bean.setBodyMap(map);
		bean.setCallBack(this);
		bean.setType(101);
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
		// Ends whichever pull-to-refresh indicator, header or footer, is still running;
		// refreshView is only set once initViews has run.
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
		Logger.debug(this.tag," onFailureCallBack==="+failureMsg);
		Toast toast = Toast.makeText(getActivity(),"网络异常或当前无网络，请稍后再试" , Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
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
		// Two layers of status apply: the gateway wrapper must report code 0, then the JSON in its
		// data field must carry code 200. Any other gateway code shows a generic toast, and any
		// other inner code shows the server's "message" text.
		if (wgResponse.getCode() == 0) {
			String data = wgResponse.getData();
			Logger.debug(this.tag,"====data:"+data);
			JSONObject json = (JSONObject) JSONObject.parse(data);
			if (json.getInteger("code")== 200) {
				if (tag.endsWith("getMaterialDetails")){
					String newdata=json.getString("data");
					// Clear plus addAll keeps the adapter's list reference; for example, a data
					// field of "[]" empties the list and the adapter then shows no rows.
					list.clear();
					list.addAll(JsonUtil.parseArray(newdata, MaterialRecordListResponseInfo.class));
					adapter.notifyDataSetChanged();
				}
			}else {
				Logger.debug(this.tag,"===获取失败:==="+wgResponse.getCode()+":"+wgResponse.getMsg());
				Toast toast = Toast.makeText(getActivity(),"请求待签收数据失败，"+json.getString("message"), Toast.LENGTH_LONG);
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
}
