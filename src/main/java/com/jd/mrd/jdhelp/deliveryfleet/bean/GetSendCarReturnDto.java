/*
 * Response wrapper that pairs the inherited code and message with a single SendCarReturnDto
 * payload from the vos dto package.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import com.jd.etms.vos.dto.SendCarReturnDto;
import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class GetSendCarReturnDto extends MsgResponseInfo implements Serializable {

	private SendCarReturnDto data;

	public SendCarReturnDto getData() {
		return data;
	}

	public void setData(SendCarReturnDto data) {
		this.data = data;
	}
}
