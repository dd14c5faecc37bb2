package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

/**
 * 同 function.tc.reservationtc 版本的 ReturnSupTrust，字段与其一致。
 */
public class ReturnSupTrust extends com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnSupTrust {
}
