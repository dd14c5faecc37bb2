package com.jd.mrd.jdhelp.tripartite.bean;

public class SimpleTransChargingBillDto extends SimpleTransFeeBillDto {
	private SimpleTransFeeBillDto simpleTransFeeBillDto;
	private Double totalCarriage;

	public Double getTotalCarriage() {
		return totalCarriage;
	}

	public void setTotalCarriage(Double totalCarriage) {
		this.totalCarriage = totalCarriage;
	}

	/**
	 * Fee fields exist twice: the inherited ones on this object and those on the nested bean;
	 * nothing here keeps them in sync.
	 */
	public SimpleTransFeeBillDto getSimpleTransFeeBillDto() {
		return simpleTransFeeBillDto;
	}

	public void setSimpleTransFeeBillDto(SimpleTransFeeBillDto simpleTransFeeBillDto) {
		this.simpleTransFeeBillDto = simpleTransFeeBillDto;
	}

}
