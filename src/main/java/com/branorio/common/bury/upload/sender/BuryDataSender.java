// Stand-in for the upload of tracked events (bury data) to the payment SDK's event-tracking
// server, which can't be had here: the events are not sent anywhere, and a stored event list is
// not resent.
package com.branorio.common.bury.upload.sender;

import android.content.Context;

import java.util.ArrayList;

/**
 * 埋点数据上报
 */
public class BuryDataSender {

	/**
	 * 上报一条埋点
	 *
	 * @param context 上下文
	 * @param buryData 埋点数据（JSON）
	 */
	public void send(Context context, String buryData) {
	}

	/**
	 * 补报本地保存的埋点
	 *
	 * @param context 上下文
	 * @param buryData 本条埋点数据（JSON）
	 * @param storedList 本地保存的埋点列表
	 */
	public void sendBuryData(Context context, String buryData, ArrayList storedList) {
	}
}
