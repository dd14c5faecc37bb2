package com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.request;

import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanDto;
import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class PageTransworkDto implements Serializable {

	private List<CarriagePlanDto> result;

	public List<CarriagePlanDto> getResult() {
		return result;
	}

	public void setResult(List<CarriagePlanDto> result) {
		this.result = result;
	}
}
