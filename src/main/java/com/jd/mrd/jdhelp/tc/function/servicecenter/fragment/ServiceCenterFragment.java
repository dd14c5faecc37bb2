/*
 * Shows a list of transfer centers for one service type, which is read from the fragment
 * arguments. The lifecycle is ordered: onAttach stores the activity, onCreateView inflates the
 * layout, and onActivityCreated runs initView, initData and setListener. initData needs both the
 * list view and the activity. Type 0 asks TCSendRequestControl for the list, with this fragment
 * receiving the HTTP callbacks. Any other case fills a fixed list. Both paths change the one list
 * shared with the adapter in place and then tell the adapter to refresh.
 */
package com.jd.mrd.jdhelp.tc.function.servicecenter.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.bean.TransferCenterResponse;
import com.jd.mrd.jdhelp.tc.function.servicecenter.adapter.ServiceCenterListAdapter;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.transportation.mobile.api.basic.dto.TransferCenterInfo;

import java.util.ArrayList;
import java.util.List;

public class ServiceCenterFragment extends BaseFragment implements IHttpCallBack {

	/**
	 * Set in onAttach and used as the Context for the adapter, the request and toasts.
	 */
	public Activity activity;

	private View rootView;


	private ListView listView;

	private ServiceCenterListAdapter adapter;

	/**
	 * Handed to the adapter by reference, so it must be changed in place with clear and add, never
	 * replaced, or the adapter would keep showing the old list.
	 */
	private List<TransferCenterInfo> transferCenters = new ArrayList<>();


	private String tag = this.getClass().getSimpleName();


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_service_center_small,
				container, false);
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
	public void setListener() {

	}
	@Override
	public void initView(Bundle savedInstanceState) {
		listView = (ListView) rootView.findViewById(R.id.lview_service_center);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		adapter = new ServiceCenterListAdapter(activity, transferCenters);
		listView.setAdapter(adapter);
		Bundle data = getArguments();
		// Null arguments fall through to the fixed list. Arguments without the key still give
		// getInt 0, which leads to the network request.
		if (data != null && data.getInt("serviceType") == 0) {
			TCSendRequestControl.requestTcList(activity, this);
		} else {
			loadDefaultCenters();
		}
	}


	// Fixed list of transfer centers shown when no request is made
	private void loadDefaultCenters(){
		// Clearing first means a repeated call rebuilds the nine entries instead of duplicating
		// them.
		transferCenters.clear();
		TransferCenterInfo centerInfo = null;

		centerInfo = new TransferCenterInfo();
		centerInfo.setTransName("北京大件转运中心");
		// The adapter dials only the part before the last dash of these numbers.
		centerInfo.setTransContactTel("4000000000-01009");
		centerInfo.setTransAddress("示例市示例区示例路1号");
		transferCenters.add(centerInfo);
		centerInfo = new TransferCenterInfo();
		centerInfo.setTransName("上海大件转运中心");
		centerInfo.setTransContactTel("4000000000-02109");
		centerInfo.setTransAddress("示例市示例区示例路2号");
		transferCenters.add(centerInfo);
		centerInfo = new TransferCenterInfo();
		centerInfo.setTransName("广州大件转运中心");
		centerInfo.setTransContactTel("4000000000-02009");
		centerInfo.setTransAddress("示例市示例区示例路3号【车辆限17.5M（含）以下】");
		transferCenters.add(centerInfo);
		centerInfo = new TransferCenterInfo();
		centerInfo.setTransName("成都大件转运中心");
		centerInfo.setTransContactTel("4000000000-02809");
		centerInfo.setTransAddress("示例市示例区示例路4号【车辆限17.5M（含）以下】");
		transferCenters.add(centerInfo);
		centerInfo = new TransferCenterInfo();
		centerInfo.setTransName("南京大件转运中心");
		centerInfo.setTransContactTel("4000000000-02509");
		centerInfo.setTransAddress("示例市示例区示例路5号");
		transferCenters.add(centerInfo);
		centerInfo = new TransferCenterInfo();
		centerInfo.setTransName("深圳大件转运中心");
		centerInfo.setTransContactTel("4000000000-075509");
		centerInfo.setTransAddress("示例市示例区示例路6号");
		transferCenters.add(centerInfo);
		centerInfo = new TransferCenterInfo();
		centerInfo.setTransName("武汉大件转运中心");
		centerInfo.setTransContactTel("4000000000-02709");
		centerInfo.setTransAddress("示例市示例区示例路7号");
		transferCenters.add(centerInfo);
		centerInfo = new TransferCenterInfo();
		centerInfo.setTransName("沈阳大件转运中心");
		centerInfo.setTransContactTel("4000000000-02409");
		centerInfo.setTransAddress("示例市示例区示例路8号");
		transferCenters.add(centerInfo);
		centerInfo = new TransferCenterInfo();
		centerInfo.setTransName("西安大件转运中心");
		centerInfo.setTransContactTel("4000000000-02909");
		centerInfo.setTransAddress("示例市示例区示例路9号");
		transferCenters.add(centerInfo);
		// Required because the adapter reads the shared list only when asked to redraw.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onStartCallBack(String phaseId) {
		JDLog.log(tag, "===onStartCallBack==");
	}

	@Override
	public void onFailureCallBack(String desc, String phaseId) {
		// Failure and cancel only log, so the list keeps whatever it held before, empty on first
		// load.
		JDLog.log(tag, "===onFailureCallBack==");
	}

	@Override
	public void onCancelCallBack(String phaseId) {
		JDLog.log(tag, "===onCancelCallBack==");
	}

	@Override
	public <T> void onSuccessCallBack(T response, String phaseId) {
		// The response is assumed to be a TransferCenterResponse; any other type makes this cast
		// throw.
		TransferCenterResponse queryItemResult = (TransferCenterResponse) response;
		// Only a non-null result with code 200 is used. Any other code shows the same retry toast
		// as an empty list.
		if (queryItemResult != null && queryItemResult.getCode() == 200) {
			// An empty page leaves the current list untouched and just shows the toast.
			if (queryItemResult.getListPage().size() > 0) {
				// Replaces whatever the list already holds rather than appending to it.
				transferCenters.clear();
				transferCenters.addAll(queryItemResult.getListPage());
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(activity, "获取不到TC网点信息，请重试！",
						Toast.LENGTH_SHORT).show();

			}
		} else {
			Toast.makeText(activity, "获取不到TC网点信息，请重试！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
