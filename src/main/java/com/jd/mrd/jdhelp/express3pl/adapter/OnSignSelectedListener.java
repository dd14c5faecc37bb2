/*
 * Callback with no arguments; the adapter stores the row index first, so implementations read it
 * through getSelectedOrder.
 */
package com.jd.mrd.jdhelp.express3pl.adapter;

/**
 * 联系客户列表里点了某一行的“签名”
 */
public interface OnSignSelectedListener {
	void signSelected();
}
