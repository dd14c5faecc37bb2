/*
 * Serializable request pairing a record key with a list of relationship image strings.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 沟通第二展示页面请求实体类
 */
public class SubmitCommunicatingInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dbid;// 主键
	/**
	 * The list reference is kept as passed, so later changes by the caller show through the
	 * getter.
	 */
	private List<String> relationshipImages;// 关系图片列表

	public String getDbid() {
		return dbid;
	}

	public void setDbid(String dbid) {
		this.dbid = dbid;
	}

	public List<String> getRelationshipImages() {
		return relationshipImages;
	}

	public void setRelationshipImages(List<String> relationshipImages) {
		this.relationshipImages = relationshipImages;
	}

}
