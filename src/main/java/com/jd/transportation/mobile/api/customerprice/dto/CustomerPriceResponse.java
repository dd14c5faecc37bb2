/*
 * Result of the shipping-fee lookup: the code and message from CommonResponse, plus a price, a
 * period-day value kept as text, and a discard-risk flag.
 */
package com.jd.transportation.mobile.api.customerprice.dto;

import com.jd.transportation.mobile.api.common.dto.CommonResponse;

import java.math.BigDecimal;

/**
 * 寄件费用查询返回信息
 */

public class CustomerPriceResponse extends CommonResponse {

	private static final long serialVersionUID = -8501639057930673114L;

	public CustomerPriceResponse() {}
	
	/**
	 * Passes code and message to CommonResponse; like the no-argument constructor, it leaves
	 * price, periodDay and isDiscard null.
	 */
	public CustomerPriceResponse(Integer code, String message) {
		super(code, message);
	}

	private BigDecimal price;
	
	private String periodDay;
	
	
	/**
	 * 是否抛弃风险，true-抛弃，false-不抛弃，默认为不抛弃
	 */
	private Boolean isDiscard;

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getPeriodDay() {
		return periodDay;
	}

	public void setPeriodDay(String periodDay) {
		this.periodDay = periodDay;
	}

	/**
	 * Boxed Boolean, so the value may be null as well as true or false; unboxing it without a null
	 * check can throw.
	 */
	public Boolean getIsDiscard() {
		return isDiscard;
	}

	public void setIsDiscard(Boolean isDiscard) {
		this.isDiscard = isDiscard;
	}
	
}
