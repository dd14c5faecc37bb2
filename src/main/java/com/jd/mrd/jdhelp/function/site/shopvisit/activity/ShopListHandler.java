/*
 * Main-thread handler that keeps CreateNewPlanActivity.selectedShopNos in step with checkbox
 * messages from the shop list, mapping each row position to its site number.
 */
package com.jd.mrd.jdhelp.function.site.shopvisit.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 门店勾选消息（obj 为行号）：100 选中时记下门店编号（不重复），101 取消时去掉。
 */
class ShopListHandler extends Handler {

	private final CreateNewPlanActivity activity;

	ShopListHandler(CreateNewPlanActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages without an Integer position are ignored.
		if (!(msg.obj instanceof Integer)) {
			return;
		}
		int position = (Integer) msg.obj;
		// Out-of-range rows are dropped: position 5 with 5 shops in the list is skipped.
		if (position < 0 || position >= activity.shopList.size()) {
			return;
		}
		String siteNo = activity.shopList.get(position).getSite_no();
		// 100 adds the site number only if it is absent, so the list holds no duplicates; codes
		// other than 100 and 101 change nothing.
		if (msg.what == 100) {
			if (!activity.selectedShopNos.contains(siteNo)) {
				activity.selectedShopNos.add(siteNo);
			}
		} else if (msg.what == 101) {
			activity.selectedShopNos.remove(siteNo);
		}
	}
}
