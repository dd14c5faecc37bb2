/*
 * Request bean that reuses the fleet request setup and only adds a two-receiver form of
 * setCallBack.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall;

import com.jd.mrd.bbusinesshalllib.request.BBusinessHallHttpCallBack;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

/**
 * B 端营业厅接口请求封装：结果经 BBusinessHallCallBackAdapter 转给营业厅回调
 */
public class DeliveryFleetBBusinessHallRequestBean extends DeliveryFleetRequestBean {

	public DeliveryFleetBBusinessHallRequestBean(Class<? extends MsgResponseInfo> rClazz) {
		super(rClazz);
	}

	/**
	 * Wraps both receivers in one BBusinessHallCallBackAdapter and hands it to the inherited
	 * single-argument setCallBack.
	 */
	public void setCallBack(IHttpCallBack owner, BBusinessHallHttpCallBack callBack) {
		setCallBack(new BBusinessHallCallBackAdapter(owner, callBack));
	}
}
