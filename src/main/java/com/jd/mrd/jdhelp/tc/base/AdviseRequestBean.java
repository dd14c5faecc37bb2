package com.jd.mrd.jdhelp.tc.base;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.tc.utils.TcConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

public class AdviseRequestBean extends BaseRequestBean {

	public AdviseRequestBean(Class<? extends BusinessBean> beanClz) {
		super(beanClz);
	}

	@Override
	public void setBodyMap(HashMap<String, String> bodyMap) {
		HashMap<String, String> bodyMap2 = new HashMap<>();
      	bodyMap2.put("alias", TcConstants.getWosServiceCode());
		bodyMap2.put("appId", BaseConstants.getAppId());
		// Order matters: caller entries replace alias and appId, and common params, added last,
		// replace both.
		bodyMap2.putAll(bodyMap);
		bodyMap2.putAll(BaseConstants.getCommonParams());
		super.setBodyMap(bodyMap2);
	}

	@Override
	public void setCallBack(IHttpCallBack callback) {
		this.callBack = new AdviseHttpCallBack(callback);
	}
}
