/*
 * Abstract base for activities that also receive network callbacks. onCreate sets the layout from
 * getLayoutId, then calls initView, initData and setListener in that order, so a subclass can rely
 * on its views existing in the later two. The cancel, success, failure and error callbacks each
 * dismiss the progress dialog, and the failure and error callbacks also show a toast. onResume and
 * onPause report to StatService in pairs.
 */
package com.jd.mrd.jdhelp.installandrepair.function.installcost.activity;

import android.os.Bundle;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.mrdframework.core.app.ui.BaseFragmentActivity;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.security.sdk.ExceptionKit;
import com.tencent.stat.StatService;

/**
 * 界面Activity的基类
 */
public abstract class BaseInstallActivity extends  
		BaseFragmentActivity implements IHttpCallBack
 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The second argument is true only when the build is not in debug mode.
		ExceptionKit.setActivity(this, !CommonBase.isDebug());
		setContentView(getLayoutId());
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	public abstract int getLayoutId();

	@Override
	public void initView(Bundle savedInstanceState) {

	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@Override
	public void setListener() {

	}

	@Override
	public void onStartCallBack(String transaction) {

	}

 
 
	@Override
	public void onCancelCallBack(String transaction) {
		
		dismissProgressDialog();
		
	}

	@Override
	public <T> void onSuccessCallBack(T response, String transaction) {
		dismissProgressDialog();
	}

	@Override
	public void onFailureCallBack(String message, String transaction) {
		
		dismissProgressDialog();
		
		this.toast(message, 1);
		
	}

	@Override
	public void onError(NetworkError error,
			String transcationId, String url) {
 
		dismissProgressDialog();
		
		// The toast shows the transaction id passed in, not anything taken from the error object.
		this.toast(transcationId, 1);
		
	}
	@Override
	public void showProgressDialog(String content) {
		super.showProgressDialog(content);
	}

	@Override
	public void dismissProgressDialog() {
		super.dismissProgressDialog();
	}

 	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
 

}
