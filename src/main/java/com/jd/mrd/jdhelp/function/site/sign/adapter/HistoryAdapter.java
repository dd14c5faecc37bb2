/*
 * Sign-in history list adapter that passes its context and signature records straight to
 * SignHistoryAdapter and adds no behaviour of its own.
 */
package com.jd.mrd.jdhelp.function.site.sign.adapter;

import android.content.Context;
import com.jd.las.jdams.phone.info.common.AmsSignature;
import java.util.List;
import com.jd.mrd.jdhelp.site.sign.adapter.SignHistoryAdapter;

/**
 * 签到历史列表（同站点模块的 SignHistoryAdapter）。
 */
public class HistoryAdapter extends SignHistoryAdapter {

	public HistoryAdapter(Context context, List<AmsSignature> items) {
		super(context, items);
	}
}
