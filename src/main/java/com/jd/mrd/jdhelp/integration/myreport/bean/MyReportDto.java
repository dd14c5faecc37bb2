/*
 * Holds one row of a goods top-five list: goods number, name, business type and total, all as
 * strings, with a toString that prints all four.
 */
package com.jd.mrd.jdhelp.integration.myreport.bean;

import com.jd.mrd.jdhelp.integration.bean.MsgResponseInfo;

public class MyReportDto extends MsgResponseInfo {

	/**
	 * totalNum is a String, so any sorting or arithmetic on it needs parsing first.
	 */
	String goodsNo, bizType, totalNum,goodsName;

	public String getBizType() {
		return bizType;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	@Override
	public String toString() {
		return "MyReportDto{" +
				"goodsNo='" + goodsNo + '\'' +
				", bizType='" + bizType + '\'' +
				", totalNum='" + totalNum + '\'' +
				", goodsName='" + goodsName + '\'' +
				'}';
	}
}
