/*
 * Serializable server answer with a single flag telling whether a position lies inside a node's
 * area; it is false until set.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class SimpleNodeAreaDto implements Serializable {

	private boolean inAreaFlag;

	public boolean getInAreaFlag() {
		return inAreaFlag;
	}

	public void setInAreaFlag(boolean inAreaFlag) {
		this.inAreaFlag = inAreaFlag;
	}
}
