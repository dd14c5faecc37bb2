/*
 * Business response whose data field holds a MyAchievementDataBean, null until set.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class MyAchievementResponseBean extends BusinessBean {

	private MyAchievementDataBean data;

	public MyAchievementDataBean getData() {
		return data;
	}

	public void setData(MyAchievementDataBean data) {
		this.data = data;
	}
}
