/*
 * ReservationRecordAdapter preset with tcDestination true, so each row's destination text comes
 * from getTcName instead of getWhName.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.adapter;

import android.content.Context;

import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReservationRecordBean;

import java.util.List;

/**
 * TC 预约记录适配器：目的地显示 TC 名称（见 ReservationRecordAdapter）
 */
public class RecordAdapter extends ReservationRecordAdapter {

	public RecordAdapter(Context context, List<ReservationRecordBean> recordList) {
		super(context, recordList, true);
	}
}
