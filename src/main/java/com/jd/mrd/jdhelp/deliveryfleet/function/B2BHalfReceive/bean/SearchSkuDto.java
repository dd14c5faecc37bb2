/*
 * Serializable holder for one search hit: the SKU it belongs to, the code that matched, and a
 * display label for that code's type. B2BHalfSearchPartListAdapter shows the label and the matched
 * code in each row.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean;

import java.io.Serializable;

public class SearchSkuDto implements Serializable{
	private String skuCode;//商品编码
	private String searchResultCode;//搜索结果编码
	private String searchResultCodeTypeStr;//SN码或69码
	
	/**
	 * Leaves every field null until the setters fill them.
	 */
	public SearchSkuDto(){
	}
	
	public SearchSkuDto(String skuCode, String searchResultCode, String searchResultCodeTypeStr) {
		super();
		this.skuCode = skuCode;
		this.searchResultCode = searchResultCode;
		this.searchResultCodeTypeStr = searchResultCodeTypeStr;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getSearchResultCode() {
		return searchResultCode;
	}

	public void setSearchResultCode(String searchResultCode) {
		this.searchResultCode = searchResultCode;
	}

	public String getSearchResultCodeTypeStr() {
		return searchResultCodeTypeStr;
	}

	public void setSearchResultCodeTypeStr(String searchResultCodeTypeStr) {
		this.searchResultCodeTypeStr = searchResultCodeTypeStr;
	}
}
