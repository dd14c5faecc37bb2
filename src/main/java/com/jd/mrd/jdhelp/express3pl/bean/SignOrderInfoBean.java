/*
 * Serializable holder pairing a signing-library OrderInfo with operator erp, name and a failure
 * message; id starts at -1.
 */
package com.jd.mrd.jdhelp.express3pl.bean;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;

import java.io.Serializable;

public class SignOrderInfoBean implements Serializable {

	private static final long serialVersionUID = 4917445972125064683L;

	public OrderInfo orderInfo;

	public String erp;

	public String name;

	public String failMsg;

	public int id = -1;

}
