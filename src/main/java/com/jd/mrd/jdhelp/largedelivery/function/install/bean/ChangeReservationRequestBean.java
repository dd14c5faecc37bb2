/*
 * Request for the ASSEMB_CHANGE action. It carries a PosChangedOrderDto created up front, so
 * callers can fill it through the getter without a null check until setPosChangedOrderDto replaces
 * it.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;

/**
 * @ClassName ChangeReservationRequestBean
 */
public class ChangeReservationRequestBean extends LDBaseBean {
    private PosChangedOrderDto PosChangedOrderDto;

    public ChangeReservationRequestBean() {
        super();
        PosChangedOrderDto = new PosChangedOrderDto();
        setAction("ASSEMB_CHANGE");
    }

    public PosChangedOrderDto getPosChangedOrderDto() {
        return PosChangedOrderDto;
    }

    public void setPosChangedOrderDto(PosChangedOrderDto posChangedOrderDto) {
        PosChangedOrderDto = posChangedOrderDto;
    }
}
