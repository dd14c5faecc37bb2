/*
 * Receipt for the delivery of a transport bill. It holds the delivered and rejected goods counts,
 * the bill and schedule bill codes, the driver's code and name, the operate time, a verify code, a
 * photo list, the carrier type, and lists of goods details and package details. The package
 * details reuse DeliveryPackageDetailDto from the packageHalfReceive bean package, so that type is
 * shared across both packages.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean;

import com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.bean.DeliveryPackageDetailDto;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class DeliveryReceiptDto implements Serializable {

	/**
	 * deliveryGoodsAmount and rejectGoodsAmount are kept as given. This class does not check them
	 * against the sizes of goodsDetails or packageDetails.
	 */
	private int deliveryGoodsAmount;
	private int rejectGoodsAmount;
	private String transbillCode;
	private String carrierDriverCode;
	private Date operateTime;
	private List<DeliveryGoodsDetailDto> goodsDetails;
	private String scheduleBillCode;
	/**
	 * A plain string with no format check in this class.
	 */
	private String verifyCode;
	/**
	 * Photo references as strings. The list is null when none were set.
	 */
	private List<String> photoList;
	private String carrierDriverName;
	private List<DeliveryPackageDetailDto> packageDetails;
	/**
	 * A primitive int, 0 when absent, as in GetExceptionListRequest and TransWorkQueryDto.
	 */
	private int carrierType;

	public int getDeliveryGoodsAmount() {
		return deliveryGoodsAmount;
	}

	public void setDeliveryGoodsAmount(int deliveryGoodsAmount) {
		this.deliveryGoodsAmount = deliveryGoodsAmount;
	}

	public int getRejectGoodsAmount() {
		return rejectGoodsAmount;
	}

	public void setRejectGoodsAmount(int rejectGoodsAmount) {
		this.rejectGoodsAmount = rejectGoodsAmount;
	}

	public String getTransbillCode() {
		return transbillCode;
	}

	public void setTransbillCode(String transbillCode) {
		this.transbillCode = transbillCode;
	}

	public String getCarrierDriverCode() {
		return carrierDriverCode;
	}

	public void setCarrierDriverCode(String carrierDriverCode) {
		this.carrierDriverCode = carrierDriverCode;
	}

	public Date getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(Date operateTime) {
		this.operateTime = operateTime;
	}

	public List<DeliveryGoodsDetailDto> getGoodsDetails() {
		return goodsDetails;
	}

	public void setGoodsDetails(List<DeliveryGoodsDetailDto> goodsDetails) {
		this.goodsDetails = goodsDetails;
	}

	public String getScheduleBillCode() {
		return scheduleBillCode;
	}

	public void setScheduleBillCode(String scheduleBillCode) {
		this.scheduleBillCode = scheduleBillCode;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public List<String> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List<String> photoList) {
		this.photoList = photoList;
	}

	public String getCarrierDriverName() {
		return carrierDriverName;
	}

	public void setCarrierDriverName(String carrierDriverName) {
		this.carrierDriverName = carrierDriverName;
	}

	public List<DeliveryPackageDetailDto> getPackageDetails() {
		return packageDetails;
	}

	public void setPackageDetails(List<DeliveryPackageDetailDto> packageDetails) {
		this.packageDetails = packageDetails;
	}

	public int getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(int carrierType) {
		this.carrierType = carrierType;
	}
}
