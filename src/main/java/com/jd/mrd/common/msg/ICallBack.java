/*
 * Callback that MessageClient hands to the connection and to MsgBaseAlication for incoming message
 * text.
 */
package com.jd.mrd.common.msg;

public interface ICallBack {
	void onMessageReceived(String s);

}
