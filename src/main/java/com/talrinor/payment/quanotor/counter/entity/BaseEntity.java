package com.talrinor.payment.quanotor.counter.entity;

public class BaseEntity {
	public java.lang.Object StringUtils;
	public java.lang.String nextStep;
	public java.lang.String nextMethod;
	public java.lang.String buttonContent;
	public java.lang.String title;
	public java.lang.String description;
}
