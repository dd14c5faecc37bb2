/*
 * Base for server response entities; subclasses inherit these five public strings, which are null
 * until assigned.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

/**
 * 服务端返回实体的公共字段：下一步动作及提示文案
 */
public class BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String nextStep;
	public String nextMethod;
	public String buttonContent;
	public String title;
	public String description;
}
