/*
 * Order list reply data: the user's organisation number and carrier contact, the warehouse and TC
 * details, and three lists, one of purchase orders and two of purchase details. The strings
 * default to empty strings and the lists to empty ArrayLists, so the getters return non-null
 * values unless a setter was given null. The two int numbers default to zero.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseDetail;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseOrderBean;

import java.util.ArrayList;
import java.util.List;

public class GetOrderListBean {
	// 用户信息
	private int orgNo;
	private String carrier = "";
	private String carrierTel = "";

	// 仓库信息
	private int whNo;
	private String whName = "";
	private String tcCode = "";
	private String tcName = "";
	private String address = "";
	private String phone = "";

	/**
	 * Purchase orders of the booking; the two lists after it hold PurchaseDetail entries kept
	 * apart from each other.
	 */
	private List<PurchaseOrderBean> bookDetails = new ArrayList<PurchaseOrderBean>();
	/**
	 * Starts empty; setBigBookSkuDetails replaces the whole list rather than merging into it.
	 */
	private List<PurchaseDetail> bigBookSkuDetails = new ArrayList<PurchaseDetail>();
    private List<PurchaseDetail> bigTCBookSkuDetails = new ArrayList<PurchaseDetail>();
	public String getAddress() {
		return address;
	}

	
	public List<PurchaseDetail> getBigBookSkuDetails() {
        return bigBookSkuDetails;
    }


    public List<PurchaseDetail> getBigTCBookSkuDetails() {
        return bigTCBookSkuDetails;
    }


    public List<PurchaseOrderBean> getBookDetails() {
		return bookDetails;
	}

	public String getCarrier() {
		return carrier;
	}

	public String getCarrierTel() {
		return carrierTel;
	}

	public int getOrgNo() {
		return orgNo;
	}

	public String getPhone() {
		return phone;
	}

	public String getTcCode() {
		return tcCode;
	}

	public String getTcName() {
		return tcName;
	}

	public String getWhName() {
		return whName;
	}

	public int getWhNo() {
		return whNo;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	

	/**
     * @param bigBookSkuDetails the bigBookSkuDetails to set
     */
    public void setBigBookSkuDetails(List<PurchaseDetail> bigBookSkuDetails) {
        this.bigBookSkuDetails = bigBookSkuDetails;
    }


    /**
     * @param bigTCBookSkuDetails the bigTCBookSkuDetails to set
     */
    public void setBigTCBookSkuDetails(List<PurchaseDetail> bigTCBookSkuDetails) {
        this.bigTCBookSkuDetails = bigTCBookSkuDetails;
    }


    public void setBookDetails(List<PurchaseOrderBean> bookDetails) {
		this.bookDetails = bookDetails;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public void setCarrierTel(String carrierTel) {
		this.carrierTel = carrierTel;
	}

	public void setOrgNo(int orgNo) {
		this.orgNo = orgNo;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setTcCode(String tcCode) {
		this.tcCode = tcCode;
	}

	public void setTcName(String tcName) {
		this.tcName = tcName;
	}

	public void setWhName(String whName) {
		this.whName = whName;
	}

	public void setWhNo(int whNo) {
		this.whNo = whNo;
	}

}
