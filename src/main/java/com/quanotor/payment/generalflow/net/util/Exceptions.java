/*
 * Static helper that takes a message text and returns without acting on it.
 */
package com.quanotor.payment.generalflow.net.util;

public class Exceptions {
	public static void illegalArgument(String text) {
	}
}
