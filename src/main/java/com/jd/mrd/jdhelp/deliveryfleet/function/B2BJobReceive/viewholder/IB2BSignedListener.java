/*
 * Callback that carries only the code of the job whose sign action was tapped.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.viewholder;

/**
 * 揽收任务列表中点击签到
 */
public interface IB2BSignedListener {

    void onSignClick(String receiveJobCode);
}
