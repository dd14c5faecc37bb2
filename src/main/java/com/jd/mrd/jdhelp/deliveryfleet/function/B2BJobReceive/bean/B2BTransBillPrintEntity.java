package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class B2BTransBillPrintEntity implements Serializable {

	public String mReceiveJobDto;
	public String mReceiveTransbillList;

}
