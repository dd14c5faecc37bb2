/*
 * Bundles a CarriageVehicleTransJobDto parameter object with a NewPageDto page object; both fields
 * start null and are plain get/set pairs with no checks or defaults.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.NewPageDto;

public class CarriageVehicleCommonDto {

    private CarriageVehicleTransJobDto param;
    private NewPageDto page;

    public CarriageVehicleTransJobDto getParam() {
        return param;
    }

    public void setParam(CarriageVehicleTransJobDto param) {
        this.param = param;
    }

    public NewPageDto getPage() {
        return page;
    }

    public void setPage(NewPageDto page) {
        this.page = page;
    }
}
