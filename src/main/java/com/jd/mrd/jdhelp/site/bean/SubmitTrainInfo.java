/*
 * Serializable request submitting a training section: the record key, the roles string, the
 * contents string and a list of image strings.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.List;

public class SubmitTrainInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String dbid;//主键id
	
	/**
	 * Roles and contents are single strings here, while TrainInfo carries these plus separate
	 * display-name strings.
	 */
	private String trainRoles;//参与培训角色
	
	private String trainContents;//培训内容
	
	private List<String> trainImages;//培训部分上传图片

	public String getDbid() {
		return dbid;
	}

	public void setDbid(String dbid) {
		this.dbid = dbid;
	}

	public String getTrainRoles() {
		return trainRoles;
	}

	public void setTrainRoles(String trainRoles) {
		this.trainRoles = trainRoles;
	}

	public String getTrainContents() {
		return trainContents;
	}

	public void setTrainContents(String trainContents) {
		this.trainContents = trainContents;
	}

	public List<String> getTrainImages() {
		return trainImages;
	}

	public void setTrainImages(List<String> trainImages) {
		this.trainImages = trainImages;
	}
	
	
	
	
	
	
	
}
