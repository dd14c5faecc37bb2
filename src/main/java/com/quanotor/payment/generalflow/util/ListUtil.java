/*
 * Treats a null collection as empty, so callers need no separate null check.
 */
package com.quanotor.payment.generalflow.util;

import java.util.Collection;

/**
 * Null-safe checks on lists.
 */
public class ListUtil {

	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}
}
