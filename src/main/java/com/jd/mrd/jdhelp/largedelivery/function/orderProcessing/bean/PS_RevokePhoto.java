/*
 * Describes one photo record: where its file is, upload bookkeeping (file id, times, operators,
 * byte length, upload state) and the business references it belongs to, on top of PS_Base. The
 * decoded Bitmap, an int state and the photo type are transient, so Java serialization and
 * libraries that honour transient skip them. Equality and hashing depend only on filePath, so two
 * records for the same file count as one in sets, maps and list lookups. The photo type falls back
 * lazily to "jpg".
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class PS_RevokePhoto extends PS_Base {

	//唯一标识
	private String rsn = "";
	/**
	 * Exists only in memory: because it is transient it is not written with the object, so after
	 * deserialization it reads as null.
	 */
	private transient Bitmap mBitmap;
	private transient int state = 0;
	// 照片文件的文件名
	private String fileName;
	/**
	 * Transient as well, so after deserialization it is null and getPhotoType supplies "jpg"
	 * again.
	 */
	private transient String photoType;
	// 文件Id
	private String fileId = "";
	// 参考单据类型
	private String refType = "1";

	// 业务关联号
	private String refPartA = "";

	// 业务关联号
	private String refPartB = "";

	// 站点Id
	private String siteId = "";

	// 站点名称
	private String siteName = "";

	// 备注
	private String remark = "";

	/** 订单ID（即运单ID） */
	private String orderId;

	/** 产品Id */
	private String productId;

	/** 拍照时间 */
	private String shootTime;
	/** 上传时间 */
	private String uploadTime = "";

	/** 拍照人 */
	private String shootOperatorId;

	/** 文件路径 */
	private String filePath;

	/** 图片上传状态 */
	private String imgUploadState;

	/** 图片文件长度 */
	private String byteLength;

	/** 上传人 */
	private String uploadOperatorId;

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public void setBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getFileName() {
		return fileName;
	}
	public String getPhotoType() {
		// TextUtils.isEmpty is true for both null and "", so after setPhotoType("") a call returns
		// "jpg", and the field itself now holds "jpg".
		if(TextUtils.isEmpty(photoType)){
			photoType = "jpg";
		}
		return photoType;
	}
	public void setPhotoType(String photoType) {
		this.photoType = photoType;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getRefType() {
		return refType;
	}
	public void setRefType(String refType) {
		this.refType = refType;
	}
	public String getFileId() {
		return fileId;
	}
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	public String getShootTime() {
		return shootTime;
	}
	public void setShootTime(String shootTime) {
		this.shootTime = shootTime;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getShootOperatorId() {
			return shootOperatorId;
	}
	public void setShootOperatorId(String shootOperatorId) {
		this.shootOperatorId = shootOperatorId;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getImgUploadState() {
		return imgUploadState;
	}
	public void setImgUploadState(String imgUploadState) {
		this.imgUploadState = imgUploadState;
	}
	public String getByteLength() {
		return byteLength;
	}
	public void setByteLength(String byteLength) {
		this.byteLength = byteLength;
	}
	public String getUploadOperatorId() {
			return uploadOperatorId;
	}
	public void setUploadOperatorId(String uploadOperatorId) {
		this.uploadOperatorId = uploadOperatorId;
	}
	public String getRsn() {
		return rsn;
	}
	public void setRsn(String rsn) {
		this.rsn = rsn;
	}
	public String getRefPartA() {
		return refPartA;
	}
	public void setRefPartA(String refPartA) {
		this.refPartA = refPartA;
	}
	public String getRefPartB() {
		return refPartB;
	}
	public void setRefPartB(String refPartB) {
		this.refPartB = refPartB;
	}
	public String getSiteId() {
		return siteId;
	}
	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}
	public String getSiteName() {
		return siteName;
	}
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getUploadTime() {
		return uploadTime;
	}
	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}
	// 按文件路径判定照片是否相同
		@Override
		public boolean equals(Object o) {

			if (this == o) {
				return true;
			}

			// instanceof is false for null, so equals(null) returns false before any field is
			// read.
			if (!(o instanceof PS_RevokePhoto)) {
				return false;
			}

			PS_RevokePhoto photo = (PS_RevokePhoto) o;
			boolean result = true;

			// Two photos with a null filePath are equal, and a null path against a non-null one is
			// not; if both have a path such as "/a.jpg" the result is true even when orderId,
			// fileId and every other field differ.
			if (this.filePath != null) {
				result = this.filePath.equals(photo.filePath);
			} else {
				if (photo.filePath != null) {
					result = false;
				}
			}
			return result;
		}

		@Override
		public int hashCode() {
			// Agrees with equals: equal paths give equal hashes, and a null path hashes to 0.
			return filePath == null ? 0 : filePath.hashCode();
		}
}
