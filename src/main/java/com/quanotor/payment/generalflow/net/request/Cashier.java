package com.quanotor.payment.generalflow.net.request;

public class Cashier {
	public void request(com.quanotor.payment.generalflow.core.ui.CPActivity hostActivity, java.lang.String arg1, java.lang.String paramJson, com.quanotor.payment.generalflow.net.callback.ResultCallback arg3) {
	}
}
