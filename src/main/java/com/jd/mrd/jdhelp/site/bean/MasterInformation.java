package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

/**
 * Plain holder that does not extend MsgResponseInfo. It travels inside MasterResponse.
 */
public class MasterInformation implements Serializable {

	/**
	 * Fixed at 1L. Changing it breaks deserialization of earlier serialized instances.
	 */
	private static final long serialVersionUID = 1L;
	private String shopName; // 门店名称
	/**
	 * Ids and phone are held as strings, so any leading zeros survive.
	 */
	private String shopNo; // 门店id
	private String masterName; // 配送员名称
	private String masterNo; // 配送员id
	private String masterTel; // 配送员tel
	/**
	 * All fields start null. Display code must allow for any of them being unset.
	 */
	private String photo; // 配送员headPic

	/**
	 * 门店名称
	 * 
	 * @return
	 */
	public String getShopName() {
		return shopName;
	}

	/**
	 * 门店名称
	 * 
	 * @param shopName
	 */
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	/**
	 * 门店id
	 * 
	 * @return
	 */
	public String getShopNo() {
		return shopNo;
	}

	/**
	 * 门店id
	 * 
	 * @param shopNo
	 */
	public void setShopNo(String shopNo) {
		this.shopNo = shopNo;
	}

	/**
	 * 配送员id
	 * 
	 * @return
	 */
	public String getMasterNo() {
		return masterNo;
	}

	/**
	 * 配送员id
	 * 
	 * @param masterNo
	 */
	public void setMasterNo(String masterNo) {
		this.masterNo = masterNo;
	}

	/**
	 * 配送员tel
	 * 
	 * @return
	 */
	public String getMasterTel() {
		return masterTel;
	}

	/**
	 * 配送员tel
	 * 
	 * @param masterTel
	 */
	public void setMasterTel(String masterTel) {
		this.masterTel = masterTel;
	}

	/**
	 * 配送员名称
	 * 
	 * @return
	 */
	public String getMasterName() {
		return masterName;
	}

	/**
	 * 配送员名称
	 * 
	 * @param masterName
	 */
	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}

	/**
	 * 配送员headPic
	 * 
	 * @return
	 */
	public String getPhoto() {
		return photo;
	}

	/**
	 * 配送员headPic
	 * 
	 * @param photo
	 */
	public void setPhoto(String photo) {
		this.photo = photo;
	}

}
