/*
 * Builds a gateway request for the large-delivery module with login details and the server address
 * already filled in. The constructor copies the logged-in user's pin and A2 and the app id, sets
 * the domain, and picks the base address from the build mode. Any callback set on the request is
 * wrapped before the parent receives it.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

import android.content.Context;

import com.jd.mrd.jdhelp.base.jdwg.JDWGPassportRequestBean;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class JdwlRequestBean extends JDWGPassportRequestBean {
	public JdwlRequestBean(Context context) {
		this(context, null);
	}

	/**
	 * The pin and A2 are read once, here. A request kept across a change of login still carries
	 * the earlier user's values. The address check tests develop mode first, then pre-online, and
	 * otherwise uses the production proxy.
	 */
	public JdwlRequestBean(Context context, Class<?> clazz) {
		super(context, clazz);
		setLopDn("largedelivery.mrd.example");
		mPin = LoginUtils.getUserInfo(MrdApplication.getInstance()).getPin();
		mAppid = LoginUtils.appId;
		mA2 = LoginUtils.getUserInfo(MrdApplication.getInstance()).getA2();
		url = (CommonBase.isDevelopMode() ? "http://test-proxy.example/" : (CommonBase.isPreOnline() ? "http://uat-proxy.example/" : "https://lop-proxy.example/"));
		
		// Passes 1 to the parent as the success code.
		setSuccessCode(1);
	}

	@Override
	public void setCallBack(IHttpCallBack mIHttpCallBack) {
		// The parent holds a GetUserInfoCallback built from this request's context, not the
		// caller's callback object itself.
		super.setCallBack(new GetUserInfoCallback(context, mIHttpCallBack));
	}

	@Override
	public JDBusinessBean parseObject(String serverData) {
		return super.parseObject(serverData);
	}

	@Override
	public JDBusinessBean convertBizbeanToCommon(JDBusinessBean jdBusinessBeans) {
		return super.convertBizbeanToCommon(jdBusinessBeans);
	}
}
