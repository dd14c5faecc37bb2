/*
 * Plain public fields: carrierType starts at 2, erpCode at null.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

public class CarrierAccountInfoDto 
{
	// 承运人类型
	public int carrierType=2;
	// 登录系统用户ERP
	public String erpCode;
}
