package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

/**
 * 同 function.tc.reservationtc 版本的 RequestSubmitReservationBean，字段与其一致。
 */
public class RequestSubmitReservationBean extends com.jd.mrd.jdhelp.function.tc.reservationtc.model.RequestSubmitReservationBean {
}
