/*
 * Response wrapper that narrows getData to one full transport bill, starting as an empty instance
 * until setData replaces it.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

public class AirTransportBillDtoResponse extends MsgResponseInfo {
    private AirTransportBillDto data = new AirTransportBillDto();

    @Override
    public AirTransportBillDto getData() {
        return data;
    }

    public void setData(AirTransportBillDto data) {
        this.data = data;
    }
}
