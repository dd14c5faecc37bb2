/*
 * Reply data for a return-goods order list: carrier name, phone and ID, the warehouse number and
 * name, a list of TC entries, the booking details and a return type. Every string except
 * returnType starts empty, the lists start as empty ArrayLists, and whNo defaults to zero.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcInfo;
import java.util.ArrayList;
import java.util.List;

public class GetReturnGoodOrderListBean {
	// 用户信息
	private String carrier = "";
	private String carrierTel = "";
	private String carrierId = "";
	// 仓库信息
	private int whNo;
	private String whName = "";
	private List<TcInfo> tcInfoList = new ArrayList<TcInfo>();

	/**
	 * Each entry is a ReturnGoodBookDetailBean; the list starts empty, and setBookDetails replaces
	 * it whole.
	 */
	private List<ReturnGoodBookDetailBean> bookDetails = new ArrayList<ReturnGoodBookDetailBean>();
	/**
	 * Has no default, so it stays null until set, unlike the other strings.
	 */
	private String returnType;

	public List<ReturnGoodBookDetailBean> getBookDetails() {
		return bookDetails;
	}

	public String getCarrier() {
		return carrier;
	}

	public String getCarrierId() {
		return carrierId;
	}

	public String getCarrierTel() {
		return carrierTel;
	}

	public String getReturnType() {
		return returnType;
	}

	public List<TcInfo> getTcInfoList() {
		return tcInfoList;
	}

	public String getWhName() {
		return whName;
	}

	public int getWhNo() {
		return whNo;
	}

	public void setBookDetails(List<ReturnGoodBookDetailBean> bookDetails) {
		this.bookDetails = bookDetails;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public void setCarrierId(String carrierId) {
		this.carrierId = carrierId;
	}

	public void setCarrierTel(String carrierTel) {
		this.carrierTel = carrierTel;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public void setTcInfoList(List<TcInfo> tcInfoList) {
		this.tcInfoList = tcInfoList;
	}

	public void setWhName(String whName) {
		this.whName = whName;
	}

	public void setWhNo(int whNo) {
		this.whNo = whNo;
	}

}
