/*
 * List adapter for transfer center entries. The parent ServiceCenterListAdapter does all the work,
 * and this subclass only passes the context and list to it.
 */
package com.jd.mrd.jdhelp.function.tc.servicecenter.adapter;

import android.content.Context;
import com.jd.transportation.mobile.api.basic.dto.TransferCenterInfo;
import java.util.List;
import com.jd.mrd.jdhelp.tc.function.servicecenter.adapter.ServiceCenterListAdapter;

/**
 * 转运中心列表（同 TC 模块的 ServiceCenterListAdapter）。
 */
public class TransferCenterAdapter extends ServiceCenterListAdapter {

	public TransferCenterAdapter(Context context, List<TransferCenterInfo> transferCenters) {
		super(context, transferCenters);
	}
}
