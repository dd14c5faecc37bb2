/*
 * Input to both scheduling calls; NetEngineScheduling copies all three fields into the request
 * JSON.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.model;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class SchedulingRequestDto implements Serializable {

	public String carriagePlanCode;
	public String transbillCode;
	public int operateType;

}
