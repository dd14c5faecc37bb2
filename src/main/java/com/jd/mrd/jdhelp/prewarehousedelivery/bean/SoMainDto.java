/*
 * One order row of the list response, read through its public fields. Most string fields default
 * to empty rather than null, except the time-period and redelivery fields. The byte flags and
 * status are 0 until set.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.bean;

public class SoMainDto {


        //订单号
        public String soNo="";

        //运单号
        public String waybillCode="";

        //订单序号
        public String orderSeq="";

        //送货地址
        public String consigneeAddr="";

        public String consignee="";

        public String consigneeMobile="";

        //拒收类型
        public byte  refuseType;

        //拒收原因名称
        public String refuseReasonName ="";

        public byte isInSite;

        public byte isOutOfSite;

        //是否拦截
        public byte isInterception;

        public byte isCRequest;

        //预计送达时间段
        public String expDeliveryTimePeriod;

        //预计再配送时间段
        public String expectedReDeliveryTimePeriod;

        //重新配送原因
        public String redeliveryReason;

        //预计送达时间
        public long expectedDeliveryTime;

        //订单状态
        public byte soTraceStatus;


}
