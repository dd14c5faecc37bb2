/*
 * Adds a list of TransBillDto to the code and message from TCBaseResponse; data is null until it
 * is set and is returned by reference.
 */
package com.jd.mrd.jdhelp.tc.function.driversign.bean;

import com.jd.etms.vos.dto.TransBillDto;
import com.jd.mrd.jdhelp.tc.bean.TCBaseResponse;

import java.util.List;

/**
 * findTransBillList 的结果：code 1 表示成功，data 为委托书对应的转运单列表。
 */
public class TransBillDtoResponseBean extends TCBaseResponse {

    private List<TransBillDto> data;

    public List<TransBillDto> getData() {
        return data;
    }

    public void setData(List<TransBillDto> data) {
        this.data = data;
    }
}
