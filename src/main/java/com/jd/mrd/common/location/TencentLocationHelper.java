/*
 * Wraps the Tencent location manager as a base class. Subclasses implement the three abstract
 * callbacks, call startLocationUpdates to register this object as the SDK listener, and receive
 * each fix through onLocationReceived. The autoStop flag is shared state: each start call sets it
 * and every delivered fix reads it. When it is true, the first fix also unregisters the listener,
 * which makes the request one-shot.
 */
package com.jd.mrd.common.location;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public abstract class TencentLocationHelper implements TencentLocationListener {
	private TencentLocationManager locationManager;
	private boolean autoStop;

	public TencentLocationHelper(Context context) {

		// If the SDK returns no manager, start and stop later skip the SDK calls instead of
		// failing.
		locationManager = TencentLocationManager.getInstance(context);

	}

	public void startLocationUpdates(long minTime, boolean autoStop) {
		// Request level 0 is passed through unchanged to the three-argument overload.
		startLocationUpdates(0, minTime, autoStop);
	}

	public void startLocationUpdates(int requestLevel, long minTime, boolean autoStop) {
		this.autoStop = autoStop;
		try {
			// The location SDK on the class path (7.x) has no setAllowCache; its default is used.
			TencentLocationRequest request =
					TencentLocationRequest.create()
							.setRequestLevel(requestLevel)
							.setInterval(minTime);
			if (locationManager != null) {
				locationManager.requestLocationUpdates(request, this);
			}
		} catch (Throwable e) {
			// Catching Throwable rather than Exception also covers Errors thrown while building or
			// sending the request. The subclass hears of the failure only through onRequestFailed.
			e.printStackTrace();
			onRequestFailed();
		}
	}

	public void stopLocationUpdates() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	@Override
	public void onStatusUpdate(String s, int i, String s1) {
		onStatusChanged(s, i, s1);
	}

	@Override
	public void onLocationChanged(TencentLocation tencentLocation, int code,
								  String reason) {
		onLocationReceived(tencentLocation, code, reason);
		// This check runs after the subclass callback, so the subclass always sees the fix before
		// updates are removed.
		if (autoStop) {
			stopLocationUpdates();
		}
	}

	protected abstract void onRequestFailed();

	protected abstract void onLocationReceived(TencentLocation tencentLocation, int code,
											   String reason);

	protected abstract void onStatusChanged(String provider, int i, String s);

}
