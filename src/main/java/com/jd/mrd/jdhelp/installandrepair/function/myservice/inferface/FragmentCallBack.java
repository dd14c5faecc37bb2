/*
 * Callback that hands a JSON string to its listener.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.inferface;

public interface FragmentCallBack {
	public void onCallback(String jsonBean);
}
