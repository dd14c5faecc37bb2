package com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean;

import java.io.Serializable;
import java.util.List;

// generated-bean
public class RecyclingBoxListPageDto implements Serializable {

	private List<RecyclingBoxDto> result;

	public List<RecyclingBoxDto> getResult() {
		return result;
	}

	public void setResult(List<RecyclingBoxDto> result) {
		this.result = result;
	}
}
