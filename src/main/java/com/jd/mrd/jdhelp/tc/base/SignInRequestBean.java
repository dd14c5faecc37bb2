package com.jd.mrd.jdhelp.tc.base;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.tc.utils.TcConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

/**
 * 签到RequestBean
 */
public class SignInRequestBean extends BaseRequestBean {
	public SignInRequestBean(Class<? extends MsgResponseBean> beanClz) {
		super(beanClz);
	}
	@Override
	public void setBodyMap(HashMap<String, String> bodyMap) {
		HashMap<String, String> bodyMapTemp = new HashMap<>();
		bodyMapTemp.put("alias", TcConstants.getEnvironment());
		bodyMapTemp.put("appId", BaseConstants.getAppId());
		// Caller entries replace alias and appId, and common params, added last, replace
		// everything.
		bodyMapTemp.putAll(bodyMap);
		bodyMapTemp.putAll(BaseConstants.getCommonParams());
		super.setBodyMap(bodyMapTemp);
	}

	@Override
	public void setCallBack(IHttpCallBack callback) {
		this.callBack = new SignInHttpCallBack(callback);
	}
}
