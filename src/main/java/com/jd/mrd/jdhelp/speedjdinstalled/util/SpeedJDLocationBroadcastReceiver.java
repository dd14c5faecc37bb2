/*
 * Broadcast receiver whose onReceive is empty, so every intent it gets is ignored.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SpeedJDLocationBroadcastReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
