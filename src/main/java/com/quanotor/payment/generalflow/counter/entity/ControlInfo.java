package com.quanotor.payment.generalflow.counter.entity;

public class ControlInfo {
	public java.util.List<byte[]> controlList;

	public void onButtonClick(java.lang.Object fragment, com.quanotor.payment.generalflow.counter.entity.CheckErrorInfo checkErrorInfo, com.quanotor.payment.generalflow.counter.ui.pay.PayUIData payContext, java.lang.Object payInfo) {
	}
}
