/*
 * Builds a request bean for a named remote function, hands it to RequestSender, and relays the
 * outcome to an IAfinalHttpRequestListener. httpRequestTask nests the caller's post parameters
 * with the SID and LoginName into one encoded param field. It picks the service name from the
 * functionIds list and tags the request with the function id. The anonymous HttpCallback maps
 * success and both kinds of failure onto the listener.
 */
package com.jd.mrd.jdhelp.http;

import android.content.Context;

import com.jd.mrd.jdhelp.base.bean.MultistageRequestBean;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.network_common.request.RequestSender;
import com.jd.mrd.network_common.util.RequestParamEncoder;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;

public class AfinalManager {

	private static String TAG = AfinalManager.class.getSimpleName();

	private static Context mContext;

	private static IAfinalHttpRequestListener mIAfinalHttpRequestListener;

	public static HashSet<String> tagSet = new HashSet<String>();

	public static HashSet<FinalHttp> finalHttpSet = new HashSet<FinalHttp>();

	// 走 AppCourierService 的接口，其余走 AppDispatcherService
	private static List<String> functionIds = new ArrayList<String>(){
		{add("getRevokeDetail");add("queryPickupCarrierReceive");add("queryCourier");add("getRevokePickupDetail");add("saveWayBillPdaAssignmentManual");add("getCourierDetail");}
	};;

	/**
	 * Start and cancel callbacks are left empty, and this method never calls listener.onCancel or
	 * onReLogin.
	 */
	public static void httpRequestTask(final HttpSetting mHttpSetting, Context context,
									   final IAfinalHttpRequestListener listener) {
		MultistageRequestBean multistageRequestBean = new MultistageRequestBean();
		HashMap<String, String> map1 = new HashMap<String, String>();
		Map<String, String> map = new HashMap<String, String>();// 拼接接口参数
		map.put("SID", DeviceUtil.getSid()); // 会话ID
		map.put("LoginName", DeviceUtil.getLoginName()); // 登录名
		map.put("requestContent",mHttpSetting.getPostParams());
		// The three values are encoded together into one string under param, so SID, LoginName and
		// requestContent reach the server nested inside it rather than as separate body fields.
		map1.put("param",RequestParamEncoder.encode(map));
		map1.put("method", mHttpSetting.getFunctionId());
		// This is an exact, case-sensitive list lookup: getCourierDetail goes to
		// AppCourierService, while getCourierdetail or a null id goes to AppDispatcherService.
		if (functionIds.contains(mHttpSetting.getFunctionId())){
			map1.put("service", "com.jd.app.ws.service.AppCourierService");
		}else {
			map1.put("service", "com.jd.app.ws.service.AppDispatcherService");
		}
		multistageRequestBean.setBodyMap(map1);
		multistageRequestBean.setTag(mHttpSetting.getFunctionId());
		multistageRequestBean.setCallBack(new HttpCallback() {
			@Override
			public void onStartCallBack(String tag) {

			}

			@Override
			public <T> void onSuccessCallBack(T t, String tag) {
				// Reports the function id from mHttpSetting rather than the callback tag, though
				// both hold the same value here.
				listener.onSuccess(t, mHttpSetting.getFunctionId());
			}

			@Override
			public void onFailureCallBack(String error, String tag) {
				listener.onError(error);
			}

			@Override
			public void onError(NetworkError networkError, String tag, String flag) {
				// Every network-level error becomes one fixed message, whereas server failures in
				// onFailureCallBack pass their own text through.
				listener.onError("网络不给力~,请检查网络是否可用");
			}

			@Override
			public void  onCancelCallBack(String tag) {

			}

		});
		RequestSender.send(multistageRequestBean, context);
	}

	public abstract interface IAfinalHttpRequestListener {

		public abstract void onSuccess(Object deviceData, String functionId);
		
		public abstract void onError(String message);
		
		public abstract void onCancel();

		void onReLogin(String errcode);
	}

}
