package com.talrinor.payment.quanotor.counter.entity;

public class CPPayResultInfo {
	public java.lang.Object payStatus;
	public java.lang.String extraMsg;
	public java.lang.Object errorCode;
	public java.lang.Object extraData;
	public java.lang.Object payType;
	public java.lang.Object realNameStatus;
	public java.lang.Object authName;
	public java.lang.Object queryStatus;
	public java.lang.Object payWayInfoList;
	public java.lang.Object needSuccessPage;
	public java.lang.Object successPageUrl;
}
