/*
 * Carries one delivery sign-off report: waybill and dispatch codes, carrier and driver, sign
 * status, entered temperature, photos, scanned packages, verify code, and where and when it was
 * done. It is Serializable with all fields public, and only the scanned-package list also has a
 * getter and setter.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class OrderSignRequestDto implements Serializable{

	public String transbillCode;// 运单号

	public String scheduleBillCode; // 调度单号

	public String carrierName; // 第三方承运商名称

	public String carrierCode; // 第三方承运商编码

	public String carrierDriverCode;// 第三方司机

	public int carrierType; // 承运方类别 0-第三方车队，1-社会承运商（车牌号）

	public String carrierDriverName;// 司机姓名

	public int signStatus; // 送货签收状态：1-完全签收，2-部分签收，3-拒收，5-取消签收，6-换单签收

	public double inputTemperature; // 输入的温度

	public List<String> photoList; // 多张照片

	public List<String> boxNumList; // 扫码运单包裹签收版，扫描的包裹列表

	public String remark;// 收货人联系方式

	public String verifyCode;// 验证码

	public Double operateLng; // 操作经纬度

	public Double operateLat; // 操作经纬度

	public Date operateTime; // 操作时间


	public List<String> getBoxNumList() {
		return boxNumList;
	}

	public void setBoxNumList(List<String> boxNumList) {
		this.boxNumList = boxNumList;
	}
}
