package com.jd.mrd.jdhelp.deliveryfleet.bean;

/**
 * 同 com.jd.mrd.bbusinesshalllib.bean.CashPayInfoDto（这里的页面用这个名字）
 */
public class CashPayInfoDto extends com.jd.mrd.bbusinesshalllib.bean.CashPayInfoDto {
}
