/*
 * Formats the calling thread's name and id after the given label, as "head thread = name = X id =
 * N".
 */
package com.fenrelin.fidosdk.utils;

public class ThreadUtil {

	public static void printThreadState(String head)
	{
		final long id = Thread.currentThread().getId();
		final String name = Thread.currentThread().getName();
		final String state = "name = " + name + " id = " + id;
		new StringBuilder().append(head).append(" thread = ").append(state);
	}
}
