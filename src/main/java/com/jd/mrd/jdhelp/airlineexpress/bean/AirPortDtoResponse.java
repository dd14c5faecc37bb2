/*
 * Response wrapper whose getData override narrows the result to a list of airports, starting as an
 * empty list until setData replaces it.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import java.util.ArrayList;
import java.util.List;

public class AirPortDtoResponse extends MsgResponseInfo {
    @Override
    public List<AirPortDto> getData() {
        return data;
    }

    public void setData(List<AirPortDto> data) {
        this.data = data;
    }

    private List<AirPortDto> data = new ArrayList<>();
}
