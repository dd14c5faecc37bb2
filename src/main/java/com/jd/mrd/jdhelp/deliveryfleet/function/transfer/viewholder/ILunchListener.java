/*
 * Callback raised by a launched-transfer row when its cancel control is tapped.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder;

public interface ILunchListener {
    // 取消外转
    void onCancelTransfer(String transWorkItemCode, Integer transferNum);
}
