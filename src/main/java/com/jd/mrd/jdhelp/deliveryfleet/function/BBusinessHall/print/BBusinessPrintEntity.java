package com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.print;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class BBusinessPrintEntity implements Serializable {

	public String receiveTransbillDto;

}
