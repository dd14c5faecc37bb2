/*
 * Starts the push connection flow by creating a DeviceTokenClient for the context and issuing its
 * request.
 */
package com.weltetia.jdpush.connect;

import android.content.Context;

import com.weltetia.jdpush.util.DeviceTokenClient;

public class ConnectLauncher {
	static {
		ConnectLauncher.class.getSimpleName();
	}

	public ConnectLauncher() {
	}

	public static void start(Context context) {
		new DeviceTokenClient(context).request();
	}

}
