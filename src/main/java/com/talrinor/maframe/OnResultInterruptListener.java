/*
 * Single-method listener that takes a result code and a message for an interrupted result.
 */
package com.talrinor.maframe;

public interface OnResultInterruptListener {
	void onResultInterrupt(int retCode, String msg);
}
