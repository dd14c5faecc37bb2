/*
 * Serializable response that adds a list of AlbumResponseInfo to the fields inherited from
 * MsgResponseInfo; the list is null until setData is called.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.bean;

import com.jd.las.jdams.phone.info.album.AlbumResponseInfo;
import com.jd.mrd.jdhelp.site.bean.MsgResponseInfo;

import java.io.Serializable;
import java.util.List;

public class AlbumResponseBean extends MsgResponseInfo implements Serializable {
	private static final long serialVersionUID = -2066475414064495580L;

	private List<AlbumResponseInfo> data;

	/**
	 * @return the data
	 */
	public List<AlbumResponseInfo> getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(List<AlbumResponseInfo> data) {
		this.data = data;
	}
}
