/*
 * Check-in request passed to both FindSignatureAction lookups. It names the person and time, the
 * JD account and ERP, the shop address, area, warehouse and operating center, the current
 * coordinate, a shop number and paging values, on top of the inherited ERP and MAC. It is a plain
 * serializable bean, and nothing here checks which fields are filled, so each lookup decides what
 * it reads.
 */
package com.jd.las.jdams.phone.info.common;

import com.jd.las.jdams.phone.info.AuthorityRequestInfo;

import java.io.Serializable;

public class SignatureRequest extends AuthorityRequestInfo implements Serializable {

	private static final long serialVersionUID = -7842145124687290218L;
	
	private String userName;//签到人名称
	private String signatureTime;//签到时间
	private String jdAccount;//京东账号 ————即登录账号
	private String jdErp;//操作人ERP
    /**
     * The accessors use this exact spelling, so mapped property names must match it too.
     */
    private String shopAdress;//签到门店地址
    private String areaNo;//地区id
    private String areaName;//地区名称
    private String wareHouseNo;//仓库编号
    private String wareHouseName;//仓库名称
    private String operateCenterNo;//运营中心编号
    private String operateCenterName;//运营中心名称
    /**
     * A single string, while AmsSignature replies carry lat and lng separately, so the format of
     * this value rests with whoever builds the request.
     */
    private String currentcoordinate;
    
	/**
	 * These are primitive ints, so an unset page number or size reads as 0 rather than null. The
	 * receiving side cannot tell that 0 from an explicit 0.
	 */
	private int pageNo;//查询起始位置
	private int pageSize;//每页要显示的记录数
	/**
	 * Shop number that matches AmsSignature.amsShopNo by name and type.
	 */
	private String amsShopNo;
	public String getJdAccount() {
		return jdAccount;
	}
	public void setJdAccount(String jdAccount) {
		this.jdAccount = jdAccount;
	}
	public String getSignatureTime() {
		return signatureTime;
	}
	public void setSignatureTime(String signatureTime) {
		this.signatureTime = signatureTime;
	}
	public String getJdErp() {
		return jdErp;
	}
	public void setJdErp(String jdErp) {
		this.jdErp = jdErp;
	}
	public int getPageNo() {
		return pageNo;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
    public String getCurrentcoordinate() {
        return currentcoordinate;
    }
    public void setCurrentcoordinate(String currentcoordinate) {
        this.currentcoordinate = currentcoordinate;
    }
    public String getShopAdress() {
        return shopAdress;
    }
    public void setShopAdress(String shopAdress) {
        this.shopAdress = shopAdress;
    }
    public String getAreaNo() {
        return areaNo;
    }
    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }
    public String getAreaName() {
        return areaName;
    }
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    public String getWareHouseNo() {
        return wareHouseNo;
    }
    public void setWareHouseNo(String wareHouseNo) {
        this.wareHouseNo = wareHouseNo;
    }
    public String getWareHouseName() {
        return wareHouseName;
    }
    public void setWareHouseName(String wareHouseName) {
        this.wareHouseName = wareHouseName;
    }
    public String getOperateCenterNo() {
        return operateCenterNo;
    }
    public void setOperateCenterNo(String operateCenterNo) {
        this.operateCenterNo = operateCenterNo;
    }
    public String getOperateCenterName() {
        return operateCenterName;
    }
    public void setOperateCenterName(String operateCenterName) {
        this.operateCenterName = operateCenterName;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getAmsShopNo() {
        return amsShopNo;
    }
    public void setAmsShopNo(String amsShopNo) {
        this.amsShopNo = amsShopNo;
    }

	
}
