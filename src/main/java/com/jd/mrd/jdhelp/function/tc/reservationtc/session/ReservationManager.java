package com.jd.mrd.jdhelp.function.tc.reservationtc.session;

/**
 * 同 com.jd.mrd.jdhelp.function.tc.reservationtc.manager.ReservationManager（这里的页面用这个名字）
 */
public class ReservationManager extends com.jd.mrd.jdhelp.function.tc.reservationtc.manager.ReservationManager {
}
