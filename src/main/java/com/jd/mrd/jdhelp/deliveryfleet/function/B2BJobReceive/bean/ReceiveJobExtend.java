/*
 * Serializable holder for extra job data nested in ReceiveJobDto; endSignStatus is boxed, so it is
 * null when unset rather than 0.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import java.io.Serializable;

/**
 * 揽收任务扩展信息
 */
public class ReceiveJobExtend implements Serializable {

	/** 结束签到状态：1 已签到 */
	private Integer endSignStatus;

	public Integer getEndSignStatus() {
		return endSignStatus;
	}

	public void setEndSignStatus(Integer endSignStatus) {
		this.endSignStatus = endSignStatus;
	}

}
