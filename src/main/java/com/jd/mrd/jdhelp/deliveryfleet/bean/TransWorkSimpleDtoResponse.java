/*
 * Response wrapper whose data is a generic vos PageDto of TransWorkSimpleDto. Through the
 * single-type import, that PageDto shadows this package's non-generic one.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import com.jd.etms.vos.dto.PageDto;
import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class TransWorkSimpleDtoResponse extends MsgResponseInfo implements Serializable {

	private PageDto<TransWorkSimpleDto> data;

	public PageDto<TransWorkSimpleDto> getData() {
		return data;
	}

	public void setData(PageDto<TransWorkSimpleDto> data) {
		this.data = data;
	}
}
