/*
 * A serializable bean for one area of the four-level address tree. parentId links each area to the
 * area one level above it.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.bean;

import java.io.Serializable;

/**
 * 四级地址中的一个地区：省（level 1）、市（2）、区县（3）、乡镇街道（4）
 */
public class Area implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * areaId and parentId are Integer and may be null, while level and status read 0 until they
	 * are set.
	 */
	private Integer areaId; // 地区编号

	private String areaName; // 地区名称

	private int level; // 级别

	private Integer parentId; // 上级地区编号

	private int status; // 1 为有效

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "Area{areaId=" + areaId + ", areaName='" + areaName + "', level=" + level + ", parentId=" + parentId
				+ ", status=" + status + "}";
	}
}
