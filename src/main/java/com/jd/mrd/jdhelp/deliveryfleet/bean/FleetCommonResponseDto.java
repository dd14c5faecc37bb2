package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class FleetCommonResponseDto extends MsgResponseInfo implements Serializable {



}
