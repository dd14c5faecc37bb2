package com.jd.mrd.jdhelp.deliveryfleet.bean;

/**
 * 支付请求参数，字段同营业厅的 PayDto
 */
public class PayDto extends com.jd.mrd.bbusinesshalllib.bean.PayDto {

	public PayDto() {
	}

	public PayDto(String waybillCode, int carrierType, String carrierUserCode, int source) {
		super(waybillCode, carrierType, carrierUserCode, source);
	}

	public PayDto(String waybillCode, int carrierType, String carrierUserCode, int source, double totalMoney) {
		super(waybillCode, carrierType, carrierUserCode, source, totalMoney);
	}
}
