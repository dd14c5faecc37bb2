/*
 * Inner response for the resource list: code and message come from MsgResponseInfo, and data holds
 * the ResourceResponseInfo items that the latest-resources list appends.
 */
package com.jd.mrd.jdhelp.function.site.resources.bean;

import com.jd.las.jdams.phone.info.MsgResponseInfo;
import com.jd.las.jdams.phone.info.train.ResourceResponseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 获取消息返回的对象
 */
public class MessageResponseBean extends MsgResponseInfo implements Serializable {
	private static final long serialVersionUID = -2066475414064495580L;

	/**
	 * May be null; the reader checks for that before appending.
	 */
	private List<ResourceResponseInfo> data;

	public List<ResourceResponseInfo> getData() {
		return data;
	}

	public void setData(List<ResourceResponseInfo> data) {
		this.data = data;
	}

}
