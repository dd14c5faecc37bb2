/*
 * Login reply extending the fleet MsgResponseInfo. It adds the user's ERP account and name, plus
 * the id and name of the region and of the operating center. Every added field is a plain string
 * with only a getter and a setter.
 */
package com.jd.las.jdams.phone.info.login;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import java.io.Serializable;

public class LoginResponse extends MsgResponseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String erp; // ERP账号
	private String userName; // 用户名
	/**
	 * Each id field is paired with the name field after it. The two pairs are set independently
	 * and are never checked against each other.
	 */
	private String areaId; // 大区编号
	private String areaName; // 大区名称
	private String operateCenterId; // 运营中心编号
	private String operateCenterName; // 运营中心名称

	public String getErp() {
		return erp;
	}

	public void setErp(String erp) {
		this.erp = erp;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getOperateCenterId() {
		return operateCenterId;
	}

	public void setOperateCenterId(String operateCenterId) {
		this.operateCenterId = operateCenterId;
	}

	public String getOperateCenterName() {
		return operateCenterName;
	}

	public void setOperateCenterName(String operateCenterName) {
		this.operateCenterName = operateCenterName;
	}

}
