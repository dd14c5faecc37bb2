/*
 * Response wrapper whose data is a page of CarriageJobDto items. It uses the generic vos PageDto,
 * not this package's own PageDto.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import com.jd.etms.vos.dto.PageDto;
import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class GetTaskListResponse extends MsgResponseInfo implements Serializable {

	private PageDto<CarriageJobDto> data;

	public PageDto<CarriageJobDto> getData() {
		return data;
	}

	public void setData(PageDto<CarriageJobDto> data) {
		this.data = data;
	}
}
