/*
 * Response wrapper that narrows getData to one simple transport bill, starting as an empty
 * instance until setData replaces it.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

public class AirSimpleTransbillDtoResponse extends MsgResponseInfo {
    private AirSimpleTransbillDto data = new AirSimpleTransbillDto();

    @Override
    public AirSimpleTransbillDto getData() {
        return data;
    }

    public void setData(AirSimpleTransbillDto data) {
        this.data = data;
    }
}
