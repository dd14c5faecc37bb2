package com.jd.mrd.jdhelp.function.pickup.model;

/**
 * 查询到的取件单集合元素
 * 
 */
public class PickupCarrierReceiveDto {

	private static final long serialVersionUID = 1L;

	/** 取件单号码 */
	private String pickupNo = "";

	/** 商品数量 */
	private int quantity;

	/** 商品编号 */
	private int skuNo;

	/** 是否选择 */
	private boolean isSelect;

	/**
	 * @return 取件单号码
	 */
	public String getPickupNo() {
		return pickupNo;
	}

	/**
	 * @return 商品数量
	 */
	public int getQuantity() {
		return quantity;
	}

	/**
	 * @return 商品编号
	 */
	public int getSkuNo() {
		return skuNo;
	}

	/**
	 * @return 是否选择
	 */
	public boolean isSelect() {
		// The accessors isSelect and setSelect expose this flag as the bean property "select", not
		// "isSelect", and it defaults to false.
		return isSelect;
	}

	/**
	 * @param pickupNo
	 *            取件单号码
	 */
	public void setPickupNo(String pickupNo) {
		this.pickupNo = pickupNo;
	}

	/**
	 * @param quantity
	 *            商品数量
	 */
	public void setQuantity(int quantity) {
		// quantity and skuNo are ints, so an unset value reads 0 rather than null.
		this.quantity = quantity;
	}

	/**
	 * @param isSelect
	 *            是否选择
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
	 * @param skuNo
	 *            商品编号
	 */
	public void setSkuNo(int skuNo) {
		this.skuNo = skuNo;
	}
}
