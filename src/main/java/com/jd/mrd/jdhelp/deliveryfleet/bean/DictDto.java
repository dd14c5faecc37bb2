package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

// generated-bean
public class DictDto implements Serializable {

	private String dictCode;
	private String dictName;

	public String getDictCode() {
		return dictCode;
	}

	public void setDictCode(String dictCode) {
		this.dictCode = dictCode;
	}

	public String getDictName() {
		return dictName;
	}

	public void setDictName(String dictName) {
		this.dictName = dictName;
	}
}
