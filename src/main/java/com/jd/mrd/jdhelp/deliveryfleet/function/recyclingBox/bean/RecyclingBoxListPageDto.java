/*
 * Serializable wrapper for one page of recycling box batches from the server; the list stays null
 * until set.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class RecyclingBoxListPageDto implements Serializable {

	private List<RecyclingBoxDto> result;

	public List<RecyclingBoxDto> getResult() {
		return result;
	}

	public void setResult(List<RecyclingBoxDto> result) {
		this.result = result;
	}
}
