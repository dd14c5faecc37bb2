package com.talrinor.maframe;

public interface OnResultInterruptListener {
	void onResultInterrupt(int retCode, java.lang.String msg);
}
