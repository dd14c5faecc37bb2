/*
 * Visit-control request built from a JDPOpenPayParam by copying its extra info, order id,
 * merchant, sign and source. The empty onEncrypt leaves those values unchanged.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.core.protocol.BaseRequest;
import com.talrinor.payment.quanotor.counter.entity.JDPOpenPayParam;

import java.io.Serializable;

public class VisitControlParam extends BaseRequest implements Serializable{

	public String extraInfo;
	public String sign;
	public String orderId;
	public String merchant;
	public String source;

	/**
	 * The constructor reads fields of param directly, so passing null throws a
	 * NullPointerException.
	 */
	public VisitControlParam(JDPOpenPayParam param){
		extraInfo = param.extraInfo;
		orderId = param.orderId;
		merchant = param.merchant;
		sign = param.sign;
		source = param.source;
	}


	@Override
	protected void onEncrypt() {

	}

}
