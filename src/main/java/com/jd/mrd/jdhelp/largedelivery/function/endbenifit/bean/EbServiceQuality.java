/*
 * Serializable record of one service-quality event: id, number, description and date.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 服务质量（虚假操作）事件
 */
public class EbServiceQuality implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, null until set.
     */
    private Long id;

    private String illegalNo;

    private String eventDesc;

    private Date occurDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIllegalNo() {
        return illegalNo;
    }

    public void setIllegalNo(String illegalNo) {
        this.illegalNo = illegalNo;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    /**
     * Returns the stored Date itself; Date is mutable, so changing the result changes this record.
     */
    public Date getOccurDate() {
        return occurDate;
    }

    /**
     * Keeps the caller's Date object, so later edits by the caller show here too.
     */
    public void setOccurDate(Date occurDate) {
        this.occurDate = occurDate;
    }
}
