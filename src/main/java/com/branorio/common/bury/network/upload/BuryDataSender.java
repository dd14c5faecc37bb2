package com.branorio.common.bury.network.upload;

import android.content.Context;

import java.util.ArrayList;

public class BuryDataSender {
	public void sendBuryData(Context context, String toJson, ArrayList loadBuryList) {
	}
}
