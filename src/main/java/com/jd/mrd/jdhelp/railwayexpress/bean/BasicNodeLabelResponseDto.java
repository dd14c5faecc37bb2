/*
 * Response whose data is a list of node code and name pairs; data is null until it is filled.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import java.util.List;

public class BasicNodeLabelResponseDto extends MsgResponseInfo {
    public List<BasicNodeLabelDto> data;
}
