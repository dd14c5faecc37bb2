/*
 * Holds a CPU's name and its maximum and minimum frequency as plain strings, stored as given with
 * no parsing or checks, and renders them as a debug string or as a JSONObject with the keys
 * cpuName, cpuMaxFreq and cpuMinFreq.
 */
package com.selroza.risk.assist.info.info_get.tyrell.common;

import org.json.JSONException;
import org.json.JSONObject;

public class TyrellCpuInfo {
	
	private String cpuName;
	private String cpuMaxFreq;
	private String cpuMinFreq;
	
	public TyrellCpuInfo() {
		
	}
	public TyrellCpuInfo(String aCpuName,String aCpuMaxFreq,String aCpuMinFreq) {
		cpuName = aCpuName;
		cpuMaxFreq = aCpuMaxFreq;
		cpuMinFreq = aCpuMinFreq;
	}
	@Override
	public String toString() {
		return "cpuName--:" + getCpuName() + " cpuMaxFreq--" + getCpuMaxFreq()+ " cpuMinFreq--" + getCpuMinFreq();
	}
	
	/**
	 * With Android's org.json, putting a null value removes the key, so a field that is null is
	 * left out of the resulting object rather than written as null.
	 */
	public JSONObject toJSON() {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("cpuName", cpuName);
			jobj.put("cpuMaxFreq", cpuMaxFreq);
			jobj.put("cpuMinFreq", cpuMinFreq);
		}catch(JSONException e) {
			e.printStackTrace();
			return null;
		}
		return jobj;
	}

	public String getCpuName() {
		return cpuName;
	}
	public void setCpuName(String cpuName) {
		this.cpuName = cpuName;
	}
	public String getCpuMaxFreq() {
		return cpuMaxFreq;
	}
	public void setCpuMaxFreq(String cpuMaxFreq) {
		this.cpuMaxFreq = cpuMaxFreq;
	}
	public String getCpuMinFreq() {
		return cpuMinFreq;
	}
	public void setCpuMinFreq(String cpuMinFreq) {
		this.cpuMinFreq = cpuMinFreq;
	}
}
