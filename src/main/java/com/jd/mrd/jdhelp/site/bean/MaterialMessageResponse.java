/*
 * Response that carries a list of material records in a field named data, on top of the
 * MsgResponseInfo status fields.
 */
package com.jd.mrd.jdhelp.site.bean;

import com.jd.las.jdams.phone.info.material.MaterialRecordListResponseInfo;

import java.io.Serializable;
import java.util.List;

public class MaterialMessageResponse extends MsgResponseInfo implements Serializable {
	/**
	 * Fixed serialization id; it must stay the same to read previously serialized instances.
	 */
	private static final long serialVersionUID = -2066475414064495580L;
	private List<MaterialRecordListResponseInfo> data;

	/**
	 * Null until set; otherwise it returns the stored list itself.
	 */
	public List<MaterialRecordListResponseInfo> getData() {
		return data;
	}

	public void setData(List<MaterialRecordListResponseInfo> data) {
		this.data = data;
	}
}
