/*
 * Shows a dialog with an uploaded order's receipt details when a row on the uploaded page is
 * tapped. The adapter posts MSG_SHOW_ORDER with the OrderInfo, and the text is built here on the
 * main thread.
 */
package com.jd.mrd.jdhelp.express3pl.fragment;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;

import com.jd.mrd.jdhelp.express3pl.adapter.OrderUploadedAdapter;

import java.text.DecimalFormat;

/**
 * 已上传页的界面消息：点一行时弹出该订单的签收详情
 */
class UploadedHandler extends Handler {

	private final OrderUpLoadedFragment fragment;

	UploadedHandler(OrderUpLoadedFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes, a missing order object and an activity that is closing are all
		// ignored, so no dialog is opened on a window that is going away.
		if (msg.what != OrderUploadedAdapter.MSG_SHOW_ORDER || !(msg.obj instanceof OrderInfo)
				|| fragment.mActivity == null || fragment.mActivity.isFinishing()) {
			return;
		}
		OrderInfo order = (OrderInfo) msg.obj;
		StringBuilder text = new StringBuilder();
		// nullToEmpty keeps StringBuilder from writing the word "null" for missing fields.
		text.append("收件人：").append(nullToEmpty(order.getRecievePerson())).append('\n');
		text.append("电话：").append(nullToEmpty(order.getTelephone())).append('\n');
		text.append("地址：").append(nullToEmpty(order.getAddress())).append('\n');
		text.append("件数：").append(order.getCount()).append('\n');
		// The amount always has two decimals: 12.5 shows as 12.50 and 3 as 3.00.
		text.append("金额：").append(new DecimalFormat("0.00").format(order.getSumMoney())).append('\n');
		text.append("签收时间：").append(nullToEmpty(order.getSignInTime()));
		new AlertDialog.Builder(fragment.mActivity)
				.setTitle(order.getOrderId())
				.setMessage(text.toString())
				.setPositiveButton("确定", null)
				.show();
	}

	private static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}
}
