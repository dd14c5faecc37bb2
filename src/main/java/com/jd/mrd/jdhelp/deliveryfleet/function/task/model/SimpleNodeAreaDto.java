package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.io.Serializable;

// generated-bean
public class SimpleNodeAreaDto implements Serializable {

	private boolean inAreaFlag;

	public boolean getInAreaFlag() {
		return inAreaFlag;
	}

	public void setInAreaFlag(boolean inAreaFlag) {
		this.inAreaFlag = inAreaFlag;
	}
}
