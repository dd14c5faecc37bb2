/*
 * Response whose data payload is an AirlineCarrierDriverDto.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

public class AirlineExpressCarrierDriverResponse extends MsgResponseInfo{
    private AirlineCarrierDriverDto data=new AirlineCarrierDriverDto();

    /**
     * Returns the field, which starts as an empty dto, so it is non-null until setData is passed
     * null.
     */
    @Override
    public AirlineCarrierDriverDto getData() {
        return data;
    }

    public void setData(AirlineCarrierDriverDto data) {
        this.data = data;
    }

}
