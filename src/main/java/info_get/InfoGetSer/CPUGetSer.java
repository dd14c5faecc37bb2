/*
 * Passes the CPU information through unchanged from the CPUGetSer enum of the risk collection
 * package.
 */
package info_get.InfoGetSer;

import org.json.JSONObject;

/**
 * CPU 信息，取自风控采集模块
 */
public enum CPUGetSer {
	INSTANCE;

	public JSONObject getInfo() {
		return com.selroza.risk.assist.info.info_get.InfoGetSer.CPUGetSer.INSTANCE.getCpuInfoJson();
	}
}
