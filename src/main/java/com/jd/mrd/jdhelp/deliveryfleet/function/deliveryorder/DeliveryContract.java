/*
 * Declares two empty nested interfaces that pair a presenter with a view.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder;

/**
 * 配送单操作协议
 */

public interface DeliveryContract {

    interface DPresenter{
    }

    interface DView{
    }
}
