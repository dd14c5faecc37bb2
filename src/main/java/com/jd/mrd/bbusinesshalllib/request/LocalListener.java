package com.jd.mrd.bbusinesshalllib.request;

import com.jd.mrd.bbusinesshalllib.bean.LocationDto;

/**
 * 定位结果；失败时也回调一个经纬度为0的LocationDto
 */
public interface LocalListener {

    void locationSuccess(LocationDto locationDto);

    void locationError(LocationDto locationDto);
}
