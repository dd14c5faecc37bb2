/*
 * Response wrapper shared by robTask and deleteTask. data is false until set, and only the request
 * tag tells the two calls apart.
 */
package com.jd.mrd.jdhelp.sortingcenter.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * 接口返回：领取/删除任务结果，true 为成功
 */
public class RobTaskBean extends BusinessBean {

	private boolean data;

	public boolean getData() {
		return data;
	}

	public void setData(boolean data) {
		this.data = data;
	}
}
