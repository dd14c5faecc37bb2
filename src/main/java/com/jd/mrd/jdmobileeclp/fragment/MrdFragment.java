/*
 * Base fragment that keeps the attaching activity in a public field and answers HTTP callbacks.
 * Success and cancel do nothing unless overridden, and errors show a long toast using that
 * activity.
 */
package com.jd.mrd.jdmobileeclp.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.jd.mrd.jdmobileeclp.http.HttpCallback;

public abstract class MrdFragment extends Fragment implements HttpCallback {
	public Activity activity = null;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(getActivity());
		this.activity = activity;

	}

	@Override
	public void onSuccess(Object result, String method) {

	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(String message) {
		Toast.makeText(activity,message,Toast.LENGTH_LONG).show();

	}
	
	
	
}
