/*
 * Request object for uploading compensation info: the constructor sets the action
 * "UPLOAD_COMPEN_INFO" and the given RSN through LDBaseBean, and it carries a list of
 * CompensateInfo entries.
 */
package com.jd.mrd.jdhelp.largedelivery.function.compensate.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：申请赔偿的请求对象
 */
public class ApplyCompensateQequestBean extends LDBaseBean {

    /**
     * Starts as an empty list, so callers can add entries directly without calling the setter.
     */
    private List<CompensateInfo> PS_CompensateInfo_List = new ArrayList<>();

    public ApplyCompensateQequestBean(String rsnNo) {
        setAction("UPLOAD_COMPEN_INFO");
        setRSN(rsnNo);
    }
    public List<CompensateInfo> getPS_CompensateInfo_List() {
        return PS_CompensateInfo_List;
    }

    public void setPS_CompensateInfo_List(List<CompensateInfo> PS_CompensateInfo_List) {
        // Replaces the whole list, so entries added earlier to the old list are dropped.
        this.PS_CompensateInfo_List = PS_CompensateInfo_List;
    }

}
