/*
 * Adds a public data field, null until assigned, to MsgResponseInfo.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

public class CarrierAccountInfoResponse extends MsgResponseInfo{

	public CarrierAccountInfoDto data;
}
