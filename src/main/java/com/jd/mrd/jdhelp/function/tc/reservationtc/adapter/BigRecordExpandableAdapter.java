package com.jd.mrd.jdhelp.function.tc.reservationtc.adapter;

import android.content.Context;

import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BigRecordBean;

import java.util.ArrayList;

/**
 * TC 大件预约明细的分组列表：每组为一张采购单，组内为商品（同 BigRecordAdapter）。
 */
public class BigRecordExpandableAdapter extends BigRecordAdapter {

	public BigRecordExpandableAdapter(Context context, ArrayList<BigRecordBean> bigRecordList) {
		super(context, bigRecordList);
	}
}
