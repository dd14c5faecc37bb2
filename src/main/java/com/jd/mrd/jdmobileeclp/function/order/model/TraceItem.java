/*
 * Bean for one record in OrderDetail.traceList. DelayedLoadTask inflates one row per instance and
 * passes it to bindTraceItem, with createTime kept as text.
 */
package com.jd.mrd.jdmobileeclp.function.order.model;

/**
 * 订单跟踪的一条记录
 */
public class TraceItem {

    /** 跟踪内容 */
    private String message;

    /** 时间 */
    private String createTime;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
