/*
 * A request on AuthorityRequestInfo that carries a list of plan ids; the list is stored and
 * returned as the same reference.
 */
package com.jd.las.jdams.phone.info.seekShop;

import com.jd.las.jdams.phone.info.AuthorityRequestInfo;
import java.io.Serializable;
import java.util.List;

public class SeekShopRrmoveRequest extends AuthorityRequestInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> ids; // 计划编号

	public List<String> getIds() {
		return ids;
	}

	public void setIds(List<String> ids) {
		this.ids = ids;
	}

}
