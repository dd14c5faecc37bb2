/*
 * Runnable that appends its message field to the hourly local info log file.
 */
package com.jd.mrd.common.msg;

final class InfoLogWriteTask implements Runnable{
	String message;
	
	@Override
	public void run() {
		LocalCommonLog.writeInfoLog(message);
	}

}
