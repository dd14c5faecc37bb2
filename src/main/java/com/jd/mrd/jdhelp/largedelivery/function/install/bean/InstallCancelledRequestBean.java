/*
 * Request carrying a PosCancelledOrderDto that the constructor creates, so the getter returns an
 * object ready to fill until setPosCancelledOrderDto replaces it; the constructor sets no action.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;

public class InstallCancelledRequestBean extends LDBaseBean {
    private PosCancelledOrderDto PosCancelledOrderDto;

    public InstallCancelledRequestBean() {
        super();
        PosCancelledOrderDto = new PosCancelledOrderDto();
    }

    public PosCancelledOrderDto getPosCancelledOrderDto() {
        return PosCancelledOrderDto;
    }

    public void setPosCancelledOrderDto(PosCancelledOrderDto posCancelledOrderDto) {
        PosCancelledOrderDto = posCancelledOrderDto;
    }
}
