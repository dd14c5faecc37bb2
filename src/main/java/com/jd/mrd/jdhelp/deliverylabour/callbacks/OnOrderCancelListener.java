/*
 * Callback that receives the list position of the work order whose row button was tapped.
 */
package com.jd.mrd.jdhelp.deliverylabour.callbacks;

public interface OnOrderCancelListener {

    public void onOrderCancel(int position);
}
