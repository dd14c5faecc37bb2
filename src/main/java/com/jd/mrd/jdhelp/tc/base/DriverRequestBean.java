package com.jd.mrd.jdhelp.tc.base;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.tc.bean.TCBaseResponse;
import com.jd.mrd.jdhelp.tc.utils.TcConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

public class DriverRequestBean extends BaseRequestBean {

	public DriverRequestBean(Class<? extends TCBaseResponse> beanClz) {
		super(beanClz);
	}

	@Override
	public void setBodyMap(HashMap<String, String> bodyMap) {
		HashMap<String, String> bodyMapTemp = new HashMap<>();
		bodyMapTemp.put("alias", TcConstants.getVosServiceCode());
		bodyMapTemp.put("appId", BaseConstants.getAppId());
		// Caller entries replace alias and appId; common params are added last and win on any
		// shared key.
		bodyMapTemp.putAll(bodyMap);
		bodyMapTemp.putAll(BaseConstants.getCommonParams());
		super.setBodyMap(bodyMapTemp);
	}

	@Override
	public void setCallBack(IHttpCallBack callback) {
		this.callBack = new DriverHttpCallBack(callback);
	}
}
