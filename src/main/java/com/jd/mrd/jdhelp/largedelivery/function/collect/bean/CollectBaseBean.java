/*
 * Shared upload data: waybill codes plus the matching row numbers.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 集货上传数据的公共部分：本次涉及的运单号，及界面上对应的行号（上传成功后按行号更新列表）
 */
public class CollectBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts null, unlike assembleOrderIds.
     */
    private List<String> waybillCodes;

    /**
     * Starts as an empty list so callers can add rows without a null check; setAssembleOrderIds
     * may still replace it with null.
     */
    private List<Integer> assembleOrderIds = new ArrayList<Integer>();

    public List<String> getWaybillCodes() {
        return waybillCodes;
    }

    public void setWaybillCodes(List<String> waybillCodes) {
        this.waybillCodes = waybillCodes;
    }

    public List<Integer> getAssembleOrderIds() {
        return assembleOrderIds;
    }

    public void setAssembleOrderIds(List<Integer> assembleOrderIds) {
        this.assembleOrderIds = assembleOrderIds;
    }
}
