package com.jd.mrd.jdhelp.base.boradcastreceiver;

/**
 * 接收扫描头等外部输入的页面。处于前台的页面登记在 JdHelpApp.listeners 里，
 * 输入到达时交给最后登记的页面的 onInputReceived。
 */
public interface ActionReceiver {
	void onInputReceived(String input);
}
