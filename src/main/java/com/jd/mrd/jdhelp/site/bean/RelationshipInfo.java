/*
 * Serializable response that adds a record id, a list of image strings, and a status code with its
 * display name to MsgResponseInfo, all stored and returned as given.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.List;

public class RelationshipInfo extends MsgResponseInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String dbid;
	/**
	 * The setter keeps the list reference as passed without copying it, so later changes the
	 * caller makes to that list show through getRelationshipImages.
	 */
	private List<String> relationshipImages;
	private String relationshipStatus;
	private String relationshipStatusName;
	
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
	public String getRelationshipStatus() {
		return relationshipStatus;
	}
	public void setRelationshipStatus(String relationshipStatus) {
		this.relationshipStatus = relationshipStatus;
	}
	public String getRelationshipStatusName() {
		return relationshipStatusName;
	}
	public void setRelationshipStatusName(String relationshipStatusName) {
		this.relationshipStatusName = relationshipStatusName;
	}

}
