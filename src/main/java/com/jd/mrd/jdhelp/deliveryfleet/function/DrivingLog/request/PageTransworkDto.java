/*
 * Page wrapper holding only the result list of TransWorkBillCostsDto items. The list is null until
 * set, so callers check it before iterating.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.request;

import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.bean.TransWorkBillCostsDto;
import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class PageTransworkDto implements Serializable {

	private List<TransWorkBillCostsDto> result;

	public List<TransWorkBillCostsDto> getResult() {
		return result;
	}

	public void setResult(List<TransWorkBillCostsDto> result) {
		this.result = result;
	}
}
