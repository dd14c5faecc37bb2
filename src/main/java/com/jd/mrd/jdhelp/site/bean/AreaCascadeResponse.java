/*
 * Response for a region, business area and store cascade, carried as three independent lists of
 * the shared info types on top of the MsgResponseInfo status fields. The lists start empty, and
 * the setters replace a list by reference.
 */
package com.jd.mrd.jdhelp.site.bean;

import com.jd.las.jdams.phone.info.common.AreaInfo;
import com.jd.las.jdams.phone.info.common.OperateCenterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 大区/营业区/门店 级联返回对象
 **/
public class AreaCascadeResponse extends MsgResponseInfo {


	/**
	 * Starts as an empty list, so the getter returns null only after setAreaList(null).
	 */
	private List<AreaInfo> areaList = new ArrayList<AreaInfo>();// 大区

	/**
	 * Also starts empty; the matching setter swaps in the given list rather than copying its
	 * items.
	 */
	private List<OperateCenterInfo>  OperateCenterList = new ArrayList<OperateCenterInfo>();// 营业区

	private List<com.jd.las.jdams.phone.info.common.ShopInfo> ShopList = new ArrayList<com.jd.las.jdams.phone.info.common.ShopInfo>();// 门店
	
	public List<AreaInfo> getAreaList() {
		return areaList;
	}

	public void setAreaList(List<AreaInfo> areaList) {
		this.areaList = areaList;
	}

	public List<OperateCenterInfo> getOperateCenterList() {
		return OperateCenterList;
	}

	public void setOperateCenterList(List<OperateCenterInfo> operateCenterList) {
		OperateCenterList = operateCenterList;
	}

	/**
	 * Returns the live list, so items a caller adds show up in this response.
	 */
	public List<com.jd.las.jdams.phone.info.common.ShopInfo> getShopList() {
		return ShopList;
	}

	public void setShopList(List<com.jd.las.jdams.phone.info.common.ShopInfo> shopList) {
		ShopList = shopList;
	}

}
