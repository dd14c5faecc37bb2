/*
 * Parameters for cancelling one service, carried in ServiceFeedBackParam as
 * imServiceCancelItemParam.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

public class ImServiceCancelItemParam {

    /**
     * 增值服务编号
     */
    public String serverCode;

    /**
     * 原因
     */
    public String cancelRemark;
}
