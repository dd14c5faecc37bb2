/*
 * Response wrapper whose data field holds a list of DictDto entries, next to the code and message
 * it inherits from MsgResponseInfo.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class GetDictDto extends MsgResponseInfo implements Serializable {

	private List<DictDto> data;

	public List<DictDto> getData() {
		return data;
	}

	public void setData(List<DictDto> data) {
		this.data = data;
	}
}
