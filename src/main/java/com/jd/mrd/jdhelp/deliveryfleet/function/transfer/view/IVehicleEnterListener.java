/*
 * Callback pair: one receives the typed text, the other a scan request.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view;

/**
 * 车牌/单号录入控件的回调：手工录入完成与点击扫描
 */
public interface IVehicleEnterListener {

    void onInputListener(String input);

    void onScanListener();
}
