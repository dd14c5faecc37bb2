package com.jd.mrd.jdhelp.tcreturns.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * 退货接口（executeForBox）业务结果的基类，TCReturnsRequestBean 只接受它的子类。
 */
public class MsgResponseInfo extends BusinessBean {
}
