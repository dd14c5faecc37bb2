/*
 * Response wrapper that narrows getData to an AirTplBillDto, starting from a default-constructed
 * one until setData replaces it.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

public class AirTplBillDtoResponse extends MsgResponseInfo {
    private AirTplBillDto data = new AirTplBillDto();

    @Override
    public AirTplBillDto getData() {
        return data;
    }

    public void setData(AirTplBillDto data) {
        this.data = data;
    }
}
