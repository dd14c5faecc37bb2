package com.jd.mrd.jdhelp.function.pickup.model;

/**
 * 快递员上岗信息查询结果
 * 
 */
public class CourierDetailDto {

	private static final long serialVersionUID = 1L;

	/** 配送运单数量 */
	private int waybillTatal;
	/** 配送商品数量 */
	private int goodsTatal;
	/** 快递员编号 */
	private int userNo;
	/** 快递员姓名 */
	private String userName = "";

	/**
	 * @return 配送商品数量
	 */
	public Integer getGoodsTatal() {
		// Boxed from an int field, so this never returns null and reads 0 until set.
		return goodsTatal;
	}

	/**
	 * @return 快递员姓名
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @return 快递员编号
	 */
	public Integer getUserNo() {
		return userNo;
	}

	/**
	 * @return 配送运单数量
	 */
	public Integer getWaybillTatal() {
		return waybillTatal;
	}

	/**
	 * @param goodsTatal
	 *            配送商品数量
	 */
	public void setGoodsTatal(Integer goodsTatal) {
		// The argument is unboxed into an int field, so passing null throws NullPointerException
		// instead of clearing the value.
		this.goodsTatal = goodsTatal;
	}

	/**
	 * @param userName
	 *            快递员姓名
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @param userNo
	 *            快递员编号
	 */
	public void setUserNo(Integer userNo) {
		this.userNo = userNo;
	}

	/**
	 * @param waybillTatal
	 *            配送运单数量
	 */
	public void setWaybillTatal(Integer waybillTatal) {
		this.waybillTatal = waybillTatal;
	}
}
