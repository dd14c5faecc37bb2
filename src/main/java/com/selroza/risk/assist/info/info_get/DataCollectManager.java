/*
 * initData is declared to return the InfoGetModel DeviceInfo, not the datacollector one.
 * initDataSync takes a callback whose onFinish receives a code and that model; by default onFinish
 * does nothing.
 */
package com.selroza.risk.assist.info.info_get;

import android.content.Context;

import com.selroza.risk.assist.info.info_get.InfoGetModel.DeviceInfo;

public class DataCollectManager {
	public static DeviceInfo initData(Context context) {
		return null;
	}

	public static void initDataSync(Context context, DataCollectManager.InitDataSyncCallback initDataSyncCallback) {
	}

	public static class InitDataSyncCallback {
		public void onFinish(int code, DeviceInfo infoDao) {
		}
	}
}
