/*
 * Wraps an HttpCallback and filters network results before they reach it. A transport error shows
 * a toast and becomes a failure. A response is unwrapped as ResponseBean<ResultDto>: result code 1
 * passes the items on, -3 starts re-login, and any other result code or a non-zero response code
 * is reported as a failure with the server's message.
 */
package com.jd.mrd.jdhelp.base.bean;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.http.ResultDto;
import com.jd.mrd.jdhelp.function.login.activity.LoginActivity;
import com.jd.mrd.jdhelp.view.ConfirmDialog;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.callback.RequestCallback;
import com.jd.mrd.network_common.callback.HttpCallback;

/**
 * 通用回调接口
 */
public class MultistageHttpCallBackBase implements RequestCallback {
	ConfirmDialog dialogConfirm;
	private HttpCallback callback;
	/**
	 * Built without a Looper, so it runs on the thread that created this object. handleMessage
	 * ignores the message, broadcasts "relogin" and opens LoginActivity.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent("relogin");
			JdHelpApp.getInstance().sendBroadcast(intent);
			Intent intent2 = new Intent(JdHelpApp.getInstance(),
					LoginActivity.class);
			// NEW_TASK is needed because the activity is started from the application context
			// rather than from an activity.
			intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			JdHelpApp.getInstance().startActivity(intent2);
		}
	};

	public MultistageHttpCallBackBase(HttpCallback callback) {
		this.callback = callback;
	}

	private void onReLogin(final String msg) {
		// Posting to the handler means the dialog is touched on the handler's thread, whichever
		// thread delivers the response.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				// Without a dialog the re-login flow starts directly through the handler.
				if (dialogConfirm == null) {
					handler.sendEmptyMessage(0);
					return;
				}
				// A dialog that is already showing is left alone, so repeated -3 responses produce
				// one dialog.
				if (!dialogConfirm.isShowing()) {
					dialogConfirm.setMessage(msg + " 请重新登录！");
					Window window = dialogConfirm.getWindow();
					WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
					lp.gravity = Gravity.CENTER;
					window.setAttributes(lp);
					dialogConfirm.setCanceledOnTouchOutside(true);
					dialogConfirm.show();
				}
			}
		});
		
	}

	@Override
	public void onCancelCallBack(String tag) {
		if (callback != null) {
			callback.onCancelCallBack(tag);
		}
	}

	@Override
	public void onError(NetworkError networkError, String msg, String tag) {

		// Shows a toast and passes msg on to the wrapped callback as a failure. networkError is
		// not used.
		Toast.makeText(JdHelpApp.getInstance(), "网络不给力~,请检查网络是否可用",
				Toast.LENGTH_LONG).show();
		onFailureCallBack(msg, tag);
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
		if (callback != null) {
			callback.onFailureCallBack(msg, tag);
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {

	}

	@Override
	public void onStartCallBack(String tag) {
		if (callback != null) {
			callback.onStartCallBack(tag);
		}
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		// A null result or a null callback drops the response without any call.
		if (callback != null && result != null) {
			// Throws ClassCastException if the result is not a ResponseBean; the ResultDto type
			// argument is not checked at runtime.
			ResponseBean<ResultDto> base = (ResponseBean<ResultDto>) result;
			if (base.getCode() == 0) {
				switch (base.getData().getResultCode()) {
				case 1:
					callback.onSuccessCallBack(base.getData().getItems(), tag);
					break;
					
				case -3:
					// On -3 the wrapped callback receives neither a success nor a failure call.
					onReLogin(base.getData().getErrorMessage());
					break;
				default:
					onFailureCallBack(base.getData().getErrorMessage(), tag);
					break;
				}
			} else {
				onFailureCallBack(base.getMsg(), tag);
			}
		}
	}
}
