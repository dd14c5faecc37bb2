/*
 * Declares five phone-facing calls. Four take an AreaCascadeRequest, and saveLocationInfo takes a
 * LocationRequest.
 */
package com.jd.las.jdams.phone.action.common;

import com.jd.las.jdams.phone.info.common.AreaCascadeRequest;
import com.jd.las.jdams.phone.info.common.AreaCascadeResponse;
import com.jd.las.jdams.phone.info.common.LocationRequest;
import com.jd.las.jdams.phone.info.message.MessageResponseams;

/**
 * 根据经纬度查询运营中心、站点
 * 
 */
public interface AreaCascadeAction {
    public AreaCascadeResponse getOperateCenter(AreaCascadeRequest request);
    public AreaCascadeResponse getShop(AreaCascadeRequest request);
    /**
     * Unlike the other three calls that take AreaCascadeRequest, this one answers with the generic
     * MessageResponseams instead of AreaCascadeResponse.
     */
    public MessageResponseams getShopByAddress(AreaCascadeRequest request);
    public AreaCascadeResponse getUserArea(AreaCascadeRequest request);
    public MessageResponseams saveLocationInfo(LocationRequest request);
}
