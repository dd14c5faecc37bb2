/*
 * Order list adapter that passes its context and bill records straight to MyOrderListAdapter and
 * adds nothing of its own.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.adapter;

import android.content.Context;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillInfo;
import java.util.List;
import com.jd.mrd.jdhelp.tc.function.myorder.adapter.MyOrderListAdapter;

/**
 * 运单列表（同 TC 模块的 MyOrderListAdapter）。
 */
public class BusinessBillAdapter extends MyOrderListAdapter {

	public BusinessBillAdapter(Context context, List<BusinessBillInfo> orderList) {
		super(context, orderList);
	}
}
