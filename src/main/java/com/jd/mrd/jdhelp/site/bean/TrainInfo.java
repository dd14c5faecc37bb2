/*
 * Response form of a training section. It extends MsgResponseInfo and adds the record key, roles
 * and contents each with a display-name string, an image list, and a training status with its
 * name.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.List;

public class TrainInfo extends MsgResponseInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String dbid;//主键
	
	private String trainRoles;//参与培训角色
	
	/**
	 * Kept beside trainRoles rather than derived from it, so setting the code leaves this name
	 * null until it is set too.
	 */
	private String trainRolesName;//参与培训角色 中文名称
	
	private String trainContents;//培训内容
	
	/**
	 * Likewise set independently of trainContents, and nothing here checks that the two match.
	 */
	private String trainContentsNames;//培训内容 中文名称
	
	/**
	 * The list reference is stored as passed and is null when never set.
	 */
	private List<String> trainImages;//培训部分上传图片
	
	private String trainStatus;//培训状态
	
	/**
	 * Set separately from trainStatus, so the builder of the response fills both.
	 */
	private String trainStatusName;//培训状态名称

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

	public String getTrainRolesName() {
		return trainRolesName;
	}

	public void setTrainRolesName(String trainRolesName) {
		this.trainRolesName = trainRolesName;
	}

	public String getTrainContents() {
		return trainContents;
	}

	public void setTrainContents(String trainContents) {
		this.trainContents = trainContents;
	}

	public String getTrainContentsNames() {
		return trainContentsNames;
	}

	public void setTrainContentsNames(String trainContentsNames) {
		this.trainContentsNames = trainContentsNames;
	}

	public List<String> getTrainImages() {
		return trainImages;
	}

	public void setTrainImages(List<String> trainImages) {
		this.trainImages = trainImages;
	}

	public String getTrainStatus() {
		return trainStatus;
	}

	public void setTrainStatus(String trainStatus) {
		this.trainStatus = trainStatus;
	}

	public String getTrainStatusName() {
		return trainStatusName;
	}

	public void setTrainStatusName(String trainStatusName) {
		this.trainStatusName = trainStatusName;
	}
	
	
	

}
