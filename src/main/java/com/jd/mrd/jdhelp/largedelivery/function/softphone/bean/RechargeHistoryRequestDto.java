package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

/**
 * 充值记录查询参数；产品类型放在extend的productType中
 */
public class RechargeHistoryRequestDto extends RechargeRequestDto {
}
