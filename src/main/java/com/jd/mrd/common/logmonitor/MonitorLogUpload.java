/*
 * Uploads monitor log records to the server. init stores the application and names, then snapshots
 * device details gathered by ParamInfoHolder into a base list of fields. Each logDebug or logInfo
 * call whose ClientConfig switch is on copies that list, appends the message, level, tag and
 * coordinates, and posts the result from a new thread. Call init before logging; otherwise records
 * carry no device, app or user fields.
 */
package com.jd.mrd.common.logmonitor;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.jd.mrd.common.http.HttpUtil;
import com.jd.mrd.common.msg.ClientConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 日志监控
 * 
 */
public class MonitorLogUpload {

	private static MonitorLogUpload instance;

	private String userName;

	/**
	 * These base fields are prepended to every uploaded record.
	 */
	private List<NameValuePair> params = new ArrayList<NameValuePair>();

	private String appName;

	private Application application;

	private MonitorLogUpload() {

	}

	public static MonitorLogUpload getInstance() {
		if (instance == null) {
			synchronized (MonitorLogUpload.class) {
				if (instance == null) {
					instance = new MonitorLogUpload();
				}
			}
		}
		return instance;
	}

	/**
	 * @param ap
	 * @param userName
	 * @param appName
	 */
	public void init(Application ap, String userName, String appName) {
		this.application = ap;
		this.userName = userName;
		this.appName = appName;
		// A fresh list means a second init replaces the base fields instead of appending a second
		// copy of them.
		this.params = new ArrayList<NameValuePair>();
		/**
		 * 采集设备信息
		 */
		ParamInfoHolder.getInstance().collectDeviceInfo(ap);
		/**
		 * 保存设备信息到params列表
		 */
		ParamInfoHolder piHolder = ParamInfoHolder.getInstance();
		// The list keeps the ParamInfo objects held right now; the holder's setters install new
		// objects, so later changes there are not seen here.
		params.add(piHolder.getPackageName());
		params.add(piHolder.getAppVersion());
		params.add(piHolder.getCodeVersion());
		params.add(piHolder.getDeviceImei());
		params.add(piHolder.getDeviceImsi());
		params.add(piHolder.getDeviceMode());
		params.add(piHolder.getIpAddress());
		params.add(piHolder.getOsName());
		params.add(piHolder.getOsVersion());
		params.add(piHolder.getDeviceScreen());
		params.add(new ParamInfo("appName", appName));
		params.add(new ParamInfo("userName", userName));
	}

	/**
	 * 上传debug级别的日志
	 * @param message  日志内容
	 * @param methodName 日志的tag标签
	 */
	public void logDebug(String message,String methodName) {
		if(ClientConfig.debugLogEnabled){
			// Latitude and longitude are sent as "0" for every debug and info record.
			List<NameValuePair> dataList = buildLogParams(this.application,
					message, MonitorLogLevel.EXCEPTION_LEVEL_DEBUG, methodName, "0", "0");
			uploadLog(dataList);
		}

	}
	/**
	 * 上传info级别的日志
	 * @param message  日志内容
	 * @param methodName 日志的tag标签
	 */
	public void logInfo(String message,String methodName) {

		if(ClientConfig.infoLogEnabled){
			List<NameValuePair> dataList = buildLogParams(this.application,
					message, MonitorLogLevel.EXCEPTION_LEVEL_INFO, methodName, "0", "0");
			uploadLog(dataList);
		}

	}

	/**
	 * 按级别上传日志：level 为 MonitorLogLevel.EXCEPTION_LEVEL_DEBUG 时同 logDebug，其他同 logInfo，
	 * 日志的tag标签为 level
	 * @param level  日志级别
	 * @param message  日志内容
	 */
	public void log(String level, String message) {
		// For example, log("debug", m) becomes logDebug(m, "debug"), while log("warn", m) becomes
		// logInfo(m, "warn") and is therefore gated by infoLogEnabled.
		if (MonitorLogLevel.EXCEPTION_LEVEL_DEBUG.equals(level)) {
			logDebug(message, level);
		} else {
			logInfo(message, level);
		}
	}

	/**
	 * Base fields go first, so per-record fields follow the device fields in posted order. Any
	 * exception while adding leaves a partly filled list, which is still returned.
	 */
	private ArrayList<NameValuePair> buildLogParams(Context context, String message,
			String level, String methodName, String lat, String lng) {
		ArrayList<NameValuePair> dataList = new ArrayList<NameValuePair>();
		try {

			dataList.addAll(this.params);
			dataList.add(new ParamInfo("exception", message));
			dataList.add(new ParamInfo("exceptionLevel", level));
			dataList.add(new ParamInfo("methodName", methodName));
			dataList.add(new ParamInfo("deviceLat",lat));
			dataList.add(new ParamInfo("deviceLng", lng));
		} catch (Exception e) {
		}
		return dataList;
	}


	private void uploadLog(final List<NameValuePair> params) {
		// The server is chosen by useOnlineServer at the moment of each upload, not at init.
		final String url = ClientConfig.getMrdUrl(ClientConfig.useOnlineServer)
				+ "/crash/handleException";

		// Each record gets its own thread. Nothing waits for it, retries it or limits how many run
		// at once, and an IOException is only printed.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String msg = HttpUtil.post(url, params);
					Log.v(HttpUtil.class.getSimpleName(), "msg ="+msg);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		t.start();
	}

}
