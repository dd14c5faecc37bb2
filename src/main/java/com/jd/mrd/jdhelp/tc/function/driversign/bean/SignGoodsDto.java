package com.jd.mrd.jdhelp.tc.function.driversign.bean;

/**
 * 司机签收入参（doSignGoods），字段同运输服务的 SignGoodsDto。
 */
public class SignGoodsDto extends com.jd.etms.vos.dto.SignGoodsDto {
}
