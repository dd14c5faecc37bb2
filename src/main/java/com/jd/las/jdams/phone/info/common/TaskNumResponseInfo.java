/*
 * Holds to-do task counts in a map from String keys to Integer counts. The map is null until set,
 * and its boxed values may also be null.
 */
package com.jd.las.jdams.phone.info.common;

import java.io.Serializable;
import java.util.Map;

public class TaskNumResponseInfo implements Serializable {

	private static final long serialVersionUID = -2066475414064495580L;

	private Map<String,Integer> taskNumMap;

	public Map<String, Integer> getTaskNumMap() {
		return taskNumMap;
	}

	public void setTaskNumMap(Map<String, Integer> taskNumMap) {
		this.taskNumMap = taskNumMap;
	}
	
}
