/*
 * Response wrapper that adds a page of ReceiveJobDto in data to the fields inherited from
 * MsgResponseInfo.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.etms.vos.dto.PageDto;
import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class ReceiveJobPageResponseDto extends MsgResponseInfo implements Serializable {

	public PageDto<ReceiveJobDto> data;

}
