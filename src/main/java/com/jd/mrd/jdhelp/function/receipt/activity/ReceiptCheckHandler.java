/*
 * Binds SelectionHandler to the receipt-cancel check screen's selected and route detail lists, its
 * select text and its order list.
 */
package com.jd.mrd.jdhelp.function.receipt.activity;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.pickup.activity.SelectionHandler;

/**
 * 收货取消确认列表的选择消息（见 SelectionHandler）
 */
class ReceiptCheckHandler extends SelectionHandler {

	ReceiptCheckHandler(ReceiptCancelCheckActivity activity) {
		super(activity, activity.selectedDetails, activity.routeDetails, R.id.tv_receipt_cancel_check_listview_select, R.id.lview_receipt_cancel_check_orderlist);
	}
}
