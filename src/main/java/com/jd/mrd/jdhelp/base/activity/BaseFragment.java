/*
 * Gives fragments default implementations of both network callback interfaces, all empty except
 * the NetworkError overload of onError, which shows a fixed network-unavailable toast. onAttach
 * records the host activity for subclasses. Unlike BaseActivity, the string overload of onError
 * shows nothing here.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.http.AfinalManager.IAfinalHttpRequestListener;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.error.NetworkError;

public abstract class BaseFragment extends Fragment implements IAfinalHttpRequestListener, HttpCallback {

	public Activity hostActivity;

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		// Set on attach and never cleared in this class.
		hostActivity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onCancelCallBack(String tag) {
	}

	@Override
	public void onError(NetworkError error, String tag, String originUrl) {
		Toast.makeText(JdHelpApp.getInstance(), "网络不给力~,请检查网络是否可用", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
	}

	@Override
	public void onReLogin(String tag) {
	}

	@Override
	public void onStartCallBack(String url) {
	}

	@Override
	public void onSuccess(Object t, String url) {
	}

	@Override
	public void onError(String error) {
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
	}

}
