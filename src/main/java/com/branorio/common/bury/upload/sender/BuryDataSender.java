package com.branorio.common.bury.upload.sender;

import android.content.Context;

public class BuryDataSender {
	public void send(Context mContext, String buryRequestBasePara) {
	}
}
