/*
 * Callback for a click on a list row, given the row's position.
 */
package com.jd.mrd.jdhelp.deliveryfleet.dialog;

public interface IRootViewListener {

    /**
     * 点击事件
     * @param position
     */
    void onItemClick(int position);
}
