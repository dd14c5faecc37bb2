/*
 * Callback a choice row fires, with its adapter position, when tapped.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.dialog;

public interface IRootViewListener {

    void onItemClick(int position);
}
