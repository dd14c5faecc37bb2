package com.jd.mrd.jdhelp.tc.function.driversign.bean;

/**
 * 同 com.jd.etms.vos.dto.SignGoodsDto（这里的页面用这个名字）
 */
public class SignGoodsDto extends com.jd.etms.vos.dto.SignGoodsDto {
}
