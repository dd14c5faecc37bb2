/*
 * Handler for the contact-customer screen. It refreshes the list on message 3, and on a dialed
 * message it also increments that order's dial count through the activity's waybill service.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.os.Handler;
import android.os.Message;

import com.jd.mrd.jdhelp.express3pl.adapter.ContactCustomerAdapter;
import com.jd.mrd.jdhelp.express3pl.bean.OrderContactBean;

/**
 * 联系客户页的消息：3 刷新列表；拨打过电话时记一次拨打次数并刷新
 */
class ContactListHandler extends Handler {

	private static final int WHAT_REFRESH = 3;

	private final ContactCustomerActivity activity;

	ContactListHandler(ContactCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages that arrive after the page starts finishing, or before the adapter exists, are
		// dropped.
		if (activity.isFinishing() || activity.listAdapter == null) {
			return;
		}
		switch (msg.what) {
		case WHAT_REFRESH:
			activity.listAdapter.notifyDataSetChanged();
			break;
		case ContactCustomerAdapter.MSG_DIALED:
			// The count is only updated when the message carries an order bean and the service
			// exists; the list is refreshed in any case.
			if (msg.obj instanceof OrderContactBean && activity.waybillService != null) {
				activity.waybillService.increaseDialCount(((OrderContactBean) msg.obj).getDeliveryId());
			}
			activity.listAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
