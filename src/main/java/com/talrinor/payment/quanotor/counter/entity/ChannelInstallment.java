package com.talrinor.payment.quanotor.counter.entity;

public class ChannelInstallment {
	public java.lang.String pid;
	public java.lang.Object planPayInfo;
	public java.lang.String logo;
	public java.lang.Object info;
	public boolean canUse;
	public java.lang.Object selectInfo;
	public java.lang.String remark;
}
