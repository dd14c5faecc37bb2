/*
 * Offers three static, deprecated calls that reach a server over HTTP and pass the result back
 * through caller callbacks. getDeviceId returns a device id, cached in shared preferences after
 * the first server reply. transport and unregister post form fields, parse the JSON reply and
 * Base64-decode its UAF message. They then hand that message to FidoSDK, which answers through two
 * Handlers, one for the result and one for an error code. The Handlers use the no-argument
 * constructor, so these methods must run on a thread that has a Looper.
 */
package com.fenrelin.fidosdk.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.com.dalrevex.fido.FidoSDK;
import cn.com.dalrevex.fido.bean.uafclient.UAFMessage;

import com.fenrelin.fidosdk.bean.request.AuthReq;
import com.fenrelin.fidosdk.bean.response.AuthResp;
import com.fenrelin.fidosdk.bean.response.DeregResp;
import com.fenrelin.fidosdk.http.HttpUtils;
import com.fenrelin.fidosdk.sdk.FidoService;
import com.fenrelin.fidosdk.utils.Base64Util;
import com.fenrelin.fidosdk.utils.DeviceUtil;
import com.fenrelin.fidosdk.utils.GsonUtil;
import com.fenrelin.fidosdk.utils.PackageUtil;
import com.fenrelin.fidosdk.utils.ShareUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FidoServiceOld {
	/**
	 * The private constructor stops instances from being made; every member is static.
	 */
	private FidoServiceOld(){}

	/**1获取DeviceId**/
	@Deprecated
	public static void getDeviceId(final Activity activity, String url
			, final FidoService.IQueryDeviceIdCallback deviceIdCallback)
	{
		// A missing entry reads as the "" default, so the check below treats "never fetched" and
		// "empty" the same way.
		String deviceId = (String) ShareUtil.getParam(activity, "deviceId", "");

		// A cached id is returned at once, on the caller's thread, with no network call and no
		// onPreOperation/onEndOperation pair.
		if(deviceId != null && !deviceId.equals(""))
		{
			deviceIdCallback.onQueryDeviceIdResponse(deviceId);
			return;
		}

		deviceIdCallback.onPreOperation();

		java.util.Map<String,String> paramMap = new java.util.HashMap<String,String>();
		paramMap.put("deviceStr", DeviceUtil.getDeviceInfoRobust(activity));

		HttpUtils.postFrom(url, paramMap, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                deviceIdCallback.onEndOperation();
                deviceIdCallback.onQueryDeviceIdFailure(e);
            }

            @Override
            public void onResponse(String deviceeID, int id) {
                // onEndOperation is called before the result, so the caller can close its progress
                // state first.
                deviceIdCallback.onEndOperation();
                deviceIdCallback.onQueryDeviceIdResponse(deviceeID);
                ShareUtil.setParam(activity, "deviceId", deviceeID);
            }
        });
	}

	/**2请求transport数据，处理并返回给调用方**/
	@Deprecated
	public static void transport(final Activity activity, String url
			, String USERNAME
			, final FidoService.ITransportCallback transportCallback
			, final FidoService.IStatusCodeCallback statusCodeCallback)
	{
		final String packageName = PackageUtil.getPackageName(activity);

		java.util.Map<String,String> paramMap = new java.util.HashMap<String,String>();
		paramMap.put("appPackageName", packageName);
		paramMap.put("userName", USERNAME);
		// Both flags are always sent as the literal "true".
		paramMap.put("transaction", "true");
		paramMap.put("stepup", "true");

		transportCallback.onPreOperation();

		// Wraps the SDK's protocol message in AuthReq and serialises it with Gson's default field
		// names (caseType 1), giving JSON with a "resp" key.
		Handler transResponseCallbackkk = new Handler()
		{
			public void handleMessage(Message msg)
			{
				UAFMessage desUafMessage = (UAFMessage)msg.obj;
				String desResp = desUafMessage.uafProtocolMessage;

				AuthReq authReq = new AuthReq();
				authReq.resp = desResp;
				String netData = GsonUtil.toJson(authReq,1);

				transportCallback.onTransportResponse(netData);
			}
		};

		// Reads the SDK error as a short under "ERROR" and maps it to a smaller status code for
		// the caller.
		Handler transportErrCallbackkk = new Handler()
		{
			public void handleMessage(Message msg)
			{
				Bundle data = msg.getData();
				short sError = data.getShort("ERROR");

				if(transportCallback != null) {
					transportCallback.onEndOperation();
				}

				// 0x99 ends the operation with no status reported at all.
				if (sError == 0x99) {
					return;
				}

				// k stays -1 for any code not listed. For example, 0x24 gives 1, 0x16 gives 8 and
				// 0x10 gives 10.
				int k = -1;
				if (sError == 0) {
					k = 0;
				} else if (sError == 0x23 || sError == 0x24 || sError == 0x30 || sError == 0x31 || sError == 0x32) {
					k = 1;
				} else if (sError == 0x11 || sError == 0x22) {
					k = 2;
				} else if (sError == 0x20 || sError == 0x21) {
					k = 3;
				} else if (sError == 0x13) {
					k = 4;
				} else if (sError == 0x14 || sError == 0x15 || sError == 0x17 || sError == 0xff) {
					k = 5;
				} else if (sError == 0x12) {
					k = 6;
				} else if (sError == 0x3) {
					k = 7;
				} else if (sError == 0x16) {
					k = 8;
				} else if (sError == 0x10) {
					k = 10;
				}
				// Code 0 maps to k = 0 and reports nothing. Unlisted codes report -1, except 5,
				// which becomes 500; so 7 reports -1.
				if (k != 0) {
					if(k == -1 && sError == 5)
					{
						k = 500;
					}
					statusCodeCallback.statusCode((short) k);
				}
			}
		};

		HttpUtils.postFrom(url, paramMap, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                transportCallback.onEndOperation();
                transportCallback.onTransportFailure(e);
            }

			@Override
			public void onResponse(String netData, int id) {
				AuthResp authResp = GsonUtil.parseJson(netData, AuthResp.class);
				// A server "error" reply is reported as status 4, with no exception passed.
				if (authResp.response.equals("error")) {
					transportCallback.onEndOperation();
					statusCodeCallback.statusCode((short) 4);
					return;
				}
				// The fidoauth field holds the UAF message in Base64; the decoded text goes to the
				// SDK as is.
				String desData = Base64Util.decodeBase64String(authResp.fidoauth);
				UAFMessage desUafMessage = new UAFMessage();
				desUafMessage.uafProtocolMessage = desData;
				FidoSDK.getInstance(activity).processUAFOperation
					(desUafMessage,transResponseCallbackkk,transportErrCallbackkk);
			}
        });
	}

	/**3请求注销数据，交由FIDO SDK处理并返回给调用方**/
	@Deprecated
	public static void unregister(final Activity activity, String url, String USERNAME
			, final FidoService.IUnRegistCallback unregisterCallback)
	{
		String packageName = PackageUtil.getPackageName(activity);
		Map<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("appPackageName", packageName);
		paramMap.put("userName",USERNAME);

		// Unlike transport, the raw protocol message goes straight to the caller, without an
		// AuthReq wrapper.
		Handler transResponseCallbackk = new Handler(){
			public void handleMessage(Message msg){
				UAFMessage desUafMessage = (UAFMessage)msg.obj;
				String desResp = desUafMessage.uafProtocolMessage;
				unregisterCallback.onUnRegistResponse(desResp);
			}
		};
		// 0x99 and 0 are ignored; any other code becomes an Exception whose message carries the
		// numeric code.
		Handler transportErrCallbackk = new Handler() {
			public void handleMessage(Message msg) {
				Bundle data = msg.getData();
				short sError = data.getShort("ERROR");
				if (sError == (short) 0x99) {
					return;
				}
				if (sError != 0) {
					unregisterCallback.onUnRegistFailure(new Exception("UAF error " + sError));
				}
			}
		};

		HttpUtils.postFrom(url, paramMap, new StringCallback() {
			@Override
			public void onResponse(String userStr, int id) {
				DeregResp deregResp = GsonUtil.parseJson(userStr, DeregResp.class);
				// The server's own error text is passed on as the Exception message.
				if (deregResp.response.equals("error")) {
					unregisterCallback.onUnRegistFailure(new Exception(deregResp.error));
					return;
				}
				String desData = Base64Util.decodeBase64String(deregResp.fidodereg);
				UAFMessage desUafMessage = new UAFMessage();
				desUafMessage.uafProtocolMessage = desData;
				// Sets the UNREGIST marker in additionalData, which transport leaves unset.
				desUafMessage.additionalData = "UNREGIST";
				FidoSDK.getInstance(activity).processUAFOperation(desUafMessage,transResponseCallbackk,transportErrCallbackk);
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				unregisterCallback.onUnRegistFailure(e);
			}
		});
	}
}
