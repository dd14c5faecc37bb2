/*
 * Holds one item row: its code, its name, its expected quantity and the quantity actually entered.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

/**
 * @ClassName: CgPkgSkuListBean
 */
public class CgPkgSkuListBean {

	private String cgPkgSku; //单号

	private String cgPkgSkuName; //名称

	/**
	 * PickUpInfoListAdapter caps the entered quantity at this value.
	 */
	private int cgPkgSkuQuantity; // 数量

	/**
	 * Boxed so that null can mean nothing entered. The adapter shows null as an empty field, and
	 * CgGoodsQuantityBean counts it as 0.
	 */
	private Integer cgpkRealQuantity; // 实际数量

	public String getCgPkgSku() {
		return cgPkgSku;
	}

	public void setCgPkgSku(String cgPkgSku) {
		this.cgPkgSku = cgPkgSku;
	}

	public String getCgPkgSkuName() {
		return cgPkgSkuName;
	}

	public void setCgPkgSkuName(String cgPkgSkuName) {
		this.cgPkgSkuName = cgPkgSkuName;
	}

	public int getCgPkgSkuQuantity() {
		return cgPkgSkuQuantity;
	}

	public void setCgPkgSkuQuantity(int cgPkgSkuQuantity) {
		this.cgPkgSkuQuantity = cgPkgSkuQuantity;
	}

	public Integer getCgpkRealQuantity() {
		return cgpkRealQuantity;
	}

	public void setCgpkRealQuantity(Integer cgpkRealQuantity) {
		this.cgpkRealQuantity = cgpkRealQuantity;
	}

}
