package com.quanotor.payment.generalflow.counter.protocol;

public class CPAuthBindCardParam {
	public void copyBaseParam(java.lang.Object payParam) {
	}
}
