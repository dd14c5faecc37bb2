/*
 * A response wrapper that inherits MsgResponseInfo and carries its payload in data, typed as
 * DriverDoingCountDto.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

import com.jd.mrd.jdhelp.tripartite.request.MsgResponseInfo;

public class VehicleTemperatureDto extends MsgResponseInfo {
    private DriverDoingCountDto data;

    public DriverDoingCountDto getData() {
        return data;
    }

    public void setData(DriverDoingCountDto data) {
        this.data = data;
    }
}
