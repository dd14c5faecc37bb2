/*
 * Wraps an IHttpCallBack so that each network event is logged through JDLog and then passed on to
 * it, and a null inner callback simply drops the event. Errors also show a long Toast when a
 * Context was given, before the inner callback hears of them. Subclasses reuse the protected
 * callback and context to chain further requests.
 */
package com.jd.mrd.jdhelp.deliveryfleet.sessionkey;

import android.content.Context;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.error.NetworkError;

public class HttpCallBack implements IHttpUploadAndDownloadCallBack {

	protected IHttpCallBack callback;
	protected Context context;

	public HttpCallBack(IHttpCallBack callback, Context context) {
		super();
		this.callback = callback;
		this.context = context;
	}

	/**
	 * Upload and download progress is ignored, and nothing is forwarded to the wrapped callback.
	 */
	@Override
	public void onLoading(long count, long current, boolean isQuery) {

	}

	@Override
	public void onStartCallBack(String tag) {
		if (callback != null) {
			callback.onStartCallBack(tag);
		}
	}

	@Override
	public void onCancelCallBack(String tag) {
		if (callback != null) {
			callback.onCancelCallBack(tag);
		}
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		JDLog.info(tag, result.toString());
		if (callback != null) {
			callback.onSuccessCallBack(result, tag);
		}
	}

	@Override
	public void onFailureCallBack(String result, String tag) {
		JDLog.info(tag, result);
		if (callback != null) {
			callback.onFailureCallBack(result, tag);
		}
	}

	@Override
	public void onError(NetworkError networkError, String tryContinue,
			String tag) {
		JDLog.info(tag, tryContinue);
		// The Toast comes before the wrapped onError runs and is skipped when no context was
		// supplied, so error handling still reaches the caller without a UI.
		if (context != null) {
			Toast.makeText(context,
					"网络不给力~,请检查网络是否可用", Toast.LENGTH_LONG).show();
		}
		if (callback != null) {
			callback.onError(networkError, tryContinue, tag);
		}
	}

}
