/*
 * Holds one local file's name, size text and boxed last-update time; the latest-resources adapter
 * marks a resource as downloaded when its name equals resName here.
 */
package com.jd.mrd.jdhelp.site.resources.bean;

import java.io.Serializable;

/**
 * 类说明：本地资源信息
 */
public class FileInfo implements Serializable {

	private static final long serialVersionUID = 5376281262553733306L;

	private String resName;// 资源名
	private String resSize;// 资源大小
	private Long updateTime;// 资源最新更新时间

	public String getresName() {
		return resName;
	}

	public void setresName(String resName) {
		this.resName = resName;
	}

	public Long getupdateTime() {
		return updateTime;
	}

	public void setupdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public String getresSize() {
		return resSize;
	}

	public void setresSize(String resSize) {
		this.resSize = resSize;
	}

}
