/*
 * Builds and shows the order-status filter popup. showScreenPopup fills two parallel lists,
 * display labels and status codes, in the same order and hands both to ScreenPopup. The popup is
 * then anchored below the title-bar filter button. The row index a user taps therefore maps back
 * to its status code.
 */
package com.jd.mrd.jdmobileeclp.util;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.constant.CarrierRouteStatusEnum;
import com.jd.mrd.jdmobileeclp.view.ScreenPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出框
 */
public class PopupUtils {

	/**
	 * 全部状态的值
	 */
	public static final String STATUS_ALL = "-1";

	/**
	 * 在标题栏的筛选按钮下显示订单状态筛选框：第一行为 allLabel（全部），其后为各状态。
	 */
	public static ScreenPopup showScreenPopup(Activity activity, Handler handler, String allLabel) {
		List<String> labels = new ArrayList<String>();
		List<String> statuses = new ArrayList<String>();
		labels.add(allLabel);
		// Row 0 always pairs the all label with STATUS_ALL, so enum statuses start at index 1.
		statuses.add(STATUS_ALL);
		for (CarrierRouteStatusEnum status : CarrierRouteStatusEnum.getCarrierRouteStatusEnum()) {
			labels.add(status.getValue());
			statuses.add(String.valueOf(status.getKey()));
		}
		ScreenPopup popup = new ScreenPopup(activity, handler, labels, statuses);
		View anchor = activity.findViewById(IdRes.lv_bar_titel_screen);
		// Falls back to the window's decor view when the current layout has no filter button, so
		// the popup still appears.
		if (anchor == null) {
			anchor = activity.getWindow().getDecorView();
		}
		popup.showAsDropDown(anchor);
		return popup;
	}
}
