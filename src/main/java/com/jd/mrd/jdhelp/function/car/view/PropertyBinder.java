/*
 * Attaches to one vehicle-code input box and acts when the box loses focus with non-blank text. It
 * resets the text colour to black, tells the optional listener which box holds which code, then
 * sends a checkVehicleCode request to the gateway. The response goes to the context itself as the
 * HTTP callback, tagged with the method name so the callback can tell it apart. If the context is
 * not a callback, no request is sent.
 */
package com.jd.mrd.jdhelp.function.car.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.http.TCHttpRequestBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.request.RequestSender;

import java.util.HashMap;

/**
 * 绑定一个车辆编码输入框：输入框失去焦点且有内容时，通知监听者（记下待校验的编码），
 * 并向网关发送 checkVehicleCode 校验请求，结果回到界面（context 须实现 IHttpCallBack）。
 */
public class PropertyBinder implements View.OnFocusChangeListener {

	/** 车辆编码校验服务 */
	public static final String VEHICLE_SERVICE = "com.jd.transportation.mobile.api.basic.VehicleService";
	public static final String CHECK_METHOD = "checkVehicleCode";

	private final Context context;
	private final AddPropertyEditText editText;
	private PropertyInputListener listener;

	public PropertyBinder(Context context, AddPropertyEditText editText) {
		this.context = context;
		this.editText = editText;
		// Takes over the box's focus listener, replacing any listener set earlier.
		editText.setOnFocusChangeListener(this);
	}

	public void setListener(PropertyInputListener listener) {
		this.listener = listener;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus does nothing; only leaving the box triggers the check.
		if (hasFocus) {
			return;
		}
		String code = editText.getText().toString().trim();
		// Blank or whitespace-only input is ignored, so there is no listener call and no request.
		if (TextUtils.isEmpty(code)) {
			return;
		}
		// Restores black text before the new check starts.
		editText.setTextColor(Color.BLACK);
		if (listener != null) {
			listener.onPropertyInput(editText, code);
		}
		check(code);
	}

	private void check(String code) {
		if (!(context instanceof IHttpCallBack)) {
			return;
		}
		JSONArray params = new JSONArray();
		// The single code goes into a JSON array; for example, the code AB123 is sent as the param
		// value ["AB123"].
		params.add(code);
		HashMap<String, String> body = new HashMap<String, String>();
		body.put("service", VEHICLE_SERVICE);
		body.put("method", CHECK_METHOD);
		body.put("param", params.toJSONString());
		TCHttpRequestBean<String> request = new TCHttpRequestBean<String>();
		request.setBodyMap(body);
		request.setCallBack((IHttpCallBack) context);
		request.setTag(CHECK_METHOD);
		request.setType(101);
		RequestSender.sendRequest(request, context);
	}
}
