/*
 * Callback through which a row reports a tap by its adapter position.
 */
package com.jd.mrd.jdhelp.railwayexpress.dialog;

public interface IRootViewListener {
    void onItemClick(int position);
}
