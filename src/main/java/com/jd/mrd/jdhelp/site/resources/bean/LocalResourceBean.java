/*
 * Holds one local resource's name, size and creation time as text, with identity defined by name
 * alone, so collections treat two beans with equal names as the same entry.
 */
package com.jd.mrd.jdhelp.site.resources.bean;

import java.io.Serializable;

/**
 * 类说明：本地资源信息
 */
public class LocalResourceBean implements Serializable {

	private static final long serialVersionUID = 5376281262553733306L;

	private String resName;// 资源名
	private String resSize;// 资源大小
	private String createTime;// 文件创建时间

	public String getresName() {
		return resName;
	}

	public void setresName(String resName) {
		this.resName = resName;
	}

	public String getresSize() {
		return resSize;
	}

	public void setresSize(String resSize) {
		this.resSize = resSize;
	}

	public String getcreateTime() {
		return createTime;
	}

	public void setcreateTime(String createTime) {
		this.createTime = createTime;
	}

	@Override
	public int hashCode() {
		// Kept consistent with equals by hashing the same field; resName must be non-null.
		return resName.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// The argument must be a LocalResourceBean, or the cast throws ClassCastException; only
		// names are compared.
		return resName.equals(((LocalResourceBean) obj).getresName());
	}

}
