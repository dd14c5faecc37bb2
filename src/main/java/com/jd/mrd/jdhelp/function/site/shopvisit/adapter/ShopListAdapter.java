/*
 * Public subclass of CreateNewPlanAdapter that passes shops and the handler through, and adds a
 * method to redraw the rows after the selection changes.
 */
package com.jd.mrd.jdhelp.function.site.shopvisit.adapter;

import android.content.Context;
import android.os.Handler;
import com.jd.las.jdams.phone.info.common.ShopInfo;
import java.util.List;
import com.jd.mrd.jdhelp.site.shopvisit.adapter.CreateNewPlanAdapter;

/**
 * 新建拜访计划时的门店列表（同站点模块的 CreateNewPlanAdapter）。
 */
public class ShopListAdapter extends CreateNewPlanAdapter {

	public ShopListAdapter(Context context, List<ShopInfo> shops, Handler handler) {
		super(context, shops, handler);
	}

	/** 选中状态变化后刷新列表 */
	public void refreshSelection() {
		// Redraws the visible rows from the same data; the selection itself is not changed here.
		notifyDataSetChanged();
	}
}
