package com.talrinor.payment.quanotor.counter.entity;

public class PaySuccessItem {
	public java.lang.Object info;
	public java.lang.String remark;
	public java.lang.Object success;
	public java.lang.String logo;
}
