/*
 * Groups a waybill code, an expected item total and a list of item rows of the type
 * PickUpInfoListAdapter edits.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import java.util.List;

/**
 * @ClassName: CgPkgSkuInfo
 */
public class CgPkgSkuInfo {

	private String cgWaybillCode; //运单号

	/**
	 * Stored as given; nothing here derives it from the list's size or quantities.
	 */
	private int cgPkgSkuTotal; // 理论商品数

	/**
	 * Null until set.
	 */
	private List<CgPkgSkuListBean> cgPkgSkuList; // 商品列表

	public String getCgWaybillCode() {
		return cgWaybillCode;
	}

	public void setCgWaybillCode(String cgWaybillCode) {
		this.cgWaybillCode = cgWaybillCode;
	}

	public int getCgPkgSkuTotal() {
		return cgPkgSkuTotal;
	}

	public void setCgPkgSkuTotal(int cgPkgSkuTotal) {
		this.cgPkgSkuTotal = cgPkgSkuTotal;
	}

	public List<CgPkgSkuListBean> getCgPkgSkuList() {
		return cgPkgSkuList;
	}

	public void setCgPkgSkuList(List<CgPkgSkuListBean> cgPkgSkuList) {
		this.cgPkgSkuList = cgPkgSkuList;
	}
}
