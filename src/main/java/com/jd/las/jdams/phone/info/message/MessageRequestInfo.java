/*
 * Message query request built on AuthorityRequestInfo. It carries a message id, the account,
 * region and operating center, a list of role names, a message type, a query level, and a page
 * number and size. Every added field is a boxed type, a String or a List, so any of them may be
 * left null.
 */
package com.jd.las.jdams.phone.info.message;

import com.jd.las.jdams.phone.info.AuthorityRequestInfo;
import java.io.Serializable;
import java.util.List;

public class MessageRequestInfo extends AuthorityRequestInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id; // 消息编号
	private String jdAccount; // 京东账号
	private String areaId; // 大区编号
	private String operateCenterId; // 运营中心编号
	/**
	 * The setter keeps the caller's list reference, so later changes to that list show through the
	 * getter.
	 */
	private List<String> roleName; // 角色名称
	private Integer messageType; // 消息类型
	private Integer selectDrillLevel; // 查询层级
	/**
	 * Page number and size have no default, and nothing in this type fixes whether pageNo counts
	 * from 0 or from 1.
	 */
	private Integer pageNo;
	private Integer pageSize;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJdAccount() {
		return jdAccount;
	}

	public void setJdAccount(String jdAccount) {
		this.jdAccount = jdAccount;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getOperateCenterId() {
		return operateCenterId;
	}

	public void setOperateCenterId(String operateCenterId) {
		this.operateCenterId = operateCenterId;
	}

	public List<String> getRoleName() {
		return roleName;
	}

	public void setRoleName(List<String> roleName) {
		this.roleName = roleName;
	}

	public Integer getMessageType() {
		return messageType;
	}

	public void setMessageType(Integer messageType) {
		this.messageType = messageType;
	}

	public Integer getSelectDrillLevel() {
		return selectDrillLevel;
	}

	public void setSelectDrillLevel(Integer selectDrillLevel) {
		this.selectDrillLevel = selectDrillLevel;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

}
