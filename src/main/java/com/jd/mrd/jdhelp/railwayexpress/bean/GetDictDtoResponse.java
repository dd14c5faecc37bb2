/*
 * Response carrying a list of DictDto entries. data starts as an empty ArrayList, so an unfilled
 * response gives an empty list rather than null.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.bean.DictDto;
import java.util.ArrayList;
import java.util.List;

public class GetDictDtoResponse extends MsgResponseInfo {
    private List<DictDto> data = new ArrayList<>();

    public List<DictDto> getData() {
        return data;
    }

    public void setData(List<DictDto> data) {
        this.data = data;
    }
}
