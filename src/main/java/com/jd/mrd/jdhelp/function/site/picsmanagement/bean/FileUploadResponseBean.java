/*
 * Response bean whose payload is a single boolean flag, carried alongside the fields inherited
 * from MsgResponseInfo; the flag is false until set.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.bean;

import com.jd.las.jdams.phone.info.MsgResponseInfo;

import java.io.Serializable;

public class FileUploadResponseBean extends MsgResponseInfo implements
		Serializable {
	private static final long serialVersionUID = -2066475414064495580L;
	private boolean data;

	public boolean getData() {
		return data;
	}

	public void setData(boolean data) {
		this.data = data;
	}
}
