/*
 * Receives the handwriting dialog's result and sets the signature screen's activity result.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.com.belnovio.pki.api.android.ext.handwrite.HWDialogListener;
import cn.com.belnovio.pki.api.android.ext.handwrite.HWResult;
import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;

import java.util.ArrayList;

/**
 * 手写板点“确定”后的结果：0 为签名已保存，把订单在联系客户列表里的位置带回上一页（OrderContactBeanIndex）；
 * 其他值为保存失败的错误码
 */
class SignPadListener implements HWDialogListener {

	private final ElecSignActivity activity;
	private final ArrayList<OrderInfo> orders;

	SignPadListener(ElecSignActivity activity, ArrayList<OrderInfo> orders) {
		this.activity = activity;
		this.orders = orders;
	}

	@Override
	public void refreshActivity(HWResult resultObject) {
		if (resultObject != null && resultObject.getResult() == 0) {
			Toast.makeText(activity, "签名成功", Toast.LENGTH_SHORT).show();
			Intent data = new Intent();
			// Sends back the order's position in the contact list, so the previous screen can
			// update that row.
			data.putExtra("OrderContactBeanIndex", activity.orderIndex);
			if (orders != null && !orders.isEmpty()) {
				// Only the first order's id is returned, even when several orders were signed.
				data.putExtra("orderId", orders.get(0).getOrderId());
			}
			activity.setResult(Activity.RESULT_OK, data);
		} else {
			// A null result is reported as code -1; no activity result is set on this path.
			int code = resultObject == null ? -1 : resultObject.getResult();
			Toast.makeText(activity, "签名保存失败(" + code + ")", Toast.LENGTH_SHORT).show();
		}
	}
}
