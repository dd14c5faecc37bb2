/*
 * Uploaded-page adapter that labels every row "已上传" and, on top of the base binding, makes a row
 * click post MSG_SHOW_ORDER with that row's order to the page handler.
 */
package com.jd.mrd.jdhelp.express3pl.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;

import java.util.List;

/**
 * 已上传的签收订单。点一行时发 MSG_SHOW_ORDER（obj 为该订单）给页面的 handler 显示详情。
 */
public class OrderUploadedAdapter extends SignOrderAdapter {

	/** 显示订单详情，obj 为 OrderInfo */
	public static final int MSG_SHOW_ORDER = 1;

	public OrderUploadedAdapter(Context context, List<OrderInfo> list, Handler handler) {
		super(context, list, handler);
	}

	@Override
	protected String getStateText(OrderInfo order) {
		return "已上传";
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position check skips the click if the list shrank after the row was bound,
				// since getItem would throw for a stale index.
				if (handler != null && position < getCount()) {
					Message msg = handler.obtainMessage(MSG_SHOW_ORDER, getItem(position));
					handler.sendMessage(msg);
				}
			}
		});
		return view;
	}
}
