/*
 * Extends the message response type with a list of resource entries, the list returned by getData.
 */
package com.jd.mrd.jdhelp.site.resources.bean;

import com.jd.las.jdams.phone.info.train.ResourceResponseInfo;
import com.jd.mrd.jdhelp.site.bean.MsgResponseInfo;

import java.io.Serializable;
import java.util.List;

public class MessageResponseBean extends MsgResponseInfo implements Serializable{

	private static final long serialVersionUID = -2066475414064495580L;
	/**
	 * Holds one ResourceResponseInfo per resource; it is null until set.
	 */
	private List<ResourceResponseInfo> data;

	public List<ResourceResponseInfo> getData() {
		return data;
	}

	public void setData(List<ResourceResponseInfo> data) {
		this.data = data;
	}

}
