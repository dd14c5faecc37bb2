/*
 * Pairs a display string with the begin and end Date of one selectable time range.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class TimeSelectBean implements Serializable {

	public String dateStr;
	public Date receiveBeginTime;
	public Date receiveEndTime;

}
