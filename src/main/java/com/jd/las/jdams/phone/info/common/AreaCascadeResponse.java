/*
 * Response for the area cascade. It extends MsgResponseInfo with three independent lists, for
 * areas, operating centers and shops, each null until set.
 */
package com.jd.las.jdams.phone.info.common;

import com.jd.las.jdams.phone.info.MsgResponseInfo;

import java.io.Serializable;
import java.util.List;

public class AreaCascadeResponse extends MsgResponseInfo implements Serializable {

	private static final long serialVersionUID = -3019191062164385363L;
	private List<AreaInfo> areaList;//地区列表
	/**
	 * These two fields start with a capital letter, so the setters' lower-case parameters differ
	 * from them and the assignments need no this.
	 */
	private List<OperateCenterInfo> OperateCenterList;//运营中心列表
	private List<ShopInfo> ShopList;//门店列表
	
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
	public List<ShopInfo> getShopList() {
		return ShopList;
	}
	public void setShopList(List<ShopInfo> shopList) {
		ShopList = shopList;
	}
	
}
