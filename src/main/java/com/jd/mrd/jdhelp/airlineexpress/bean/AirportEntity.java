/*
 * Airport entry built from a name and a code by reusing the railway StationEntity, and marked
 * Abbreviated.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import com.jd.mrd.jdhelp.railwayexpress.bean.StationEntity;

/**
 * 机场（网点）：名称及编码（getPhone 返回网点编码），按名称拼音首字母排序与检索，同铁路站点
 */
public class AirportEntity extends StationEntity implements Abbreviated {

    public AirportEntity(String name, String code) {
        super(name, code);
    }
}
