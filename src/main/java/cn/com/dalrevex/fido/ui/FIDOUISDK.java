/*
 * Starts the FIDO screens and keeps, in static fields, the Handler that each screen uses to send
 * its result back. Every start method stores its handlers before it launches the activity, so the
 * screen can fetch them through getHandler and getErrorCallback once it runs. Starting another
 * screen replaces the stored handlers. Only startFinger sets an error callback, and the other
 * start methods clear it.
 */
package cn.com.dalrevex.fido.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import cn.com.dalrevex.fido.bean.uafclient.SimpleAuth;
import cn.com.dalrevex.fido.ui.finger.FingerActivity;
import cn.com.dalrevex.fido.ui.pin.InputPWDActivity;
import cn.com.dalrevex.fido.ui.selection.AuthenticatorSelectionActivity;
import cn.com.dalrevex.fido.ui.selection.UserSelectionActivity;

import java.util.ArrayList;

/**
 * FIDO 界面入口：打开指纹、口令、认证器选择、用户选择界面，并保存界面回送结果所用的 Handler。
 * 同一时间只有一个界面在用这些 Handler。
 */
public class FIDOUISDK {
	private static Handler handler;
	private static Handler errorCallback;

	private FIDOUISDK() {
	}

	/**
	 * 当前界面的结果 Handler
	 */
	public static Handler getHandler() {
		return handler;
	}

	/**
	 * 指纹界面显示后收到 ERROR=153 通知的 Handler，可为 null
	 */
	public static Handler getErrorCallback() {
		return errorCallback;
	}

	/**
	 * 指纹注册/认证。type 为 Operation.Reg 或 Operation.Auth 的名字，fidoCmd 为注册或签名命令的字节。
	 * 结果：what 16（arg1 1 为 registerResponse，2 为 signResponse）或错误码 17~30。
	 */
	public static void startFinger(Context context, String type, byte[] fidoCmd, Handler resultHandler,
			Handler errorHandler) {
		// The handlers are stored before startActivity, so they are already in place when the new
		// activity reads them.
		handler = resultHandler;
		errorCallback = errorHandler;
		Intent intent = new Intent(context, FingerActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("fidoCmd", fidoCmd);
		start(context, intent);
	}

	/**
	 * 口令设置（isAuth 为 false）或验证（true）。结果：what 16 且 obj 为口令派生串，17 口令错误，18 取消
	 */
	public static void startInputPWD(Context context, boolean isAuth, String uname, String tcInfo,
			Handler resultHandler) {
		handler = resultHandler;
		// Cleared so that getErrorCallback returns null while this screen is in use.
		errorCallback = null;
		Intent intent = new Intent(context, InputPWDActivity.class);
		intent.putExtra("isAuth", isAuth);
		intent.putExtra("uname", uname);
		intent.putExtra("tcInfo", tcInfo);
		start(context, intent);
	}

	/**
	 * 选择认证器。结果：what 0 且 data "sampleAuthIndex" 为所选下标，what 3 为取消
	 */
	public static void selectAuthenticator(Context context, ArrayList<SimpleAuth> authenticators,
			Handler resultHandler) {
		handler = resultHandler;
		errorCallback = null;
		Intent intent = new Intent(context, AuthenticatorSelectionActivity.class);
		// The list travels as a Serializable extra, so SimpleAuth has to stay Serializable.
		intent.putExtra("authenticators", authenticators);
		start(context, intent);
	}

	/**
	 * 选择登录用户。结果：what 0 且 data "userId" 为所选下标，what 3 为取消
	 */
	public static void selectUser(Context context, ArrayList<String> userList, Handler resultHandler) {
		handler = resultHandler;
		errorCallback = null;
		Intent intent = new Intent(context, UserSelectionActivity.class);
		intent.putStringArrayListExtra("userList", userList);
		start(context, intent);
	}

	private static void start(Context context, Intent intent) {
		// Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
		// is not an Activity, and throws without it.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
