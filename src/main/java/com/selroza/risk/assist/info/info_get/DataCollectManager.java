package com.selroza.risk.assist.info.info_get;

public class DataCollectManager {
	public static com.selroza.risk.assist.info.info_get.InfoGetModel.DeviceInfo initData(android.content.Context context) {
		return null;
	}

	public static void initDataSync(android.content.Context context, com.selroza.risk.assist.info.info_get.DataCollectManager.InitDataSyncCallback arg1) {
	}

	public static class InitDataSyncCallback {
		public void onFinish(int code, com.selroza.risk.assist.info.info_get.InfoGetModel.DeviceInfo infoDao) {
		}
	}
}
