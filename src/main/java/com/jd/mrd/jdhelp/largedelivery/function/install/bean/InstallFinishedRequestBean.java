/*
 * Request carrying a PosFinishedOrderDto that the constructor creates, ready to fill through the
 * getter. The field is package-private, so code in the same package can also reach it directly.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;

public class InstallFinishedRequestBean extends LDBaseBean {
    PosFinishedOrderDto PosFinishedOrderDto;

    public InstallFinishedRequestBean() {
        super();
        PosFinishedOrderDto = new PosFinishedOrderDto();
    }

    public PosFinishedOrderDto getPosFinishedOrderDto() {
        return PosFinishedOrderDto;
    }

    public void setPosFinishedOrderDto(PosFinishedOrderDto posFinishedOrderDto) {
        PosFinishedOrderDto = posFinishedOrderDto;
    }
}
