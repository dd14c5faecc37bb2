// Stand-in for the FIDO UAF client over the device's fingerprint authenticator (not available here): every
// operation answers NO_SUITABLE_AUTHENTICATOR.
package cn.com.dalrevex.fido;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.com.dalrevex.fido.bean.uafclient.UAFMessage;
import cn.com.dalrevex.fido.common.FIDOCode;

/**
 * Stand-in for the FIDO UAF client over the device's fingerprint authenticator, which this build
 * does not have: every operation answers through the handler with ERROR = NO_SUITABLE_AUTHENTICATOR.
 */
public class FidoSDK {
	private static FidoSDK instance;

	private FidoSDK(Context context) {
	}

	public static synchronized FidoSDK getInstance(Context context) {
		if (instance == null) {
			instance = new FidoSDK(context);
		}
		return instance;
	}

	/**
	 * 处理注册/认证/注销请求：结果经 failureCallback 返回 NO_SUITABLE_AUTHENTICATOR
	 */
	public void processUAFOperation(UAFMessage message, Handler successCallback, Handler failureCallback) {
		sendError(failureCallback, FIDOCode.NO_SUITABLE_AUTHENTICATOR);
	}

	/**
	 * 检查本机是否有满足策略的认证器：经 handler 返回 NO_SUITABLE_AUTHENTICATOR
	 */
	public void checkPolicy(UAFMessage message, Handler handler) {
		sendError(handler, FIDOCode.NO_SUITABLE_AUTHENTICATOR);
	}

	private static void sendError(Handler handler, short code) {
		if (handler == null) {
			return;
		}
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putShort(FIDOCode.ERROR, code);
		msg.setData(data);
		msg.sendToTarget();
	}
}
