/*
 * Makes the two network calls of liveness detection. getCert stores the application context, sends
 * the package name and device information, and saves the returned cert in a static field.
 * setVerifyReqByBusinessInfo sends one face data string with the same device information and
 * reports loading start, loading stop and the result through the callback. If getCert has not run,
 * a verify request goes out without an app name and with an empty DeviceInfo. Both calls post
 * through LorasHttpUtil and handle the reply in a LorasHttpCallback.
 */
package entity;

import android.content.Context;

import com.fenrelin.sdk.activity.JDCNLiveCallback;

import info_get.DataCollectManager;
import info_get.InfoGetModel.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import utils.LorasHttpCallback;
import utils.LorasHttpUtil;

/**
 * 活体检测的联网部分：取检测证书（cert，供引擎校验帧数据），以及把检测结果提交核验。
 * 服务端应答为 {"code":0,"msg":"","data":{...}}。回调在网络线程上执行。
 */
public class SDKCommon {
	public static final String CERT_URL = "https://face.example/sdk/cmd";
	public static final String VERIFY_URL = "https://face.example/face/verify";
	private static final String FACE_SDK = "JDCNSDK";

	/** 检测证书，getCert 成功后设置 */
	public static String cert = "";

	/**
	 * Set by getCert and read by the verify request and deviceInfo; stays null until getCert runs.
	 */
	private static Context appContext;

	private SDKCommon() {
	}

	/**
	 * 取检测证书：成功时设置 cert 并回调 JDCNLivePrepareSuccess，否则回调 JDCNLivePrepareFail
	 */
	public static void getCert(Context context, final JDCNLiveCallback callback) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		HttpSDKCmdReq req = new HttpSDKCmdReq();
		req.setAppName(appContext.getPackageName());
		req.setFaceSDK(FACE_SDK);
		req.setReqTime(System.currentTimeMillis());
		req.setShieldInfo(deviceInfo());
		LorasHttpUtil.getInstance().request(req.toJson(), CERT_URL, new LorasHttpCallback() {
			@Override
			public void onSuccess(String body) {
				try {
					JSONObject json = new JSONObject(body);
					// A missing code reads as -1. Only code 0 with data.cert present succeeds; a
					// missing data or cert throws JSONException and falls through to the fail
					// callback.
					if (json.optInt("code", -1) == 0) {
						cert = json.getJSONObject("data").getString("cert");
						if (callback != null) {
							callback.JDCNLivePrepareSuccess();
						}
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (callback != null) {
					callback.JDCNLivePrepareFail();
				}
			}

			@Override
			public void onError(int errCode, String errMsg) {
				if (callback != null) {
					callback.JDCNLivePrepareFail();
				}
			}

			@Override
			public void onFailure(int errCode, String errMsg) {
				if (callback != null) {
					callback.JDCNLivePrepareFail();
				}
			}
		});
	}

	/**
	 * 提交检测结果核验：成功回调 JDCNLiveSuccess(票据)，失败回调 JDCNLiveVerifyFail(错误码, 说明)
	 */
	public static void setVerifyReqByBusinessInfo(String faceData, final JDCNLiveCallback callback) {
		HttpFaceVerifyReq req = new HttpFaceVerifyReq();
		List<String> data = new ArrayList<String>();
		data.add(faceData);
		req.setFaceData(data);
		req.setFaceSDK(FACE_SDK);
		req.setShieldInfo(deviceInfo());
		if (appContext != null) {
			req.setAppName(appContext.getPackageName());
		}
		// Loading starts before the request, and every reply path that has a callback stops it
		// before reporting the result, so start and stop stay paired.
		if (callback != null) {
			callback.JDCNLiveStartLoading(0);
		}
		LorasHttpUtil.getInstance().request(req.toJson(), VERIFY_URL, new LorasHttpCallback() {
			@Override
			public void onSuccess(String body) {
				if (callback == null) {
					return;
				}
				callback.JDCNLiveStopLoading(0);
				try {
					JSONObject json = new JSONObject(body);
					int code = json.optInt("code", -1);
					if (code == 0) {
						// Example: {"code":0,"data":{"ticket":"t"}} gives JDCNLiveSuccess("t");
						// {"code":5,"msg":"m"} gives JDCNLiveVerifyFail(5, "m"); a body that is
						// not JSON, or code 0 without data, gives (-1, "invalid response").
						callback.JDCNLiveSuccess(json.getJSONObject("data").optString("ticket", ""));
					} else {
						callback.JDCNLiveVerifyFail(code, json.optString("msg", ""));
					}
				} catch (JSONException e) {
					callback.JDCNLiveVerifyFail(-1, "invalid response");
				}
			}

			@Override
			public void onError(int errCode, String errMsg) {
				if (callback != null) {
					callback.JDCNLiveStopLoading(0);
					callback.JDCNLiveVerifyFail(errCode, errMsg);
				}
			}

			@Override
			public void onFailure(int errCode, String errMsg) {
				if (callback != null) {
					callback.JDCNLiveStopLoading(0);
					callback.JDCNLiveVerifyFail(errCode, errMsg);
				}
			}
		});
	}

	private static DeviceInfo deviceInfo() {
		// Falls back to an empty DeviceInfo when no context is known yet or collection returns
		// null, so every request carries a device info object.
		DeviceInfo info = appContext == null ? null : DataCollectManager.collectDeviceInfo(appContext);
		return info != null ? info : new DeviceInfo();
	}
}
