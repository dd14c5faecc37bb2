/*
 * Receives the in-app location broadcast and forwards its lat and lon extras to the server as a
 * getLocation call stamped with the current time. A lat or lon value may be an empty string when
 * the sender's coordinate was 0.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.location.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.BusinessBean;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.RequestBean;
import com.jd.mrd.network_common.request.RequestExecutor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LocationBroadcastReceiver extends BroadcastReceiver {

	/**
	 * 上传坐标
	 * @param lat
	 * @param lon
	 */
	private void uploadLocation(String lat, String lon) {
		// The body nests a location map of X, Y and time under the "location" key, next to the
		// service and method names.
		Map<String, Object> map = new HashMap<String, Object>();
		Map<String, String> parammap = new HashMap<String, String>();
		map.put("location", parammap);
		map.put("method", "getLocation");
		map.put("service", "com.jd.las.im.appserver.service.gis.LocationService");

		// Latitude is sent as X and longitude as Y.
		parammap.put("X", lat);
		parammap.put("Y", lon);
		long currTime = System.currentTimeMillis();
		Date date = new Date(currTime);
		// The timestamp uses the device's default time zone, for example "2020-01-31 08:05:00".
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateString = formatter.format(date);
		parammap.put("time", dateString);
		RequestBean<BusinessBean> bean = new RequestBean<BusinessBean>(BusinessBean.class);
		bean.setBodyMap(map);
		bean.setShowDialog(false);
		bean.setTypeReference(new LocationTypeReference(this));
		bean.setTag("LocationBroadcastReceiver");
		// The upload is skipped silently when the headers carry neither a pin nor a wsKey.
		if (!TextUtils.isEmpty(bean.getHeaderMap().get(
				"pin"))
				|| !TextUtils.isEmpty(bean.getHeaderMap().get(
						"wsKey"))) {
			// The app instance is passed as the callback target because a receiver has no lasting
			// context of its own.
			RequestExecutor.execute(bean, JdHelpApp.getInstance());
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String lat = intent.getStringExtra("lat");
		String lon = intent.getStringExtra("lon");
		Log.i("info",lat + "====LocationBroadcastReceiver====="+lon);
		uploadLocation(lat,lon);

	}

}
