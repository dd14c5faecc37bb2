/*
 * Request bean for the geocoding calls. It is built on the base request rather than the fleet one,
 * so it adds its own body defaults and callback wrapping.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall;

import com.jd.mrd.bbusinesshalllib.request.BBusinessHallHttpCallBack;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetHttpCallBack;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

/**
 * 地理编码服务请求封装（alias、token 由调用方设置）：结果经 BBusinessHallCallBackAdapter 转给营业厅回调
 */
public class DeliveryFleetGisRequestBean extends com.jd.mrd.jdhelp.base.bean.BaseRequestBean {

	public DeliveryFleetGisRequestBean(Class<? extends MsgResponseInfo> rClazz) {
		super(rClazz);
	}

	/**
	 * The merge order sets precedence: appId goes in first, then the caller's map, then the common
	 * params, so a common-param key overrides both. maps must not be null, because HashMap.putAll
	 * throws on null.
	 */
	@Override
	public void setBodyMap(HashMap<String, String> maps) {
		HashMap<String, String> m = new HashMap<>();
		m.put("appId", BaseConstants.getAppId());
		m.putAll(maps);
		m.putAll(BaseConstants.getCommonParams());
		super.setBodyMap(m);
	}

	@SuppressWarnings ("rawtypes")
	@Override
	public void setCallBack(IHttpCallBack call) {
		this.callBack = new DeliveryFleetHttpCallBack(call);
	}

	public void setCallBack(IHttpCallBack owner, BBusinessHallHttpCallBack callBack) {
		setCallBack(new BBusinessHallCallBackAdapter(owner, callBack));
	}
}
