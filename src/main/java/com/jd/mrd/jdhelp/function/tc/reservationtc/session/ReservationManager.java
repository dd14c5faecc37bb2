package com.jd.mrd.jdhelp.function.tc.reservationtc.session;

/**
 * 同 manager.ReservationManager（同一个单例）：一次预约流程中各界面共用的状态。
 */
public class ReservationManager extends com.jd.mrd.jdhelp.function.tc.reservationtc.manager.ReservationManager {

	private ReservationManager() {
	}
}
