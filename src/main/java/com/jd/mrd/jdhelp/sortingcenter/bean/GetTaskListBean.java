/*
 * Response wrapper for the task-list calls. A fresh instance holds an empty list rather than null,
 * but setData can still store null.
 */
package com.jd.mrd.jdhelp.sortingcenter.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口返回：任务列表
 */
public class GetTaskListBean extends BusinessBean {

	private List<DmsTask> data = new ArrayList<DmsTask>();

	public List<DmsTask> getData() {
		return data;
	}

	public void setData(List<DmsTask> data) {
		this.data = data;
	}
}
