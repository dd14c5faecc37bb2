package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import java.io.Serializable;

// generated-bean
public class DeliveryTransbillDetailResponse extends MsgResponseInfo implements Serializable {

	public String data;

}
