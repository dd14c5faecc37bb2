/*
 * Input for CustomerPriceService.getPrice: the caller fields from CommonRequest, plus an origin
 * and a destination given as province, city and district ids, plus the shipment's volume and
 * weight. Nothing here checks the multiples noted on volume and weight, so any value a caller sets
 * is sent as is.
 */
package com.jd.transportation.mobile.api.customerprice.dto;

import com.jd.transportation.mobile.api.common.dto.CommonRequest;

import java.math.BigDecimal;

/**
 * 查询寄件费入参
 */

public class CustomerPriceQuery extends CommonRequest {

	private static final long serialVersionUID = 4094067411914549992L;
	
	/**
	 * Ids are boxed Integers, so an unset level is null rather than zero.
	 */
	private Integer startProvince;
	private Integer startCity;
	private Integer startDistrict;
	/**
	 * Destination ids mirror the origin ones, level for level.
	 */
	private Integer endProvince;
	private Integer endCity;
	private Integer endDistrict;
	
	/**
	 * 0.8的整数倍
	 */
	private BigDecimal volume;
	/**
	 * 20的整数倍
	 */
	private BigDecimal weight;

	public Integer getStartProvince() {
		return startProvince;
	}

	public void setStartProvince(Integer startProvince) {
		this.startProvince = startProvince;
	}

	public Integer getStartCity() {
		return startCity;
	}

	public void setStartCity(Integer startCity) {
		this.startCity = startCity;
	}

	public Integer getStartDistrict() {
		return startDistrict;
	}

	public void setStartDistrict(Integer startDistrict) {
		this.startDistrict = startDistrict;
	}

	public Integer getEndProvince() {
		return endProvince;
	}

	public void setEndProvince(Integer endProvince) {
		this.endProvince = endProvince;
	}

	public Integer getEndCity() {
		return endCity;
	}

	public void setEndCity(Integer endCity) {
		this.endCity = endCity;
	}

	public Integer getEndDistrict() {
		return endDistrict;
	}

	public void setEndDistrict(Integer endDistrict) {
		this.endDistrict = endDistrict;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	/**
	 * BigDecimal keeps a decimal volume such as 1.6 exact, which a double would not.
	 */
	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}
	
}
