package com.jd.mrd.jdhelp.airlineexpress.view;

/**
 * TrackEnterView 的回调：手工录入完成、切换到扫描
 */
public interface IVehicleEnterListener {

    /**
     * 录入完成（键盘完成/发送/回车），参数为输入的单号
     */
    void onEnter(String number);

    /**
     * 点击扫描按钮
     */
    void onChangeScan();
}
