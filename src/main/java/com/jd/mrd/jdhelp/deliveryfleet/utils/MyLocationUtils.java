/*
 * Performs a one-shot location lookup. getLocation registers this object with the location manager
 * on the main looper. The first outcome, either a failed registration or the first
 * onLocationChanged call, goes through finish. finish unregisters the listener and reports success
 * or error at most once per getLocation call.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.content.Context;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * 单次定位：定位成功或失败后立即停止监听，结果通过 MyLocationInter 回调
 */
public class MyLocationUtils implements TencentLocationListener {

	/**
	 * 定位结果回调
	 */
	public interface MyLocationInter {
		void locationSuccess(TencentLocation location);

		void locationError();
	}

	private final Context context;
	private final MyLocationInter locationInter;
	private TencentLocationManager locationManager;
	/**
	 * Set by the first finish call so later callbacks are ignored; each getLocation call resets
	 * it.
	 */
	private boolean finished;

	public MyLocationUtils(Context context, MyLocationInter locationInter) {
		this.context = context;
		this.locationInter = locationInter;
	}

	/**
	 * 开始定位
	 *
	 * @param requestLevel 定位请求级别（TencentLocationRequest.REQUEST_LEVEL_*），0 只取经纬度
	 */
	public void getLocation(int requestLevel) {
		finished = false;
		locationManager = TencentLocationManager.getInstance(context.getApplicationContext());
		locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
		TencentLocationRequest request = TencentLocationRequest.create()
				.setRequestLevel(requestLevel)
				;
		int error = locationManager.requestLocationUpdates(request, this, Looper.getMainLooper());
		// A non-zero return means the request was not registered, so locationError fires
		// immediately, before any callback.
		if (error != 0) {
			finish(null);
		}
	}

	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		// Any error code other than ERROR_OK drops the location and is reported through
		// locationError.
		finish(error == TencentLocation.ERROR_OK ? location : null);
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}

	/**
	 * A null location means failure. Updates are removed before the callback runs, so a callback
	 * that starts a new lookup is not cut off by this cleanup.
	 */
	private void finish(TencentLocation location) {
		if (finished) {
			return;
		}
		finished = true;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		if (locationInter == null) {
			return;
		}
		if (location != null) {
			locationInter.locationSuccess(location);
		} else {
			locationInter.locationError();
		}
	}
}
