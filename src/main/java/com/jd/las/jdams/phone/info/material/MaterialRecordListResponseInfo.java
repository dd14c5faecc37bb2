/*
 * Serializable row of a material grant record: id, item name, granted and signed quantities,
 * granting department and person, and grant and sign times. Quantities are boxed Integers and
 * times are plain strings, so any field can be null, and no format or range is enforced.
 */
package com.jd.las.jdams.phone.info.material;

import java.io.Serializable;

public class MaterialRecordListResponseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is a Long object, so a row without an id holds null and not 0.
	 */
	private Long id; // 发放明细编号
	private String goodName; // 物料名称
	/**
	 * grantNum and signNum are set independently, and nothing here keeps signNum at or below
	 * grantNum.
	 */
	private Integer grantNum; // 发放数量
	private Integer signNum; // 签收数量
	private String grantDept; // 发放部门
	private String grantName; // 发放人
	private String grantTime; // 发放时间
	private String signTime; // 签收时间

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getGoodName() {
		return goodName;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public Integer getGrantNum() {
		return grantNum;
	}

	public void setGrantNum(Integer grantNum) {
		this.grantNum = grantNum;
	}

	public Integer getSignNum() {
		return signNum;
	}

	public void setSignNum(Integer signNum) {
		this.signNum = signNum;
	}

	public String getGrantDept() {
		return grantDept;
	}

	public void setGrantDept(String grantDept) {
		this.grantDept = grantDept;
	}

	public String getGrantName() {
		return grantName;
	}

	public void setGrantName(String grantName) {
		this.grantName = grantName;
	}

	public String getGrantTime() {
		return grantTime;
	}

	public void setGrantTime(String grantTime) {
		this.grantTime = grantTime;
	}

	public String getSignTime() {
		return signTime;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

}
