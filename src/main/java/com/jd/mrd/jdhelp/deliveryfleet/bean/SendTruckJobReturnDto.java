/*
 * Result of a send-truck job: an int result code, plus the cargo codes split into an invalid list
 * and a valid list of CarGoTypeCodeDto.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class SendTruckJobReturnDto implements Serializable {

	/**
	 * A primitive int that defaults to 0 when absent. This class extends nothing, so this is its
	 * only code and it is separate from MsgResponseInfo.
	 */
	private int resultCode;
	private List<CarGoTypeCodeDto> invalidCodeList;
	private List<CarGoTypeCodeDto> validCodeList;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public List<CarGoTypeCodeDto> getInvalidCodeList() {
		return invalidCodeList;
	}

	public void setInvalidCodeList(List<CarGoTypeCodeDto> invalidCodeList) {
		this.invalidCodeList = invalidCodeList;
	}

	public List<CarGoTypeCodeDto> getValidCodeList() {
		return validCodeList;
	}

	public void setValidCodeList(List<CarGoTypeCodeDto> validCodeList) {
		this.validCodeList = validCodeList;
	}
}
