package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

/**
 * 同 function.tc.reservationtc 版本的 ReturnGoodTimeSlotBean，字段与其一致。
 */
public class ReturnGoodTimeSlotBean extends com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodTimeSlotBean {
}
