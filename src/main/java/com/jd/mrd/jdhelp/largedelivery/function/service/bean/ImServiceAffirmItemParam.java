package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

/**
 * 用户售后服务反馈
 */

public class ImServiceAffirmItemParam {

    /**
     * 外部单号(订单号或转单号)
     */
    public String outSideCode;

    /**
     * 内部单号(运单号，出库单号等）
     */
    public String inSideCode;

    /**
     * 增值服务编号
     */
    public String serverCode;

    /**
     * 服务单号
     */
    public String serialNum;

    /**
     * 反馈备注
     */
    public String affirmRemark;

    /**
     * 二级分类主键
     */
    public String feedBackId;

    /**
     * 二级分类描述
     */
    public String feedBackName;
}
