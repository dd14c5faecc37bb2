package com.branorio.common.bury.upload.sender;

public class BuryDataSender {
	public void send(android.content.Context mContext, java.lang.String buryRequestBasePara) {
	}
}
