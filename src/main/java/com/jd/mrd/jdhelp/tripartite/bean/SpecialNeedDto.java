/*
 * Serializable bean carrying one value-added service name, as listed in
 * TransitJobBillDto.specialNeedDtoList.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

import java.io.Serializable;

/**
 * 增值服务项
 */
public class SpecialNeedDto implements Serializable {

    // 服务名称
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
