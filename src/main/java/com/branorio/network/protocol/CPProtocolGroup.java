/*
 * Process-wide registry that maps request parameter classes to endpoint actions; protocols
 * register through load on the single instance.
 */
package com.branorio.network.protocol;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求参数类到接口的登记表
 */
public class CPProtocolGroup {
	public static boolean ISDEBUG = false;

	/**
	 * Static and concurrent, so registration and lookup from any thread share one table.
	 */
	private static final Map<Class<?>, CPProtocolAction> sActions = new ConcurrentHashMap<Class<?>, CPProtocolAction>();

	private static final CPProtocolGroup sInstance = new CPProtocolGroup();

	public static CPProtocolGroup getInstance() {
		return sInstance;
	}

	public static void addAction(Class<?> paramClass, CPProtocolAction action) {
		if (paramClass == null) {
			return;
		}
		if (action == null) {
			// A null action unregisters the class.
			sActions.remove(paramClass);
		} else {
			sActions.put(paramClass, action);
		}
	}

	public static void addProtocol(CPProtocol protocol) {
		if (protocol != null) {
			protocol.load(sInstance);
		}
	}

	/**
	 * 查找请求参数类登记的接口，未登记时沿父类查找
	 */
	public static CPProtocolAction getAction(Class<?> paramClass) {
		// Walks up the superclasses, stopping before Object, so a subclass inherits its parent's
		// action; interfaces are not searched.
		for (Class<?> c = paramClass; c != null && c != Object.class; c = c.getSuperclass()) {
			CPProtocolAction action = sActions.get(c);
			if (action != null) {
				return action;
			}
		}
		return null;
	}
}
