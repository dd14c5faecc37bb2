/*
 * List adapter for supplier delivery mail logs. The parent MessageAdapter does all the work, and
 * this subclass only passes the context and list to it.
 */
package com.jd.mrd.jdhelp.function.tc.returngoodmessage.adapter;

import android.content.Context;
import com.jd.transportation.mobile.api.suppliercustomer.dto.SupplierDeliveryMailLog;
import java.util.List;
import com.jd.mrd.jdhelp.tc.function.returngoodmessage.adapter.MessageAdapter;

/**
 * 退货消息列表（同 TC 模块的 MessageAdapter）。
 */
public class MailLogListAdapter extends MessageAdapter {

	public MailLogListAdapter(Context context, List<SupplierDeliveryMailLog> mailLogs) {
		super(context, mailLogs);
	}
}
