/*
 * Describes one stored block of a photo upload, mapped by the xutils db annotations to the
 * PS_RevokePhotoBlock table, with an @Column for rsn, operatorid, block index, upload state, start
 * and last upload times, and block length. Every value is a String, and the class adds only
 * accessors to what it inherits from PS_Base.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean;

import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

@Table(name = "PS_RevokePhotoBlock")
public class PS_RevokePhotoBlock extends PS_Base{

	@Column(column="rsn")
	private String rsn;

	public String getOperatorid() {
		return operatorid;
	}
	
	@Column(column="operatorid")
	private String operatorid ;
	/*
	 * 不进行数据库存储
	 * */
    private String photoId;
	/**
	 * The index is kept as text, so compare or sort blocks after parsing, because as strings "10"
	 * orders before "2".
	 */
	@Column(column="blockIndex")
    private String blockIndex;
	
	@Column(column="uploadState")
    private String uploadState;
	
	@Column(column="startTime")
    private String startTime;
	
	@Column(column="lastUploadTime")
    private String lastUploadTime;
	
	/**
	 * The length is text too, so summing block lengths means parsing each value, and a null length
	 * makes Long.parseLong throw.
	 */
	@Column(column="blockLength")
	private String blockLength;
	

	public void setPhotoId(String fileId) {
		this.photoId = fileId;
	}

	public String getPhotoId() {
		return photoId;
	}
	public void setBlockIndex(String blockIndex) {
		this.blockIndex = blockIndex;
	}
	public String getBlockIndex() {
		return blockIndex;
	}
	public void setUploadState(String uploadState) {
		this.uploadState = uploadState;
	}
	public String getUploadState() {
		return uploadState;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setLastUploadTime(String lastUploadTime) {
		this.lastUploadTime = lastUploadTime;
	}
	public String getLastUploadTime() {
		return lastUploadTime;
	}
	public void setRsn(String rsn) {
		this.rsn = rsn;
	}
	public String getRsn() {
		return rsn;
	}

	public String getBlockLength() {
		return blockLength;
	}
	public void setBlockLength(String blockLength) {
		this.blockLength = blockLength;
	}
}
