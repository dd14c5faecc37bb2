/*
 * Base fragment that, when attached, keeps its host cast to PreWarehouseBaseActivity and uses it
 * as the context for short toasts. Its network callbacks match the activity base: failure and
 * error show the message as a toast, while start, success and cancel do nothing unless overridden.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.jd.mrd.jdhelp.prewarehousedelivery.ui.PreWarehouseToast;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

public abstract class PreWarehouseBaseFragment extends Fragment implements View.OnClickListener, IHttpCallBack {

	public PreWarehouseBaseActivity activity;

	/**
	 * Read from the runtime class on each instance, so every subclass gets its own simple name.
	 */
	public final String tag = getClass().getSimpleName();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException for any other host, so these fragments can only be
		// attached to a PreWarehouseBaseActivity.
		this.activity = (PreWarehouseBaseActivity) activity;
	}


	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void showToast(String msg) {
		// Uses the field set in onAttach, so it needs the fragment to be attached first.
		PreWarehouseToast.showToast(activity, msg, Toast.LENGTH_SHORT);
	}

	public void showToast(int msgId) {
		PreWarehouseToast.showToastById(activity, msgId, Toast.LENGTH_SHORT);
	}

	@Override
	public void onStartCallBack(String requestName) {

	}

	@Override
	public <T> void onSuccessCallBack(T result, String requestName) {

	}

	@Override
	public void onCancelCallBack(String requestName) {

	}

	@Override
	public void onError(NetworkError networkError, String message, String requestName) {
		showToast(message);
	}

	@Override
	public void onFailureCallBack(String erroMessage, String requestName) {
		showToast(erroMessage);
	}

}
