/*
 * Response wrapper for getTemporaryUserInfo; data stays null until it is set, so readers must
 * check it.
 */
package com.jd.mrd.jdhelp.sortingcenter.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * 接口返回：人员信息
 */
public class GetTemporaryUserInfoBean extends BusinessBean {

	private TemporaryUser data;

	public TemporaryUser getData() {
		return data;
	}

	public void setData(TemporaryUser data) {
		this.data = data;
	}
}
