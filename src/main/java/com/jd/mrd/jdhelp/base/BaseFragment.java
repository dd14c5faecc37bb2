/*
 * Base for business fragments that reuses the host BaseActivity's toast and alert helpers.
 * mActivity is set in onAttach only when the host is a BaseActivity; otherwise toast falls back to
 * a plain Toast and alert returns null. Network failures and errors become toasts, and the other
 * callbacks do nothing.
 */
package com.jd.mrd.jdhelp.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * 业务 Fragment 的基类。宿主必须是 BaseActivity，mActivity 在 onAttach 后可用。
 * 子类通常在 onActivityCreated 里依次调用 initView、initData、setListener。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, IHttpCallBack {

	protected String TAG = getClass().getSimpleName();

	public BaseActivity mActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof BaseActivity) {
			// Stays null for other hosts, and before attach.
			mActivity = (BaseActivity) activity;
		}
	}

	public void initView(Bundle savedInstanceState) {
	}

	public void initData(Bundle savedInstanceState) {
	}

	public void setListener() {
	}

	/**
	 * 在 Fragment 的根布局里查找控件
	 */
	public View findViewById(int id) {
		View root = getView();
		if (root != null) {
			return root.findViewById(id);
		}
		// Before the fragment has a root view, lookup falls back to the whole activity, which may
		// find a view with the same id outside this fragment.
		return getActivity() != null ? getActivity().findViewById(id) : null;
	}

	public void toast(String msg, int duration) {
		if (mActivity != null) {
			mActivity.toast(msg, duration);
		} else if (getActivity() != null && !TextUtils.isEmpty(msg)) {
			// The fallback skips empty messages, as BaseActivity.toast does.
			Toast.makeText(getActivity(), msg, duration).show();
		}
	}

	public void toast(String msg) {
		toast(msg, Toast.LENGTH_SHORT);
	}

	public AlertDialog alert(String title, String msg, String positive, DialogInterface.OnClickListener positiveListener,
			String negative, DialogInterface.OnClickListener negativeListener) {
		if (mActivity == null) {
			return null;
		}
		return mActivity.alert(title, msg, positive, positiveListener, negative, negativeListener);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onStartCallBack(String tag) {
	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
		toast(msg, Toast.LENGTH_SHORT);
	}

	@Override
	public void onError(NetworkError error, String msg, String tag) {
		// The message comes first, then the error's message; nothing is shown if neither is
		// present.
		if (!TextUtils.isEmpty(msg)) {
			toast(msg, Toast.LENGTH_SHORT);
		} else if (error != null) {
			toast(error.getMessage(), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onCancelCallBack(String tag) {
	}
}
