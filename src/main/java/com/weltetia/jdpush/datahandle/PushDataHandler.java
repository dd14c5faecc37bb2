/*
 * Routes server replies by their short command type to handlers that parse the JSON body, update
 * the stored app record and report outcomes to the host app through PushUtils.sendResult.
 * dispatchCommand is the entry point. The bind, unbind and open-message handlers only read STATUS
 * and forward it. The login, token and message cases also touch AppInfoDbUtil, the AppConfig cache
 * and JDPushEventHandler, and the token case marks the record with update status "1" so that a
 * later successful login reply clears it back to "0".
 */
package com.weltetia.jdpush.datahandle;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.weltetia.jdpush.constant.AppConfig;
import com.weltetia.jdpush.constant.Command;
import com.weltetia.jdpush.db.AppInfoDbUtil;
import com.weltetia.jdpush.db.JDPushMsgDbUtil;
import com.weltetia.jdpush.entity.db.AppInfo;
import com.weltetia.jdpush.entity.db.JDPushMsg;
import com.weltetia.jdpush.log.Log;
import com.weltetia.jdpush.util.PushUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDataHandler {
	private static final String TAG = "d";
	private static PushDataHandler instance;

	/**
	 * Lazily builds one shared instance on first use; every handler method here is static and does
	 * not use it.
	 */
	public static PushDataHandler getInstance() {
		if (null == instance) {
			instance = new PushDataHandler();
		}
		return instance;
	}

	// 服务器返回结果，应答协议帧体
	public static void handleOpenMessage(Context context, String retMsg) {

		// 返回为空，停止进行后续业务
		if (TextUtils.isEmpty(retMsg)) {
			return;
		}
		// 解析Json错误，停止进行后续业务
		try {
			JSONObject json = new JSONObject(retMsg);
			// optInt yields 0 when STATUS is absent or not numeric, so a body like {"OTHER":1}
			// logs success and forwards "0".
			int status = json.optInt("STATUS");
			if (status == 0) {
				Log.i(TAG, "OpenMessage sucessed...");
			} else {
				Log.e(TAG, "OpenMessage fail ---> status :" + status);
			}
			PushUtils.sendResult(context, 3,
					String.valueOf(status));
		} catch (JSONException e) {
			Log.e(TAG, "OpenMessage fail ---> parser json fail!");
			return;
		}
	}

	/**
	 * Types that Command.isValid rejects are only logged; a type that passes but has no case below
	 * reaches default and is ignored.
	 */
	public static void dispatchCommand(Context context, short type,
			String retMsg) {
		if (Command.isValid(type)) {
			switch (type) {
			case 2013:
				handleBindResponse(context, retMsg);
				break;
			case 2015:
				handleUnBindResponse(context, retMsg);
				break;
			case 2017:
				handleOpenMessage(context, retMsg);
				break;
			// Login reply: on STATUS 0 it starts the heartbeat and, if the stored record still
			// carries update status "1", refreshes the app and OS versions and update time and
			// saves the record with "0".
			case 2003: {
				if (!TextUtils.isEmpty(retMsg)) {
					try {
						JSONObject json = new JSONObject(retMsg);
						int status = json.optInt("STATUS");
						if (status == 0) {
							// 启动心跳
							HeartBeatManager.openOrCloseHeartBeat2(context,
									true);
							Log.d(TAG, "App Login sucessed !");
							// findAppByAppid also replaces the AppConfig cache with the row it
							// reads, so the app id is read from the cache before the lookup
							// overwrites it.
							AppInfo appInfo = AppInfoDbUtil.getInstance(
									context).findAppByAppid(
									AppConfig.getInstance().getAppInfo()
											.getAppId());
							// 检测更新标记
							// 更新状态(1表示状态不正确,需要更新到服务器)(0表示状态正确，不需要更新到服务器)
							String updStatus = appInfo.getUpdateStatus();
							if (TextUtils.equals("1", updStatus)) {
								Log.d(TAG, "Update DT sucessed !");
								// 更新AppInfo表中status状态
								appInfo.setVersion_app(AppConfig.getVersionName(context));
								appInfo.setVersion_os(String.valueOf(Build.VERSION.SDK_INT));
								appInfo.setUpdateTime(String.valueOf(new Date()
										.getTime()));
								appInfo.setUpdateStatus("0");
								AppInfoDbUtil.getInstance(context).updateItem(
										appInfo);
							}
						} else {
							Log.e(TAG, "客户端登录失败！ status = " + status);
						}
					} catch (JSONException e) {
						Log.e(TAG, "客户端登录失败！ Exception = " +e);
						e.printStackTrace();
					}
				}
			}
				break;
			// Token reply: unlike the other cases it uses getInt, so a missing STATUS throws and
			// the record is left unchanged.
			case 2001: {
				AppInfo appInfo = AppInfoDbUtil.getInstance(context)
						.findAppByAppid(
								AppConfig.getInstance().getAppInfo()
										.getAppId());
				if (null != appInfo) {
					try {
						JSONObject object = new JSONObject(retMsg);
						int status = object.getInt("STATUS");// 状态
						if (0 == status) {
							String tmptoken = object.optString("DEVTOKEN");
							Log.i(TAG, "Server made deviceToken is :"
									+ tmptoken);
							// Storing update status "1" here is what makes the next successful
							// login reply (case 2003) rewrite the version fields and reset it.
							appInfo.setDeviceToken(tmptoken);
							// 更新状态(1表示状态不正确,需要更新到服务器)(0表示状态正确，不需要更新到服务器)
							appInfo.setUpdateStatus("1");
							AppInfoDbUtil.getInstance(context).updateItem(
									appInfo);
							// 重新获取达成一致的deviceToken成功
							JDPushEventHandler.getInstance().sendJDMessage(
									4,
									(short) 2002,
									"1");
							// 通知app，重新获取达成一致的deviceToken成功
							PushUtils.sendResult(context,
									4, tmptoken);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
				break;
			// Pushed message: builds a JDPushMsg from the JSON and forwards msgSeq and msgBody to
			// the app only when APPID matches the cached app id and checkRepeated returns false.
			// The finally block sends a 2019 receipt whether parsing succeeded or not.
			case 2018: {
				Log.d(TAG, "parse jmpMsg, msg:" + retMsg);
				if (!TextUtils.isEmpty(retMsg)) {
					JDPushMsg jdPushMsg = null;
					try {
						JSONObject json = new JSONObject(retMsg);
						jdPushMsg = new JDPushMsg();
						// Numeric fields go through optInt, so APPID 1005 becomes "1005", and a
						// missing APPID becomes "0", which then fails the app id match.
						jdPushMsg.setAppId(String.valueOf(json.optInt("APPID")));
						jdPushMsg.setSetId(String.valueOf(json.optInt("SETID")));
						jdPushMsg.setDevtoken(json.optString("DEVTOKEN"));
						jdPushMsg.setDevType("2");// 2：android用户
						jdPushMsg.setMsgseq(json.optString("MSGSEQ"));
						jdPushMsg.setEcho(json.optString("ECHO"));
						jdPushMsg
								.setMsgType(String.valueOf(json.optInt("MSGTYPE")));
						jdPushMsg.setSerial_no(String.valueOf(json
								.optInt("SERIAL_NO")));
						jdPushMsg.setStatus("0");// 0：消息未处理，1：已处理
						jdPushMsg.setMsg(json.optString("MSG"));
						jdPushMsg.setCreateTime(String.valueOf(new Date()
								.getTime()));
						jdPushMsg.setUpdateTime(String.valueOf(new Date()
								.getTime()));
						if (TextUtils.equals(jdPushMsg.getAppId(),
								AppConfig.getInstance().getAppInfo().getAppId())) {
							// 检查消息是否重复, 避免消息接收重复
							if (!JDPushMsgDbUtil.getInstance(context)
									.checkRepeated(jdPushMsg)) {
								Log.i(TAG, "Dispatch Msg");
								JSONObject retData = null;
								try {
									retData = new JSONObject();
									retData.put("msgSeq",
											jdPushMsg.getMsgseq());
									retData.put("msgBody", jdPushMsg.getMsg());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								PushUtils.sendResult(context,
										2,
										retData.toString());
							}
						}
					} catch (JSONException e) {
						Log.e(TAG, "Json解析错误，发送回执 " + e.getMessage());
					} finally {
						// 回执
						JDPushEventHandler.getInstance().sendJDMessage(
								4,
								(short) 2019,
								JDPushMsg.toJson(jdPushMsg));
					}
				}
			}
				break;
			default:
				break;
			}
		} else {
			Log.e(TAG, " No such command : " + type);
		}
	}
	
	// 反注册
	public static void handleUnBindResponse(Context context, String retMsg) {
		if (TextUtils.isEmpty(retMsg)) {
			// 返回为空，停止进行后续业务
			return;
		}

		// Unlike handleOpenMessage, an unparsable body returns before sendResult, so the app is
		// told nothing; a parsed body without STATUS reports "0".
		int status = 0;
		// 解析Json错误，停止进行后续业务
		try {
			JSONObject json = new JSONObject(retMsg);
			status = json.optInt("STATUS");
		} catch (JSONException e) {
			Log.e(TAG, "parserRspUnBindClientIDJson fail ---> parser json fail!");
			return;
		}
		PushUtils.sendResult(context, 1,
				String.valueOf(status));
	}

	// 注册
	public static void handleBindResponse(Context context, String retMsg) {
		if (TextUtils.isEmpty(retMsg)) {
			// 返回为空，停止进行后续业务
			return;
		}

		// Same flow as handleUnBindResponse, but it reports under result code 0 instead of 1.
		int status = 0;
		// 解析Json错误，停止进行后续业务
		try {
			JSONObject json = new JSONObject(retMsg);
			status = json.optInt("STATUS");
		} catch (JSONException e) {
			Log.e(TAG, "parserRspbindClientIDJson fail ---> parser json fail!");
			return;
		}
		PushUtils
				.sendResult(context, 0, String.valueOf(status));
	}
}
