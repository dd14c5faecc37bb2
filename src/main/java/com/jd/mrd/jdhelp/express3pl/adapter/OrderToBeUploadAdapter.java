/*
 * Chooses a to-be-uploaded row's state label from the order's result code: the two listed codes
 * give "待上报", any other code gives a failure label with the code, and no code gives "未上传".
 */
package com.jd.mrd.jdhelp.express3pl.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;

import java.util.List;

/**
 * 待上传的签收订单：上传过但失败的显示返回码；签名数据已上传、待上报电子签收的显示“待上报”
 */
public class OrderToBeUploadAdapter extends SignOrderAdapter {

	public OrderToBeUploadAdapter(Context context, List<OrderInfo> list, Handler handler) {
		super(context, list, handler);
	}

	@Override
	protected String getStateText(OrderInfo order) {
		String code = order.getResultCode();
		if (TextUtils.equals(code, "210001") || TextUtils.equals(code, "210005")) {
			return "待上报";
		}
		// A code stored as the text "null" counts as no code.
		if (!TextUtils.isEmpty(code) && !"null".equals(code)) {
			return "上传失败(" + code + ")";
		}
		return "未上传";
	}
}
