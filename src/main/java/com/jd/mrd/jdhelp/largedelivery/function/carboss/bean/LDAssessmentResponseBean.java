/*
 * Attendance result whose data is a list of daily status codes.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carboss.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;
import java.util.List;

/**
 * 当月出勤情况：每天一个状态，1表示出勤，列表第一项是最后一天
 */
public class LDAssessmentResponseBean extends LDJSFResponseJson {

    /**
     * Boxed entries; a null element fails when unboxed to int.
     */
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
