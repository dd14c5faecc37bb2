/*
 * Sends both scheduling requests through one shared singleton. Both public methods delegate to
 * send and differ only in the service constant: verification goes to CARRIAGEPLAN_SERVICE and
 * commit goes to DRIVERSIGN_SERVICE. send wraps the request fields, the current driver code and
 * the carrier type in a one-element JSON array. It places service, method and that array in a
 * string map and hands a request bean to BaseManagment, which answers through the callback under
 * the given tag.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.model;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.HashMap;

/**
 * 现场调度（挂单/摘单）接口：校验运单（VosQueryWS）、提交调度（VosBusinessWS），参数为运单计划（BillInCarriagePlanDto 的字段）。
 * 结果均按 CommonDto 解析，data 为 json 字符串
 */
public class NetEngineScheduling {

	private final String TAG = getClass().getSimpleName();
	/**
	 * Created eagerly and never replaced; the class keeps no per-request state, so one instance
	 * serves every caller.
	 */
	private static NetEngineScheduling netEngine = new NetEngineScheduling();

	public static NetEngineScheduling getInstance() {
		return netEngine;
	}

	/**
	 * 校验运单能否挂单/摘单
	 */
	public void doWithSchedulingVerify(Context context, SchedulingRequestDto requestDto, String method, String tag, IHttpCallBack callBack) {
		send(context, DeliveryFleetConstants.CARRIAGEPLAN_SERVICE, requestDto, method, tag, callBack);
	}

	/**
	 * 提交挂单/摘单（operateType：1 挂单，2 摘单）
	 */
	public void doWithSchedulingCommit(Context context, SchedulingRequestDto requestDto, String method, String tag, IHttpCallBack callBack) {
		send(context, DeliveryFleetConstants.DRIVERSIGN_SERVICE, requestDto, method, tag, callBack);
	}

	private void send(Context context, String service, SchedulingRequestDto requestDto, String method, String tag, IHttpCallBack callBack) {
		JSONObject requestData = new JSONObject();
		// requestDto must not be null, since its fields are read directly.
		requestData.put("carriagePlanCode", requestDto.carriagePlanCode);
		requestData.put("transbillCode", requestDto.transbillCode);
		requestData.put("operateType", requestDto.operateType);
		// Driver code and carrier type are read from DeliveryFleetBase when send runs, not taken
		// from the dto.
		requestData.put("driverCode", DeliveryFleetBase.getDriverCode());
		requestData.put("carrierType", DeliveryFleetBase.getCarrierType());
		JSONArray param = new JSONArray();
		// The server receives the parameters as an array holding exactly one object, serialised
		// with toString into the param entry.
		param.add(requestData);
		JDLog.debug(TAG, "===" + method + "=== param:" + param);
		// The response is parsed into CommonDto, which is the type SchedulePresenter casts the
		// callback data to.
		DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(CommonDto.class);
		HashMap<String, String> body = new HashMap<String, String>();
		body.put("service", service);
		body.put("method", method);
		body.put("param", param.toString());
		requestBean.setTag(tag);
		requestBean.setBodyMap(body);
		requestBean.setCallBack(callBack);
		requestBean.setType(101);
		BaseManagment.perHttpRequest(requestBean, context);
	}
}
