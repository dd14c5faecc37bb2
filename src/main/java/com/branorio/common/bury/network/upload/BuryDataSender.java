package com.branorio.common.bury.network.upload;

public class BuryDataSender {
	public void sendBuryData(android.content.Context context, java.lang.String toJson, java.util.ArrayList loadBuryList) {
	}
}
