package com.jd.mrd.jdhelp.deliveryfleet.bean;

import com.jd.mrd.bbusinesshalllib.bean.DeliveryPackingInfoDto;
import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class PayDto implements Serializable {

	private int carrierType;
	private String carrierUserCode;
	private String receiveJobCode;
	private double totalMoney;
	private List<DeliveryPackingInfoDto> deliveryPackingInfoList;
	private double totalVolume;
	private double totalWeight;
	private int amount;
	private String waybillCode;

	public int getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(int carrierType) {
		this.carrierType = carrierType;
	}

	public String getCarrierUserCode() {
		return carrierUserCode;
	}

	public void setCarrierUserCode(String carrierUserCode) {
		this.carrierUserCode = carrierUserCode;
	}

	public String getReceiveJobCode() {
		return receiveJobCode;
	}

	public void setReceiveJobCode(String receiveJobCode) {
		this.receiveJobCode = receiveJobCode;
	}

	public double getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public List<DeliveryPackingInfoDto> getDeliveryPackingInfoList() {
		return deliveryPackingInfoList;
	}

	public void setDeliveryPackingInfoList(List<DeliveryPackingInfoDto> deliveryPackingInfoList) {
		this.deliveryPackingInfoList = deliveryPackingInfoList;
	}

	public double getTotalVolume() {
		return totalVolume;
	}

	public void setTotalVolume(double totalVolume) {
		this.totalVolume = totalVolume;
	}

	public double getTotalWeight() {
		return totalWeight;
	}

	public void setTotalWeight(double totalWeight) {
		this.totalWeight = totalWeight;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getWaybillCode() {
		return waybillCode;
	}

	public void setWaybillCode(String waybillCode) {
		this.waybillCode = waybillCode;
	}
}
